/*
 * Handles clicks on the email coupon detail screen, using the action code fixed at construction.
 * Action 0 closes the screen. Any other value logs a shop-now analytics event built from the
 * activity's coupon data, then opens the coupon's built deep link in whichever app handles
 * ACTION_VIEW for it.
 */
package S1;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import analytics.AnalyticsEvents;

import com.telnoria.android.ui.coupon_list.email_coupon.EmailCouponDetailActivity;

public final class EmailCouponClickListener implements View.OnClickListener {
    public final int action;
    public final EmailCouponDetailActivity activity;

    public EmailCouponClickListener(EmailCouponDetailActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                activity.finish();
                break;
            }
            default: {
                AnalyticsEvents.logShopNow(activity.couponData.emailId, activity.couponData.url,
                        activity.couponData.storeId, activity.couponData.storeName,
                        activity.couponData.advertiser.advertiserId,
                        activity.couponData.advertiser.platform,
                        activity.couponData.advertiser.deepLinkUrl,
                        "", "email");
                // The analytics event is logged before the view intent starts, so the event is
                // recorded even if no app can open the link and startActivity throws.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(activity.couponData.buildDeepLinkUrl));
                activity.startActivity(intent);
                break;
            }
        }
    }
}
