/*
 * Presenter carrying the coupon that CouponDetailClickListener passes to the activity's buy-link
 * and coupon-code calls.
 */
package app.coupon.detail;

import mvp.BasePresenter;

import com.telnoria.android.model.CommonCouponRsp;

public final class CouponDetailTag extends BasePresenter {
    public CommonCouponRsp.CouponData coupon;

    public CouponDetailTag(int i, int j) {
        super(i, j);
    }
}
