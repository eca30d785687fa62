/*
 * Receives the result of RewardedAd.load for RewardAdManager and writes it into that manager's
 * public fields. Both outcomes clear the loading flag and log the time elapsed since
 * loadStartTime. A failure is passed to the current listener. A success stores the ad in a new
 * AdmobRvModel, attaches paid-event and full-screen callbacks, and hands the ad to the listener.
 */
package com.telnoria.android.manager;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.telnoria.android.model.AdmobRvModel;

import analytics.AnalyticsEvents;

public final class RewardAdLoadListener extends RewardedAdLoadCallback {

    public final RewardAdManager rewardManager;

    public RewardAdLoadListener(RewardAdManager rewardAdManager) {
        super();
        rewardManager = rewardAdManager;
    }

    @Override public void onAdFailedToLoad(LoadAdError loadAdError) {
        loadAdError.toString();
        // Elapsed load time in milliseconds, measured from the moment requestAd set loadStartTime.
        AnalyticsEvents.logCustomAdLoadFailed(System.currentTimeMillis() - rewardManager.loadStartTime, "rv");
        // Clearing loading lets the next requestAd start a new load.
        rewardManager.loading = false;
        if (rewardManager.listener != null) {
            loadAdError.getMessage();
            rewardManager.listener.onAdFailedToLoad();
        }
    }
    @Override public void onAdLoaded(RewardedAd ad) {
        AnalyticsEvents.logCustomAdLoaded(System.currentTimeMillis() - rewardManager.loadStartTime,"rv", "");
        rewardManager.loading = false;
        if( rewardManager.rewardAd != null &&  rewardManager.rewardAd.getRvAd() != null) {
            rewardManager.rewardAd = null;
        }
        // RV结果存入管理器
        rewardManager.rewardAd = new AdmobRvModel(ad);

        ad.setOnPaidEventListener(new FullScreenAdPaidListener(this, ad, 18));

        // Kind 0 routes the ad's full-screen events to the rewarded branches of
        // FullScreenAdListener, which cast this object back to reach the manager.
        ad.setFullScreenContentCallback(new FullScreenAdListener(RewardAdLoadListener.this,0));

        if (rewardManager.listener != null) {
            rewardManager.listener.onAdLoaded(rewardManager.rewardAd.getRvAd());
        }
    }

}
