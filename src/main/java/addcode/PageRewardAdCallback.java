/*
 * Handles a rewarded ad started directly from the add-code page, using the activity's loading view
 * where the dialog variant uses a dialog. Loading or failing hides that view, and a failure also
 * shows a status message. On dismissal the code is submitted when skipQuota is set, and today's
 * date goes into the same preference key the dialog variant writes.
 */
package addcode;

import android.view.View;

import ads.RewardAdCallback;
import app.message.DateUtil;
import app.storage.PrefsHelper;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.telnoria.android.R;
import com.telnoria.android.ui.shipping.addcode.AddCodeActivity;

public final class PageRewardAdCallback extends RewardAdCallback
{
    public final AddCodeActivity activity;

    public PageRewardAdCallback(final AddCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdDismissed() {
        if (this.activity.skipQuota) {
            this.activity.submitCode();
        }
        PrefsHelper.putString("sp_add_page_reward_dialog_show", DateUtil.getToday());
    }

    @Override
    public final void onAdLoaded(final RewardedAd rewardedAd) {
        this.activity.loadingView.setVisibility(View.GONE);
        rewardedAd.show(this.activity, new com.appsflyer.internal.c_2(this, 27));
    }

    @Override
    public final void onAdFailedToLoad() {
        this.activity.loadingView.setVisibility(View.GONE);
        this.activity.showStatusDialog(R.string.text_rele_failed_hint);
    }
}
