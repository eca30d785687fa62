/*
 * Applies each animation frame's float value to a view chosen by mode. Modes 0 and 1 move the
 * TextQueueFragment's message view vertically, and any other mode sets the alpha of the
 * SubActivity's rightGlowView.
 */
package app.normelin;

import android.animation.ValueAnimator;

import com.telnoria.android.ui.sub.SubActivity;

public final class AnimUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final Object target;

    public AnimUpdateListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        Object target = this.target;
        // target must match the cast for its mode, and the animator must produce Float values, as
        // TextQueueFragment's ofFloat animators do; otherwise a ClassCastException follows.
        switch (mode) {
            case 0:
                TextQueueFragment fragment = (TextQueueFragment) target;
                float floatValue = (Float) valueAnimator.getAnimatedValue();
                fragment.messageView.setTranslationY(floatValue);
                break;
            case 1:
                TextQueueFragment fragment1 = (TextQueueFragment) target;
                floatValue = (Float) valueAnimator.getAnimatedValue();
                fragment1.messageView.setTranslationY(floatValue);
                break;
            default:
                ((SubActivity) target).rightGlowView.setAlpha(((Float) valueAnimator.getAnimatedValue()).floatValue());
        }
    }
}
