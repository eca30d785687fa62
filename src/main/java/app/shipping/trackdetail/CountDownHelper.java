package app.shipping.trackdetail;

import android.app.Dialog;
import android.os.CountDownTimer;

import com.telnoria.android.ui.splash.SplashActivity;

/**
 * A countdown whose owner the kind picks. Kind 0: a limited-time offer dialog, closed when its time
 * is up. Kind 1: the splash, whose progress bar moves one step a tick and which then goes on to the
 * next screen.
 */
public final class CountDownHelper extends CountDownTimer {
    public final Object owner;
    public final int kind;

    public CountDownHelper(Object owner, long millisInFuture, long countDownInterval, int kind) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        if (kind == 1) {
            SplashActivity activity = (SplashActivity) owner;
            activity.progressBar.setProgress(activity.progressBar.getProgress() + 1);
        }
    }

    @Override
    public final void onFinish() {
        if (kind == 1) {
            ((SplashActivity) owner).navigateToNextScreen();
        } else {
            ((Dialog) owner).dismiss();
        }
    }
}
