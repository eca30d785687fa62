package app.shipping.trackdetail;

import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telnoria.android.R;
import com.telnoria.android.TheApplication;
import com.telnoria.android.model.AmazonSearchItemRsp;

import app.activitylist.ClickDispatcher;
import app.goods.list.GoodsViewHolder;
import app.util.Preconditions2;

import java.util.List;

/**
 * The products recommended under a shipment, found by query, as goods cards; a tap goes through ClickDispatcher's
 * kind 11 to listener. The subscribers refill and append to items.
 */
public final class SearchResultAdapter extends RecyclerView.Adapter {
    public final List items;
    public final String query;
    public TrackDetailPresenter listener;

    public SearchResultAdapter(List items, String query) {
        this.items = items;
        this.query = query;
    }

    @Override
    public final int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsViewHolder(Preconditions2.inflate(parent, R.layout.item_card_goods, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        GoodsViewHolder holder = (GoodsViewHolder) viewHolder;
        AmazonSearchItemRsp.SearchResult.GoodsItem item = (AmazonSearchItemRsp.SearchResult.GoodsItem) items.get(position);
        Glide.with(TheApplication.instance).load(item.GetImageUrl()).placeholder(R.drawable.ic_no_picture).into(holder.image);
        holder.title.setText(item.GetGoodsName());
        holder.currentPrice.setText(item.GetCurrentPrice());
        holder.platformIcon.setImageResource(R.drawable.amazon);
        if (item.HasSaving()) {
            holder.savingText.setVisibility(View.VISIBLE);
            holder.savingText.setText(TheApplication.instance.getString(R.string.text_saving, item.GetSavingPercent()));
            holder.originalPrice.setText(item.GetOriginPrice());
            holder.originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            holder.savingText.setVisibility(View.GONE);
            holder.originalPrice.setText("");
        }
        holder.itemView.setOnClickListener(new ClickDispatcher(this, item, 11));
    }
}
