package com.telnoria.android.manager;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.telnoria.android.TheApplication;
import com.telnoria.android.model.LoginRsp;
import com.telnoria.android.ui.sub.SubTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;

import ads.RewardAdCallback;
import app.storage.PrefsHelper;
import backend.Backend;

/**
 * The rules every ad rests on: only users without a subscription see ads, and each ad stops at its
 * daily cap, counted from its impressions.
 */
@RunWith(RobolectricTestRunner.class)
public class AdRulesTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Before
    public void setUp() throws Exception {
        ApiClientFactory.baseUrl = "http://127.0.0.1:" + Backend.start(0, "backend/catalogue.json") + "/";
        PrefsHelper.prefs.edit().clear().commit();
        Map<String, String> remote = new HashMap<>();
        remote.put("remote_control", "{}");
        remote.put("ad_config", "{\"ad_open\":true,\"max_show\":1,\"max_click\":5,\"detail_cover_ad\":true,\"banner_2_native\":false}");
        remote.put("app_open_config", "{\"ad_open\":true,\"max_show\":1,\"max_click\":5,\"show_interval\":0}");
        remote.put("reward_ad_config", "{\"ad_open\":true,\"max_show\":1,\"show_interval\":0}");
        SubTestSupport.offerPlans(remote);
        ShadowLooper.idleMainLooper();
        MobileAds.setLoadError(null);
        LoginSessionHolder.session.loginInfo = new LoginRsp.LoginInfo();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    @Test
    public void adsAreOnlyForUsersWithoutASubscription() throws Exception {
        assertTrue(AdManagerHolder.adManager.canShowAd());
        assertTrue(AdManagerHolder2.adConfig.canShow(true));
        assertTrue(AdManagerHolder2.appOpenState.canShowAppOpenAd());
        SubTestSupport.subscribe();
        assertFalse(AdManagerHolder.adManager.canShowAd());
        assertFalse(AdManagerHolder2.adConfig.canShow(false));
        assertFalse(AdManagerHolder2.appOpenState.canShowAppOpenAd());
    }

    @Test
    public void eachAdStopsAtItsDailyCap() {
        assertTrue(AdManagerHolder2.appOpenState.canShowAppOpenAd());
        AppOpenAd.load(activity, "app-open", new AdRequest.Builder().build(), new AppOpenAdCallback());
        ShadowLooper.idleMainLooper();
        AdManagerHolder2.appOpenState.adModel.getAppOpenAd().show(activity);
        ShadowLooper.idleMainLooper();
        assertFalse(AdManagerHolder2.appOpenState.canShowAppOpenAd());

        assertTrue(AdManagerHolder2.adConfig.canShow(true));
        AdManagerHolder2.adConfig.requestAd(true, new RewardAdCallback() {
            @Override
            public void onAdLoaded(RewardedAd rewardedAd) {
                rewardedAd.show(activity, reward -> { });
            }

            @Override
            public void onAdFailedToLoad() {
            }

            @Override
            public void onAdDismissed() {
            }
        });
        ShadowLooper.idleMainLooper();
        assertFalse(AdManagerHolder2.adConfig.canShow(true));
        // Without the frequency check (the add screen's ask) the rewarded ad is still offered.
        assertTrue(AdManagerHolder2.adConfig.canShow(false));

        AdManager adManager = AdManagerHolder.adManager;
        assertTrue(adManager.canShowAd());
        NativeAd[] shown = new NativeAd[1];
        adManager.nativeLoader = new com.google.android.gms.ads.AdLoader.Builder(TheApplication.instance, "native")
                .forNativeAd(new NativeAdListener(adManager)).withAdListener(new AdEventListener(adManager, 1)).build();
        adManager.requestNativeAd(new AdCallback() {
            @Override
            public void showBanner(com.google.android.gms.ads.AdView adView) {
            }

            @Override
            public void onNativeAdReady(NativeAd nativeAd) {
                shown[0] = nativeAd;
            }

            @Override
            public void onNativeAdFailed() {
            }
        }, "tracking_detail_popup");
        ShadowLooper.idleMainLooper();
        NativeAdView adView = new NativeAdView(activity);
        activity.setContentView(adView);
        adView.setNativeAd(shown[0]);
        ShadowLooper.idleMainLooper();
        assertFalse(adManager.canShowAd());
    }
}
