package ads;

import com.google.android.gms.ads.rewarded.RewardedAd;

/**
 * What a screen that asked RewardAdManager for a rewarded ad hears: the ad to show, no ad, or the
 * shown ad closed.
 */
public abstract class RewardAdCallback {
    public abstract void onAdLoaded(RewardedAd rewardedAd);

    public abstract void onAdFailedToLoad();

    public abstract void onAdDismissed();
}
