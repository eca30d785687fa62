/*
 * Holds the views of one shipment row for ShipmentAdapter, which sets their text, images,
 * visibility and selection during binding.
 */
package app.shipping;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ShipmentViewHolder extends RecyclerView.ViewHolder {

    public final ImageView cover;
    public final ImageView statusIcon;
    public final TextView stateText;
    public final TextView descText;
    public final TextView titleText;
    public final TextView sourceText;
    public final ImageView autoIcon;
    public final ImageView selectIcon;

    /**
     * Each child view is found once when the holder is created, so rebinding a recycled row reuses
     * these references instead of searching the layout again.
     */
    public ShipmentViewHolder(View itemView) {
        super(itemView);
        cover = (ImageView) itemView.findViewById(2131296661);
        statusIcon = (ImageView) itemView.findViewById(2131296651);
        stateText = (TextView) itemView.findViewById(2131297196);
        descText = (TextView) itemView.findViewById(2131297142);
        titleText = (TextView) itemView.findViewById(2131297215);
        sourceText = (TextView) itemView.findViewById(2131297079);
        autoIcon = (ImageView) itemView.findViewById(2131296568);
        selectIcon = (ImageView) itemView.findViewById(2131296643);
    }
}
