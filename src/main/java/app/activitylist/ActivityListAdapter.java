/*
 * Binds a list of activity configs to cards in a RecyclerView. onCreateViewHolder inflates one
 * card per holder and records the card's background color the first time. onBindViewHolder fills
 * each card's image, content, color, title and button, and attaches a ClickDispatcher of kind 0,
 * which hands the clicked item to the adapter's listener. The items and listener fields are set
 * from outside, and while items is null the list shows no rows.
 */
package app.activitylist;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.telnoria.android.R;
import com.telnoria.android.TheApplication;
import com.telnoria.android.model.ActivityListRsp;

import util.DimenUtils;

import app.util.Preconditions2;

import java.util.List;

public final class ActivityListAdapter extends RecyclerView.Adapter {
    public ActivityListener listener;
    public List<ActivityListRsp.ActivityConfig> items;
    /**
     * Background taken from the first inflated card, used to undo a per-item color when a recycled
     * holder is bound to an item that has none.
     */
    private ColorStateList defaultCardBg;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns only ActivityViewHolder instances.
        ActivityViewHolder vh = (ActivityViewHolder) holder;
        ActivityListRsp.ActivityConfig item = (ActivityListRsp.ActivityConfig) items.get(position);

        vh.itemView.setOnClickListener(new ClickDispatcher(this, item, 0));

        Glide.with(TheApplication.instance)
                .load(item.foreground)
                .transform(new RoundedCorners(DimenUtils.dpToPx(5.0F)))
                .into(vh.imageView);

        boolean contentIsEmpty = TextUtils.isEmpty(item.content);
        TextView contentTextView = vh.contentView;
        // GONE rather than INVISIBLE, so an empty content line takes no space in the card.
        if (contentIsEmpty) {
            contentTextView.setVisibility(View.GONE);
        } else {
            contentTextView.setVisibility(View.VISIBLE);
            contentTextView.setText(item.content);
        }

        boolean bgColorIsEmpty = TextUtils.isEmpty(item.bg_color);
        // Reset first because a recycled holder may still carry the color of the item it showed
        // before, and an item with an empty or bad bg_color would otherwise inherit it.
        vh.card.setCardBackgroundColor(defaultCardBg);
        if (!bgColorIsEmpty) {
            // Color.parseColor throws IllegalArgumentException on malformed strings, such as
            // "red1". The error is caught, and the card keeps the layout's default background.
            try {
                String colorStr = item.bg_color;
                CardView cardView = vh.card;
                cardView.setCardBackgroundColor(Color.parseColor(colorStr));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        String title = item.title;
        TextView titleView = vh.titleView;
        titleView.setText(title);

        boolean btnTextIsEmpty = TextUtils.isEmpty(item.buttonText);
        // An empty or null buttonText falls back to the R.string.view text, e.g. "" shows that
        // string while "Shop" shows "Shop".
        String buttonString = btnTextIsEmpty ? TheApplication.instance.getString(R.string.view) : item.buttonText;

        TextView buttonView = vh.buttonView;
        buttonView.setText(buttonString);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = Preconditions2.inflate(parent, R.layout.item_activity, parent, false);
        ActivityViewHolder vh = new ActivityViewHolder(v);
        if (defaultCardBg == null) {
            defaultCardBg = vh.card.getCardBackgroundColor();
        }
        return vh;
    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never asked for a position and
        // items.get is not reached.
        if (items == null) {
            return 0;
        }
        return items.size();
    }
}
