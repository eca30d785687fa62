package com.telnoria.android.manager;

import android.content.SharedPreferences;

import analytics.AnalyticsEvents;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import app.message.DateUtil;
import app.storage.PrefsHelper;

import java.util.Iterator;

/**
 * Type 0 handles banner events. Any other type handles native ad events.
 */
public final class AdEventListener extends AdListener {

    public final int adType;
    public final AdManager adManager;

    public AdEventListener(AdManager manager, int type) {
        super();
        this.adType = type;
        this.adManager = manager;
    }

    @Override
    public final void onAdClicked() {
        int type = this.adType;

        switch (type) {
            case 0: {
                // Banner ad clicked
                super.onAdClicked();

                // Log ad click to analytics
                String adType = "banner";
                AnalyticsEvents.logAdClick(adType);
                break;
            }

            default: {
                // Native ad clicked
                // Update ad click count for today
                String today = DateUtil.getToday();

                // Clicks are counted per day under a key that ends in today's date, so each day
                // starts again from 0.
                String clickCountKey = "sp_ad_click_count_" + today;
                SharedPreferences prefs = PrefsHelper.prefs;
                int currentCount = prefs.getInt(clickCountKey, 0);
                // Increment count
                int newCount = currentCount + 1;
                String updatedKey = "sp_ad_click_count_" + today;
                PrefsHelper.putInt(newCount, updatedKey);

                // Save last click timestamp
                long now = System.currentTimeMillis();

                // The last click time is stored in seconds.
                PrefsHelper.putLong(now / 1000, "sp_ad_last_click");

                // Log native ad click
                String adType = "native";
                AnalyticsEvents.logAdClick(adType);
                break;
            }
        }
    }

    @Override
    public final void onAdClosed() {
        int type = this.adType;

        switch (type) {
            case 0: {
                // Banner ad closed
                super.onAdClosed();
                break;
            }

            default: {
                // Native ad closed
                break;
            }
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        switch (this.adType) {
            case 0: {
                // Banner ad load failed
                super.onAdFailedToLoad(error);

                // Log banner ad load failure
                String adType = "banner";
                // Banner failures are logged with a duration of 0, because no start time is
                // tracked for banners.
                AnalyticsEvents.logCustomAdLoadFailed(0L, adType);
                break;
            }

            default: {
                // Native ad load failed

                long now = System.currentTimeMillis();
                AdManager manager = this.adManager;
                long durationMs = now - manager.loadStartTime;

                // Log native ad load failure
                String adType = "native";
                AnalyticsEvents.logCustomAdLoadFailed(durationMs, adType);

                error.getMessage();

                // Cleared so that a later load request can start again.
                manager.nativeLoading = false;

                // Notify pending callbacks of failure
                Iterator iterator = manager.pendingCallbacks.iterator();
                while (iterator.hasNext()) {
                    AdCallback callback = (AdCallback) iterator.next();

                    error.getMessage();

                    // Each pending callback gets the failure once and is then dropped.
                    callback.onNativeAdFailed();
                    iterator.remove();
                }
                break;
            }
        }
    }

    @Override
    public final void onAdImpression() {
        int type = this.adType;
        AdManager manager = this.adManager;

        switch (type) {

            case 0: {
                // Banner ad impression
                super.onAdImpression();

                // Log banner ad view event
                String adType = "banner";
                AnalyticsEvents.logAdView(adType);
                break;
            }

            default: {
                // Native ad impression

                // Log native ad view event
                String nativeAdType = "native";
                AnalyticsEvents.logAdView(nativeAdType);

                // Get today's date string
                String today = DateUtil.getToday();
                // Get current show count for today
                String key = "sp_ad_show_count_" + today;
                SharedPreferences prefs = PrefsHelper.prefs;
                int currentCount = prefs.getInt(key, 0);
                // Save the incremented show count
                String saveKey = "sp_ad_show_count_" + today;
                // Native impressions are counted per day, the same way as clicks.
                PrefsHelper.putInt(currentCount + 1, saveKey);

                // nativeAd must be non-null here. The displayed ad is marked expired, and then a
                // replacement load starts.
                manager.nativeAd.SetExpire();

                // Once the ad is displayed, load the next one
                manager.preloadNativeAd();
                break;
            }
        }
    }

    @Override
    public final void onAdLoaded() {
        int type = this.adType;
        AdManager manager = this.adManager;

        switch (type) {
            case 0: {
                // Banner ad loaded

                // Mark banner as loaded
                super.onAdLoaded();
                manager.bannerLoaded = true;

                // Log banner ad loaded event
                String adType = "banner";
                String price = "";
                // Banner loads report duration 0 and an empty price.
                AnalyticsEvents.logCustomAdLoaded(0L, adType, price);
                break;
            }

            default: {
                // Native ad loaded
                break;
            }
        }
    }

    @Override
    public final void onAdOpened() {
        int type = this.adType;

        switch (type) {
            case 0: {
                // Banner ad opened
                super.onAdOpened();
                break;
            }

            default: {
                // Native ad opened
                break;
            }
        }
    }

    @Override
    public final void onAdSwipeGestureClicked() {
        switch (this.adType) {
            case 0: {
                // Banner ad swipe gesture
                super.onAdSwipeGestureClicked();
                break;
            }

            default: {
                // Native ad swipe gesture

                break;
            }
        }
    }
}
