package app.goods.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnoria.android.R;

/**
 * View holder representing a single goods card in the grid.
 * Holds the child views of the card.
 */
public final class GoodsViewHolder extends RecyclerView.ViewHolder {

    public final ImageView   image;
    public final TextView    title;
    public final ImageView   platformIcon;
    public final TextView    currentPrice;
    public final TextView    savingText;
    public final TextView    originalPrice;

    /**
     * Initializes view references from the provided card item view.
     *
     * @param itemView card root view inflated for one goods item
     */
    public GoodsViewHolder(View itemView) {
        // Lookups run once per holder, so rebinding a recycled card reuses these references
        // instead of searching the view tree again.
        super(itemView);
        image         = itemView.findViewById(R.id.image_goods);
        title         = itemView.findViewById(R.id.title_goods);
        platformIcon  = itemView.findViewById(R.id.image_platform_icon);
        currentPrice  = itemView.findViewById(R.id.current_price);
        savingText    = itemView.findViewById(R.id.text_saving);
        // findViewById returns null for an id missing from the inflated layout, and binding would
        // then fail on first use.
        originalPrice = itemView.findViewById(R.id.origin_price);
    }
}
