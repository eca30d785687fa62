package launch;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.telnoria.android.ui.splash.SplashActivity;

/**
 * Answer of the consent update that SplashActivity requests on each resume. Whether the update
 * succeeds or fails, the splash goes on to its app open ad, which runs once per screen.
 */
public final class ConsentInfoListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener,
        ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final SplashActivity activity;

    public ConsentInfoListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        activity.loadAppOpenAd();
    }

    @Override
    public final void onConsentInfoUpdateFailure(FormError error) {
        activity.loadAppOpenAd();
    }
}
