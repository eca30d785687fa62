/*
 * Row holder for email coupons that looks up the coupon_title_txt TextView once per inflated row,
 * for the adapter to fill.
 */
package app.coupon.store;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnoria.android.R;

public final class EmailCouponViewHolder extends RecyclerView.ViewHolder {

    public final TextView titleView;

    public EmailCouponViewHolder(View view) {
        super(view);
        this.titleView = (TextView) view.findViewById(R.id.coupon_title_txt);
    }
}
