/*
 * Handles a tap on a coupon tile. It hands the adapter's whole coupon list and the tapped position
 * to the selection listener and hides the tile's unread flag. It then stores the read flag in MMKV
 * under the per-user key the adapter checks, and posts an EmailCouponReadAllEvent that says
 * whether any unread coupon is left.
 */
package app.shipping.trackdetail;

import android.view.View;

import com.telnoria.android.event.EmailCouponReadAllEvent;
import com.telnoria.android.manager.LoginSessionHolder;
import com.telnoria.android.model.EmailCouponBridge;
import com.telnoria.android.model.UserEmailCouponRsp;
import com.tencent.mmkv.MMKV;

import app.activitylist.CouponListPresenter;
import org.greenrobot.eventbus.EventBus;
import common.StringBuilders;

import java.util.ArrayList;

public final class CouponReadClickListener implements View.OnClickListener {
    public final CouponAdapter adapter;
    public final CouponViewHolder holder;
    public final UserEmailCouponRsp.EmailCoupon coupon;
    /**
     * Captured when the tile was bound and sent as the current position, so it matches the tapped
     * coupon only while the list keeps the same order.
     */
    public final int position;

    public CouponReadClickListener(CouponAdapter couponAdapter, int position, UserEmailCouponRsp.EmailCoupon emailCoupon, CouponViewHolder couponViewHolder) {
        this.adapter = couponAdapter;
        this.position = position;
        this.coupon = emailCoupon;
        this.holder = couponViewHolder;
    }

    @Override
    public final void onClick(View view) {
        CouponAdapter couponAdapter = this.adapter;
        ArrayList coupons = couponAdapter.coupons;
        if (couponAdapter.listener != null) {
            EmailCouponBridge emailCouponBridge = new EmailCouponBridge();
            // The listener gets the adapter's own list, not a copy.
            emailCouponBridge.mCouponList = coupons;
            emailCouponBridge.mCurrentPosition = this.position;
            couponAdapter.listener.onCouponSelected(emailCouponBridge);
        }
        this.holder.readMark.setVisibility(View.GONE);
        String str = "sp_email_coupon_id_read" + this.coupon.emailCouponId;
        // The read flag is stored per user
        MMKV.defaultMMKV().encode(StringBuilders.newBuilder(str).append(LoginSessionHolder.session.getUserId()).toString(), true);
        // The event holds the negation of hasUnreadEmailCoupon for the full list, so true means no
        // unread coupon remains.
        EventBus.getDefault().post(new EmailCouponReadAllEvent(!CouponListPresenter.hasUnreadEmailCoupon(coupons)));
    }
}
