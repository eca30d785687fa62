/*
 * Handles a rewarded ad started from a RateGuideDialog on the add-code screen. When the ad loads,
 * the dialog's close view is hidden and the ad is shown with a MultiCallback tied to this callback
 * and the dialog. If loading fails, a status message is shown and the dialog is dismissed. When
 * the ad is dismissed, the code is submitted if the activity's skipQuota flag is set, and today's
 * date is saved to preferences.
 */
package addcode;

import ads.RewardAdCallback;
import app.message.DateUtil;
import app.normelin.RateGuideDialog;
import app.storage.PrefsHelper;
import app.tasks.MultiCallback;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.telnoria.android.R;
import com.telnoria.android.ui.shipping.addcode.AddCodeActivity;

public final class DialogRewardAdCallback extends RewardAdCallback {
    public final RateGuideDialog dialog;
    public final AddCodeActivity activity;

    public DialogRewardAdCallback(final AddCodeActivity activity, final RateGuideDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onAdDismissed() {
        if (this.activity.skipQuota) {
            this.activity.submitCode();
        }
        // Saved on every dismissal, whether or not the code was submitted.
        PrefsHelper.putString("sp_add_page_reward_dialog_show", DateUtil.getToday());
    }

    @Override
    public final void onAdLoaded(final RewardedAd rewardedAd) {
        ((FrameLayout) this.dialog.closeView).setVisibility(View.GONE);
        final MultiCallback onUserEarnedRewardListener = new MultiCallback(this, this.dialog, 12);
        rewardedAd.show(this.activity, onUserEarnedRewardListener);
    }

    @Override
    public final void onAdFailedToLoad() {
        ((FrameLayout) this.dialog.closeView).setVisibility(View.GONE);
        this.activity.showStatusDialog(R.string.text_rele_failed_hint);
        this.dialog.dismiss();
    }
}
