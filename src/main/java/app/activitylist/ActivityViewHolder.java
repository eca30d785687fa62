/*
 * Holds the card, title, image, content and button views of one activity list item, found once by
 * id when the holder is created so each bind reuses them.
 */
package app.activitylist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.telnoria.android.R;

public final class ActivityViewHolder extends RecyclerView.ViewHolder {
    public final CardView card;
    public final TextView titleView;
    public final ImageView imageView;
    public final TextView contentView;
    public final TextView buttonView;

    /**
     * Each lookup searches this item's own view, so every holder keeps references to its own
     * widgets.
     */
    public ActivityViewHolder(View view) {
        super(view);
        card = view.findViewById(R.id.item_card);
        titleView = view.findViewById(R.id.title);
        imageView = view.findViewById(R.id.title_image);
        contentView = view.findViewById(R.id.content);
        buttonView = view.findViewById(R.id.button);
    }
}
