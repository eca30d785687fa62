package couponlist;

import com.telnoria.android.model.CommonCouponRsp;

/**
 * Receives the coupon of the row the user tapped.
 */
public interface CouponItemListener {
    void onCouponClick(CommonCouponRsp.CouponData couponData);
}
