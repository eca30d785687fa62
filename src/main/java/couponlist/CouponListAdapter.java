package couponlist;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.DispatchClickListener;

import com.bumptech.glide.Glide;
import com.telnoria.android.R;
import com.telnoria.android.model.CommonCouponRsp;

import java.util.List;

/**
 * Rows of common coupons: the store's logo and name and the coupon's title. Pages are appended to
 * items, so the list must stay mutable.
 */
public final class CouponListAdapter extends RecyclerView.Adapter {
    public List<CommonCouponRsp.CouponData> items;
    public CouponItemListener listener;

    public CouponListAdapter(List<CommonCouponRsp.CouponData> items) {
        this.items = items;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CouponListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_common_coupon, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CouponListViewHolder holder = (CouponListViewHolder) viewHolder;
        CommonCouponRsp.CouponData couponData = items.get(position);
        Glide.with(holder.logoView).load(couponData.storeInfo.logo).signature(couponData.storeInfo.GetLogoKey()).into(holder.logoView);
        holder.storeNameView.setText(couponData.storeInfo.storeName);
        holder.titleView.setText(couponData.commonCoupon.title);
        // Kind 1 hands the row's coupon to listener.
        holder.itemView.setOnClickListener(new DispatchClickListener(this, 1, holder, couponData));
    }

    @Override
    public final int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
