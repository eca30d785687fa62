/*
 * Holds one shared instance each of the app open, interstitial and reward ad managers.
 */
package com.telnoria.android.manager;

public abstract class AdManagerHolder2 {

    public static final AppOpenAdManager appOpenState = new AppOpenAdManager();

    public static final InterstitialAdState adLoader = new InterstitialAdState();

    public static final RewardAdManager adConfig = new RewardAdManager();
}
