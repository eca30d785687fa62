/*
 * Shows a user's email coupons as rows in a RecyclerView, one title per row. The adapter reads its
 * items from the public coupons field, inflates each row from the same coupon_list_item layout
 * into an EmailCouponViewHolder, and on binding sets the title and a click dispatcher that carries
 * the row's coupon.
 */
package app.coupon.store;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.DispatchClickListener;
import app.util.Preconditions2;

import com.google.android.gms.common.util.CollectionUtils;
import com.telnoria.android.R;
import com.telnoria.android.model.UserEmailCouponRsp;

import java.util.List;

public final class EmailCouponAdapter extends RecyclerView.Adapter {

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
        EmailCouponViewHolder emailCouponViewHolder = (EmailCouponViewHolder) viewHolder;
        // Every element must be a UserEmailCouponRsp.EmailCoupon, or this cast throws.
        UserEmailCouponRsp.EmailCoupon emailCoupon = (UserEmailCouponRsp.EmailCoupon) this.coupons.get(i);
        emailCouponViewHolder.titleView.setText(emailCoupon.title);
        // The listener is replaced on each bind so a recycled row never keeps an old coupon; kind
        // 3 goes with the holder and the item.
        emailCouponViewHolder.itemView.setOnClickListener(new DispatchClickListener(this, 3, emailCouponViewHolder, emailCoupon));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new EmailCouponViewHolder(Preconditions2.inflate(viewGroup, R.layout.coupon_list_item, viewGroup, false));
    }
}
