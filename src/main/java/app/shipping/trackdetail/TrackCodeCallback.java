package app.shipping.trackdetail;

import android.view.View;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.telnoria.android.R;
import com.telnoria.android.ui.shipping.trackdetail.TrackDetailActivity;

import ads.RewardAdCallback;
import app.normelin.RateGuideDialog;

/**
 * The rewarded video that opens a locked shipment's detail: the guide's loading mark hides once the ad has come or
 * failed; only the earned reward closes the guide, a failed load just says so.
 */
public final class TrackCodeCallback extends RewardAdCallback implements OnUserEarnedRewardListener {
    public final TrackDetailActivity activity;
    public final RateGuideDialog dialog;

    public TrackCodeCallback(TrackDetailActivity activity, RateGuideDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onAdLoaded(RewardedAd rewardedAd) {
        dialog.closeView.setVisibility(View.GONE);
        rewardedAd.show(activity, this);
    }

    @Override
    public final void onAdFailedToLoad() {
        dialog.closeView.setVisibility(View.GONE);
        activity.showStatusDialog(R.string.text_rele_failed_hint);
    }

    @Override
    public final void onAdDismissed() {
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        dialog.dismiss();
    }
}
