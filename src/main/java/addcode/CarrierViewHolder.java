/*
 * Holds one carrier row's name text and icon image, looked up once by view id when the row is
 * created so that each bind reuses them.
 */
package addcode;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class CarrierViewHolder extends RecyclerView.ViewHolder {
  public final TextView nameView;
  public final ImageView iconView;

  public CarrierViewHolder(final View itemView) {
    super(itemView);
    nameView = (TextView)itemView.findViewById(2131297079);
    iconView = (ImageView)itemView.findViewById(2131296573);
  }
}
