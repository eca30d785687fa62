/*
 * Holds the views of one carrier row in a RecyclerView and looks each one up once in the
 * constructor, so binding code can set them directly. Rows built with item type 0 also get a
 * status and a time field.
 */
package app.shipping.trackdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnoria.android.R;

public final class CarrierViewHolder extends RecyclerView.ViewHolder {
    public final TextView codeText;
    public final ImageView logo;
    public final TextView nameText;
    /**
     * Set only when itemType is 0, and timeText likewise; for any other type both stay null.
     */
    public TextView stageText;
    public TextView timeText;

    public CarrierViewHolder(View view, int itemType) {
        super(view);
        this.logo = (ImageView) view.findViewById(R.id.carrier_logo);
        this.nameText = (TextView) view.findViewById(R.id.carrier_name);
        this.codeText = (TextView) view.findViewById(R.id.carrier_code);
        if (itemType == 0) {
            this.stageText = (TextView) view.findViewById(R.id.track_status);
            this.timeText = (TextView) view.findViewById(R.id.carrier_track_time);
        }
    }
}
