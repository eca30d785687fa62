/*
 * Plain mutable holder for an interstitial ad's loaded flag, ad model, remote config and last
 * shown time, with no logic.
 */
package com.telnoria.android.manager;

import com.telnoria.android.model.AdmobInterstitialAdModel;
import com.telnoria.android.model.InterAdRemoteConfig;

public final class InterstitialAdState {
    public boolean isLoaded;
    public AdmobInterstitialAdModel admobAd;
    public InterAdRemoteConfig remoteConfig;
    public long lastShownTime;
}
