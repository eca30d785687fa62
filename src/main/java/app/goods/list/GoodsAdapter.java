package app.goods.list;

import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.activitylist.ClickDispatcher;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.telnoria.android.R;
import com.telnoria.android.TheApplication;
import com.telnoria.android.model.CommonGoods;

import util.DimenUtils;

import app.util.Preconditions2;

import java.util.List;

/**
 * Renders goods cards from the list passed in. GoodsObserver clears, refills and appends to that
 * same list object and then calls notifyDataSetChanged, so the list must stay mutable.
 */
public final class GoodsAdapter extends RecyclerView.Adapter {

    public final List               items;
    public           DispatchingCallback listener;

    /**
     * Stores the list rendered by this adapter.
     *
     * @param items mutable goods list rendered by this adapter
     */
    public GoodsAdapter(List items) {
        this.items = items;
    }

    /**
     * Inflates the reusable goods card layout.
     *
     * @param parent card parent view
     * @param viewType adapter view type
     * @return holder with cached child view references
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = Preconditions2.inflate(parent, R.layout.item_card_goods, parent, false);
        return new GoodsViewHolder(item);
    }

    /**
     * Applies current goods data, platform icon, saving label and click handler.
     *
     * @param holder cached view references for the card
     * @param position adapter position of the goods item
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GoodsViewHolder holder1 = (GoodsViewHolder) holder;
        CommonGoods goods = (CommonGoods) items.get(position);
        // Recycled holders keep the previous item's state, so both branches set the saving label
        // visibility, the title line count and the original price text.
        if (goods.HasSaving()) {
            holder1.title.setMaxLines(1);
            holder1.savingText.setVisibility(View.VISIBLE);
            holder1.savingText.setText(TheApplication.instance.getString(R.string.text_saving, goods.GetSavingPercent()));
            holder1.originalPrice.setText(goods.GetOriginPrice());
            holder1.originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            holder1.savingText.setVisibility(View.GONE);
            holder1.title.setMaxLines(2);
            holder1.originalPrice.setText("");
        }
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder1.itemView.getLayoutParams();
        // Two cards per row: screen width minus 30dp of spacing, halved. With a 1080px screen
        // where 30dp is 90px, (1080 - 90) / 2 = 495px per card.
        layoutParams.width = (DimenUtils.getScreenWidth(TheApplication.instance) - DimenUtils.dpToPx(30.0F)) / 2;
        holder1.itemView.setLayoutParams(layoutParams);
        Glide.with(TheApplication.instance).load(goods.imageUrl).placeholder(R.drawable.ic_no_picture).transform(new CenterCrop(), new RoundedCorners(DimenUtils.dpToPx(5.0F))).into(holder1.image);
        holder1.title.setText(goods.title);
        holder1.currentPrice.setText(goods.GetCurrentPrice());
        // Platform matching ignores case. Any other value, null included, hides the icon so a
        // recycled card does not keep the last icon.
        if ("amazon".equalsIgnoreCase(goods.platform)) {
            holder1.platformIcon.setImageResource(R.drawable.amazon);
            holder1.platformIcon.setVisibility(View.VISIBLE);
        } else if ("ebay".equalsIgnoreCase(goods.platform)) {
            holder1.platformIcon.setImageResource(R.drawable.ebay);
            holder1.platformIcon.setVisibility(View.VISIBLE);
        } else {
            holder1.platformIcon.setVisibility(View.GONE);
        }
        // The listener is rebuilt on every bind so the click carries the goods now shown at this
        // position.
        holder1.itemView.setOnClickListener(new ClickDispatcher(this, goods, 2));
    }

    /**
     * Returns the current bound list size.
     *
     * @return number of goods cards available to RecyclerView
     */
    @Override
    public int getItemCount() {
        // A null list reports zero cards instead of failing.
        return items == null ? 0 : items.size();
    }
}
