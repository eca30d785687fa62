/*
 * Routes ad loading results to one track row: a banner or native ad is shown in the holder's ad
 * view, which is made visible first, and a failed native ad hides the view so the row takes up no
 * space.
 */
package app.home;

import android.view.View;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAd;

import com.telnoria.android.manager.AdCallback;

public final class AdLoadListener implements AdCallback {
    public final TrackViewHolder holder;

    public AdLoadListener(TrackViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void showBanner(AdView adView) {
        holder.adView.setVisibility(View.VISIBLE);
        holder.adView.setBannerAdView(adView);
    }

    @Override
    public final void onNativeAdFailed() {
        holder.adView.setVisibility(View.GONE);
    }

    @Override
    public final void onNativeAdReady(NativeAd ad) {
        holder.adView.setVisibility(View.VISIBLE);
        holder.adView.setNativeAd(ad);
    }
}
