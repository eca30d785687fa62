package launch;

import android.os.CountDownTimer;

import com.telnoria.android.ui.splash.SplashActivity;

/**
 * The splash's wait for the app open ad: each tick moves the progress bar one of its 500 steps,
 * and when the max wait runs out without an ad shown, the launch goes on to the next screen.
 */
public final class AdTimeoutTimer extends CountDownTimer {
    public final SplashActivity activity;

    /** The splash passes its tick twice; the second is the timer's own tick again. */
    public AdTimeoutTimer(SplashActivity activity, long millisInFuture, long countDownInterval, long tick) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        activity.progressBar.setProgress(activity.progressBar.getProgress() + 1);
    }

    @Override
    public final void onFinish() {
        // An ad that is showing ends the launch itself, when it is dismissed.
        if (!activity.isAdShown) {
            activity.navigateToNextScreen();
        }
    }
}
