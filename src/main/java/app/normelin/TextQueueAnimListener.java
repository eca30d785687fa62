/*
 * Drives the queue's show-and-hide cycle. Mode 0 listens to the fragment's slide-in animator and
 * mode 1 to its slide-out animator, and each starts the other, with the head of pendingMessages as
 * the shown text. For a queue of "a" and "b", slide-in shows "a", and with two queued the
 * slide-out starts at once for 200 ms. Its end removes "a" and slides in "b", which then waits
 * 1500 ms and leaves over 500 ms. The cycle stops once the queue is empty.
 */
package app.normelin;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class TextQueueAnimListener extends AnimatorListenerAdapter {
    public final TextQueueFragment fragment;
    public final int mode;

    public TextQueueAnimListener(TextQueueFragment fragment, int mode) {
        super();
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (mode) {
            case 0: {
                final TextQueueFragment fragment = this.fragment;
                super.onAnimationEnd(animator);
                // One message or none means nothing else waits, so the shown text lingers before
                // leaving. When more are waiting, it leaves at once.
                if (fragment.pendingMessages.size() <= 1) {
                    fragment.slideOutAnimator.setStartDelay(1500L);
                    fragment.slideOutAnimator.setDuration(500L);
                } else {
                    fragment.slideOutAnimator.setStartDelay(0L);
                    fragment.slideOutAnimator.setDuration(200L);
                }
                fragment.slideOutAnimator.start();
                break;
            }
            default: {
                final TextQueueFragment fragment = this.fragment;
                super.onAnimationEnd(animator);
                if (fragment.pendingMessages.size() != 0) {
                    fragment.pendingMessages.remove(0);
                    if (fragment.pendingMessages.size() > 0) {
                        fragment.slideInAnimator.start();
                    }
                }
            }
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        switch (mode) {
            case 0:
                final TextQueueFragment fragment = this.fragment;
                super.onAnimationStart(animator);
                if (fragment.pendingMessages.size() == 0) {
                    fragment.slideInAnimator.cancel();
                } else {
                    final String text = (String) fragment.pendingMessages.get(0);
                    fragment.messageView.setText(text);
                }
                break;
            default:
                super.onAnimationStart(animator);
        }
    }
}
