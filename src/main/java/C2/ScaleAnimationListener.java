/*
 * Drives the scale of one of SubActivity's two glow views from a running ValueAnimator. On each
 * frame the animated float f becomes an X scale of 1 + f and a Y scale of 1 + f × scale, so the
 * view grows from its natural size. The mode and the factor are fixed at construction. The
 * animator must produce Float values, or the cast throws a ClassCastException.
 */
package C2;

import android.animation.ValueAnimator;

import com.telnoria.android.ui.sub.SubActivity;

public final class ScaleAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final SubActivity activity;
    public final float scale;

    public ScaleAnimationListener(SubActivity subActivity, float scale, int mode) {
        this.mode = mode;
        this.activity = subActivity;
        this.scale = scale;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int mode = this.mode;
        float scale = this.scale;
        SubActivity subActivity = this.activity;
        // mode 0 scales the left glow view, any other mode the right one
        switch (mode) {
            case 0: {
                subActivity.getClass();
                Float animatedValue = (Float) valueAnimator.getAnimatedValue();
                subActivity.leftGlowView.setScaleX(animatedValue.floatValue() + 1.0f);
                // With scale 2 and an animated value of 0.5, the view becomes 1.5 times its width
                // and 2.0 times its height.
                subActivity.leftGlowView.setScaleY((animatedValue.floatValue() * scale) + 1.0f);
                break;
            }
            default: {
                subActivity.getClass();
                Float animatedValue = (Float) valueAnimator.getAnimatedValue();
                subActivity.rightGlowView.setScaleX(animatedValue.floatValue() + 1.0f);
                subActivity.rightGlowView.setScaleY((animatedValue.floatValue() * scale) + 1.0f);
                break;
            }
        }
    }
}
