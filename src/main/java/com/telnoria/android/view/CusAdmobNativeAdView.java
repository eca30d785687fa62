package com.telnoria.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * The ad slot of a screen or list row: a spinner until a banner (setBannerAdView) or a native ad
 * (setNativeAd) comes; the newest one replaces what it shows.
 */
public class CusAdmobNativeAdView extends FrameLayout {
    public final ProgressBar progressView;
    public AdView adView;
    public NativeAdView nativeAdView;

    public CusAdmobNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressView = new ProgressBar(context);
        addView(progressView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public boolean hasAd() {
        return adView != null || nativeAdView != null;
    }

    public void setBannerAdView(AdView banner) {
        clear();
        if (banner.getParent() != null) {
            ((ViewGroup) banner.getParent()).removeView(banner);
        }
        adView = banner;
        addView(banner);
    }

    public void setNativeAd(NativeAd ad) {
        clear();
        nativeAdView = new NativeAdView(getContext());
        nativeAdView.setNativeAd(ad);
        addView(nativeAdView);
    }

    private void clear() {
        progressView.setVisibility(GONE);
        removeView(adView);
        removeView(nativeAdView);
        adView = null;
        nativeAdView = null;
    }
}
