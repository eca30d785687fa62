/*
 * Animator callbacks whose effect depends on kind: kinds 0 to 3 make the target view visible when
 * its animation starts. Kind 3 also clears an ImageView's image alpha on every repeat, and kind 4
 * starts a second AnimatorSet 1.5 seconds after the first ends. Other kinds only call the
 * adapter's empty defaults.
 */
package app.tutorial.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.view.View;
import android.widget.ImageView;

public final class FadeInAnimatorListener extends AnimatorListenerAdapter {
  public final int kind;
  /**
   * Must match kind: a View for kinds 0 to 2, an ImageView for kind 3 and an AnimatorSet for kind
   * 4, or the cast throws ClassCastException.
   */
  public final Object target;
  public final Object owner;

  public FadeInAnimatorListener(Object owner, Object target, int kind) {
    this.kind = kind;
    this.owner = owner;
    this.target = target;
  }

  @Override
  public void onAnimationEnd(Animator animator) {
    switch (this.kind) {
      case 4:
        super.onAnimationEnd(animator);
        AnimatorSet next = (AnimatorSet) this.target;
        // The delay is set on the next set each time, so it waits 1500 ms after this animation
        // finishes before starting.
        next.setStartDelay(1500L);
        next.start();
        return;
      default:
        super.onAnimationEnd(animator);
    }
  }

  @Override
  public void onAnimationRepeat(Animator animator) {
    switch (this.kind) {
      // Each repeat makes the image fully transparent again, so every cycle begins from image
      // alpha 0.
      case 3:
        super.onAnimationRepeat(animator);
        ((ImageView) this.target).setImageAlpha(0);
        return;
      default:
        super.onAnimationRepeat(animator);
    }
  }

  @Override
  public void onAnimationStart(Animator animator) {
    int kind = this.kind;
    Object target = this.target;
    float startAlpha = 0.0F;
    // Kinds 0 to 2 start the view fully transparent and then make it visible.
    // The fade therefore begins from alpha 0, not from whatever alpha the view had. Kind 3 only
    // makes the view visible.
    switch (kind) {
      case 0:
        super.onAnimationStart(animator);
        View view = (View) target;
        view.setAlpha(startAlpha);
        view.setVisibility(View.VISIBLE);
        return;
      case 1:
        super.onAnimationStart(animator);
        view = (View) target;
        view.setAlpha(startAlpha);
        view.setVisibility(View.VISIBLE);
        return;
      case 2:
        super.onAnimationStart(animator);
        view = (View) target;
        view.setAlpha(startAlpha);
        view.setVisibility(View.VISIBLE);
        return;
      case 3:
        super.onAnimationStart(animator);
        view = ((ImageView) target);
        view.setVisibility(View.VISIBLE);
        return;
      default:
        super.onAnimationStart(animator);
    }
  }
}
