/*
 * Receives the coupon list and the tapped position when a coupon tile is clicked.
 */
package app.shipping.trackdetail;

import com.telnoria.android.model.EmailCouponBridge;

public interface CouponSelectionListener {
    void onCouponSelected(EmailCouponBridge emailCouponBridge);
}
