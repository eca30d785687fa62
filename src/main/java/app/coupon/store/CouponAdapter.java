/*
 * Shows coupon records as rows in a RecyclerView, one title per row. The adapter reads its items
 * from the public coupons field, inflates each row from coupon_list_item into a CouponViewHolder,
 * and on binding sets the title and a click dispatcher that carries the row's coupon.
 */
package app.coupon.store;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.DispatchClickListener;
import app.util.Preconditions2;

import com.google.android.gms.common.util.CollectionUtils;
import com.telnoria.android.R;
import com.telnoria.android.model.CommonCouponRsp;

import java.util.List;

public final class CouponAdapter extends RecyclerView.Adapter {

    public List coupons;
    public StoreItemListener listener;

    @Override
    public final int getItemCount() {
        // A null or empty list counts as zero rows, so the field may stay unset until data
        // arrives.
        return CollectionUtils.isEmpty(this.coupons) ? 0 : this.coupons.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        CouponViewHolder couponViewHolder = (CouponViewHolder) viewHolder;
        // Every element must be a CommonCouponRsp.CouponData, or this cast throws.
        CommonCouponRsp.CouponData couponData = (CommonCouponRsp.CouponData) this.coupons.get(i);
        couponViewHolder.titleView.setText(couponData.commonCoupon.title);
        // The listener is replaced on each bind, so a recycled row never keeps the coupon it
        // showed before; kind 2 goes with the holder and the item.
        couponViewHolder.itemView.setOnClickListener(new DispatchClickListener(this, 2, couponViewHolder, couponData));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new CouponViewHolder(Preconditions2.inflate(viewGroup, R.layout.coupon_list_item, viewGroup, false));
    }
}
