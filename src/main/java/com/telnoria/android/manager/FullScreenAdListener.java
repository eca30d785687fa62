/*
 * Shared full-screen ad callback that branches on adKind: 0 is rewarded, 1 is app-open, and any
 * other value is treated as interstitial. Clicks and impressions are logged as rv, app_open or
 * inter. Impressions of every kind, and app-open clicks, bump per-day counters in preferences
 * under keys ending in DateUtil.getToday(), and some of them also store a last-time value in
 * seconds. The dismiss and show handlers cast owner by kind, to RewardAdLoadListener for 0 and
 * AppOpenAdCallback for 1, to reach the manager state. An owner of the wrong type therefore fails
 * at the cast.
 */
package com.telnoria.android.manager;

import android.content.SharedPreferences;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.telnoria.android.ui.splash.SplashActivity;

import ads.RewardAdCallback;
import analytics.AnalyticsEvents;
import app.storage.PrefsHelper;
import app.message.DateUtil;

public final class FullScreenAdListener extends FullScreenContentCallback {
    public final int adKind;                 // 0: 激励视频, 1: 开屏, 其他: 插屏
    /**
     * Load callback that created this listener. Its concrete type must match adKind for kinds 0
     * and 1.
     */
    public final AdLoadCallback owner;

    public FullScreenAdListener(AdLoadCallback owner, int adKind ) {
        this.adKind = adKind;
        this.owner =  owner;
    }

    @Override public void onAdClicked() {
        switch(adKind) {
            case 0: {
                super.onAdClicked();
                AnalyticsEvents.logAdClick("rv");
                break;
            }

            case 1: {
                super.onAdClicked();
                AnalyticsEvents.logAdClick("app_open");
                String today = DateUtil.getToday();
                // PrefsHelper.putInt takes the value first and the key second. Because the key
                // includes today's date, each day starts from 0: a third click today stores 3.
                String clickKey = "sp_splash_ad_click_count_" + today;
                PrefsHelper.putInt(PrefsHelper.prefs.getInt(clickKey, 0) + 1, "sp_splash_ad_click_count_" + today);
                // The last click is stored in epoch seconds, not milliseconds.
                PrefsHelper.putLong(System.currentTimeMillis() / 1000L, "sp_splash_ad_last_click");
                break;
            }

            default: {
                super.onAdClicked();
                AnalyticsEvents.logAdClick("inter");
                break;
            }
        }
    }
    @Override public void onAdDismissedFullScreenContent() {

        switch(adKind) {
            case 0: {
                super.onAdDismissedFullScreenContent();
                // A rewarded dismissal goes to whichever RewardAdCallback last called requestAd.
                // If none is set, nothing else happens.
                RewardAdCallback listener = ((RewardAdLoadListener)owner).rewardManager.listener;
                if (listener != null) {
                    listener.onAdDismissed();
                }
                break;
            }

            case 1: {
                super.onAdDismissedFullScreenContent();
                // Clearing adShowing pairs with setting it in onAdShowedFullScreenContent. Any
                // non-null loadCallback is cast to SplashActivity and told to move on.
                AppOpenAdManager appOpenManager = ((AppOpenAdCallback)owner).state;
                appOpenManager.adShowing = false;
                if (appOpenManager.loadCallback != null) {
                    ((SplashActivity) appOpenManager.loadCallback).navigateToNextScreen();
                }
                break;
            }

            default: {
                super.onAdDismissedFullScreenContent();
                break;
            }
        }
    }
    /**
     * For every kind, a show failure only defers to the base class. adShowing is not cleared and
     * the rewarded listener is not told.
     */
    @Override public void onAdFailedToShowFullScreenContent(AdError adError) {
        switch(adKind) {
            case 0: {
                super.onAdFailedToShowFullScreenContent(adError);
                break;
            }

            case 1: {
                super.onAdFailedToShowFullScreenContent(adError);
                break;
            }

            default: {
                super.onAdFailedToShowFullScreenContent(adError);
                break;
            }
        }
    }
    @Override public void onAdImpression() {
        switch(adKind) {
            case 0: {
                super.onAdImpression();
                AnalyticsEvents.logAdView("rv");
                // The day's count and the last show (in seconds) that RewardAdManager.canShow reads.
                String showKey = "sp_REWARD_ad_show_count_" + DateUtil.getToday();
                PrefsHelper.putInt(PrefsHelper.prefs.getInt(showKey, 0) + 1, showKey);
                PrefsHelper.putLong(System.currentTimeMillis() / 1000L, "sp_reward_ad_last_show");
                break;
            }

            case 1: {
                super.onAdImpression();
                AnalyticsEvents.logAdView("app_open");
                String today = DateUtil.getToday();
                String showKey = "sp_splash_ad_show_count_" + today;
                PrefsHelper.putInt(PrefsHelper.prefs.getInt(showKey, 0) + 1, "sp_splash_ad_show_count_" + today);
                // The app-open last-show time is kept apart from the rewarded one, under its own
                // key.
                PrefsHelper.putLong(System.currentTimeMillis() / 1000L, "sp_splash_ad_last_show");
                break;
            }

            default: {
                super.onAdImpression();
                AnalyticsEvents.logAdView("inter");
                String today = DateUtil.getToday();
                // Interstitials keep both a per-day count and a lifetime total. Unlike the other
                // kinds, no last-show time is stored.
                String showKey = "sp_inter_ad_show_count_" + today;
                SharedPreferences prefs = PrefsHelper.prefs;
                PrefsHelper.putInt(prefs.getInt(showKey, 0) + 1, "sp_inter_ad_show_count_" + today);
                PrefsHelper.putInt(prefs.getInt("sp_inter_ad_total_show_count", 0) + 1, "sp_inter_ad_total_show_count");
                break;
            }
        }
    }
    @Override public void onAdShowedFullScreenContent() {
        switch(adKind) {
            case 0: {
                // Marking the model as showed makes the next requestAd load a fresh ad instead of
                // reusing this one.
                super.onAdShowedFullScreenContent();
                ((RewardAdLoadListener)owner).rewardManager.rewardAd.setShowed(true);
                break;
            }

            case 1: {
                super.onAdShowedFullScreenContent();
                AppOpenAdManager appOpenManager = ((AppOpenAdCallback)owner).state;
                // adShowing stays true until the dismiss callback clears it.
                appOpenManager.adShowing = true;
                appOpenManager.adModel.setShowed(true);
                break;
            }

            default: {
                super.onAdShowedFullScreenContent();
                break;
            }
        }
    }
}
