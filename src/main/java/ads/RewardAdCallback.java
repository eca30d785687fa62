package ads;

import com.google.android.gms.ads.rewarded.RewardedAd;

/**
 * What a caller of RewardAdManager.requestAd hears: the rewarded ad to show, or that none can be
 * had; then, once a shown ad closes, its dismissal.
 */
public abstract class RewardAdCallback {
    public abstract void onAdLoaded(RewardedAd rewardedAd);

    public abstract void onAdFailedToLoad();

    public abstract void onAdDismissed();
}
