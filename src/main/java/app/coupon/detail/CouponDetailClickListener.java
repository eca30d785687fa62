/*
 * Handles a click on the coupon detail screen according to an index fixed at construction. Index 0
 * closes the activity. Index 1 and any other value log a shop-now event, clear pending handler
 * work and open the buy link through the activity's presenter. Index 1 then shows and copies the
 * coupon code and hides the status view, while other indexes switch the screen to its active
 * state. The activity's couponData and presenter must already be set when a click arrives.
 */
package app.coupon.detail;

import analytics.AnalyticsEvents;

import android.view.View;

import com.telnoria.android.ui.coupon_list.coupon_detail.CommonCouponDetailActivity;
import util.ClipboardUtils;

public final class CouponDetailClickListener implements View.OnClickListener {
    public final int index;

    public final CommonCouponDetailActivity activity;

    public CouponDetailClickListener(CommonCouponDetailActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (index) {
            case 0:
                activity.finish();
                break;
            case 1: {
                AnalyticsEvents.logShopNow("", "",
                        activity.couponData.storeInfo.storeId,
                        activity.couponData.storeInfo.storeName,
                        activity.couponData.commonCoupon.advertiserId,
                        activity.couponData.commonCoupon.platform,
                        activity.couponData.commonCoupon.linkUrl,
                        activity.couponData.commonCoupon.dealId, "affiliate");
                // Passing null removes every queued callback and message on this handler, so
                // nothing posted earlier runs after the link opens.
                activity.handler.removeCallbacksAndMessages(null);
                // The cast throws ClassCastException unless the activity's presenter is a
                // CouponDetailTag, and that presenter's view must be a CommonCouponDetailActivity.
                CouponDetailTag presenter = (CouponDetailTag) activity.presenter;
                ((CommonCouponDetailActivity) presenter.view).openBuyLink(presenter.coupon);
                ((CommonCouponDetailActivity) presenter.view).showCouponCode(presenter.coupon);
                ClipboardUtils.copy(activity.couponData.commonCoupon.couponCode);
                activity.statusView.setVisibility(View.GONE);
                break;
            }
            default: {
                AnalyticsEvents.logShopNow("", "",
                        activity.couponData.storeInfo.storeId,
                        activity.couponData.storeInfo.storeName,
                        activity.couponData.commonCoupon.advertiserId,
                        activity.couponData.commonCoupon.platform,
                        activity.couponData.commonCoupon.linkUrl,
                        activity.couponData.commonCoupon.dealId, "affiliate");
                activity.handler.removeCallbacksAndMessages(null);
                CouponDetailTag presenter = (CouponDetailTag) activity.presenter;
                ((CommonCouponDetailActivity) presenter.view).openBuyLink(presenter.coupon);
                ((CommonCouponDetailActivity) presenter.view).showActiveState();
                break;
            }
        }
    }
}
