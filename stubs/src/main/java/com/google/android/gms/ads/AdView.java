// Stand-in for Google Mobile Ads (play-services-ads): a banner view. Its load ends as the run set (MobileAds); a loaded banner
// reports its impression (and what it paid) once it is on screen, and a tap on it as a click.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdListener listener = new AdListener() { };
    private OnPaidEventListener paidListener;
    private boolean loaded;
    private boolean impressed;

    public AdView(Context context) {
        this(context, null);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            if (loaded) {
                listener.onAdClicked();
                listener.onAdOpened();
            }
        });
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize size) {
        float density = getResources().getDisplayMetrics().density;
        setMinimumWidth((int) (size.getWidth() * density));
        setMinimumHeight((int) (size.getHeight() * density));
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.paidListener = listener;
    }

    public void loadAd(AdRequest request) {
        MobileAds.endLoad(() -> {
            loaded = true;
            impressed = false;
            listener.onAdLoaded();
            reportImpression();
        }, listener::onAdFailedToLoad);
    }

    public void destroy() {
        loaded = false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        reportImpression();
    }

    private void reportImpression() {
        if (loaded && !impressed && isAttachedToWindow()) {
            impressed = true;
            listener.onAdImpression();
            MobileAds.paid(paidListener);
        }
    }
}
