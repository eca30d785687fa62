package app.popup;

import android.view.View;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.telnoria.android.manager.AdCallback;
import com.telnoria.android.ui.shipping.addcode.AddCodeActivity;
import com.telnoria.android.view.CusAdmobNativeAdView;

/**
 * Shows the banner or native ad that AdManager hands a screen in that screen's ad view (kind 1: the
 * add screen), and hides the view when no ad comes.
 */
public final class PopupListener implements AdCallback {
    public final Object target;
    public final int kind;

    public PopupListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void showBanner(AdView adView) {
        CusAdmobNativeAdView view = ((AddCodeActivity) target).nativeAdView;
        view.setVisibility(View.VISIBLE);
        view.setBannerAdView(adView);
    }

    @Override
    public final void onNativeAdReady(NativeAd ad) {
        CusAdmobNativeAdView view = ((AddCodeActivity) target).nativeAdView;
        view.setVisibility(View.VISIBLE);
        view.setNativeAd(ad);
    }

    @Override
    public final void onNativeAdFailed() {
        ((AddCodeActivity) target).nativeAdView.setVisibility(View.GONE);
    }
}
