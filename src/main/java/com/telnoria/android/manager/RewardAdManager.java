/*
 * Decides whether a rewarded ad may be shown, and serves or loads one on request. requestAd first
 * runs canShow and then records the caller as listener. It returns early while a load is in flight
 * and reuses a cached ad that is neither expired nor showed. Otherwise it starts RewardedAd.load
 * with a RewardAdLoadListener, which fills rewardAd and reports back. The frequency limits read
 * the per-day show count and last-show time that FullScreenAdListener writes on each rewarded
 * impression.
 */
package com.telnoria.android.manager;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.telnoria.android.TheApplication;
import com.telnoria.android.model.AdmobRvModel;
import com.telnoria.android.model.RewardAdRemoteConfig;

import ads.RewardAdCallback;
import analytics.AnalyticsEvents;
import app.storage.PrefsHelper;
import app.message.DateUtil;

public final class RewardAdManager {
    public AdmobRvModel rewardAd;
    public boolean loading;
    public long loadStartTime;
    public RewardAdCallback listener;
    /**
     * May be null, in which case canShow falls back to a default RewardAdRemoteConfig.
     */
    public RewardAdRemoteConfig remoteConfig;

    public boolean canShow(boolean checkFrequency) {
        if (!RemoteConfigHolder.instance.isReady())
            return false;

        if (LoginSessionHolder.session.isSubscribed())
            return false;

        RewardAdRemoteConfig cfg = remoteConfig != null ? remoteConfig : new RewardAdRemoteConfig();
        if (!cfg.getAdOpen())
            return false;

        // With a max of 5, the sixth show of the day is refused. With an interval of 60, any show
        // within 60 seconds of the last impression is refused.
        if (checkFrequency) {
            final String showKey = "sp_REWARD_ad_show_count_" + DateUtil.getToday();
            int todayShowCount = PrefsHelper.prefs.getInt(showKey, 0);
            if (todayShowCount >= cfg.getMaxShow())
                return false;

            // A missing last-show time reads as 0, so the interval check passes on first use.
            long lastShow = PrefsHelper.prefs.getLong("sp_reward_ad_last_show", 0L);
            long now = System.currentTimeMillis() / 1000;
            if ((now - lastShow) < cfg.getShowInterval())
                return false;
        }

        return true;
    }

    public void requestAd(boolean checkFrequency, RewardAdCallback listener) {
        // A refused request fails the listener at once, without storing it.
        if (!canShow(checkFrequency)) {
            listener.onAdFailedToLoad();
            return;
        }

        AnalyticsEvents.logCustomAdShowing("rv");
        this.listener = listener;

        // During a load the new listener has already replaced the old one, so only the latest
        // caller hears the pending load's result.
        if (loading)
            return;

        if (rewardAd != null && !rewardAd.IsExpire() && !rewardAd.isShowed()) {
            AnalyticsEvents.logCustomAdShowingAvailable("rv", "detail");
            listener.onAdLoaded(rewardAd.getRvAd());

            return;
        }

        loading = true;
        // RewardAdLoadListener subtracts this start time to log the load duration.
        loadStartTime = System.currentTimeMillis();
        AnalyticsEvents.logCustomAdLoading("rv");
        AdRequest request = new AdRequest.Builder().build();
        Context context = TheApplication.instance;
        // 激励视频广告位 ID 的字符串资源
        RewardedAd.load(context, context.getString(2131755507), request, new RewardAdLoadListener(this));

        AnalyticsEvents.logCustomAdShowingUnavailable("rv", "detail");
    }
}
