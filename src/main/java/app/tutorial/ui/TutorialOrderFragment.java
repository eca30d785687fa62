/*
 * Shows the tutorial page that offers to import orders, with a title, a subtitle, an image, four
 * steps and a confirm button. bindViews finds and hides every view and also wires the clicks: the
 * title is the skip control (action 0) and the button is the import control. On the first resume,
 * onResume logs a popup event and slides each view in with staggered delays using slideIn, as
 * NotificationFragment does.
 */
package app.tutorial.ui;

import analytics.AnalyticsEvents;
import com.jakewharton.rxbinding4.view.RxView;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnoria.android.R;
import com.telnoria.android.view.CustomerRippleLayout;

import java.util.concurrent.TimeUnit;

import util.DimenUtils;
import app.ui.base.PresenterlessFragment;

public class TutorialOrderFragment extends PresenterlessFragment {

    public TextView titleText;
    public TextView subtitleText;
    public ImageView iconImage;
    public TextView step1Text;
    public TextView step2Text;
    public TextView step3Text;
    public TextView step4Text;
    public CustomerRippleLayout confirmButton;

    /**
     * 10dp converted to pixels: how far below its final place each view begins its animation.
     */
    public final int slideDistance = DimenUtils.dpToPx(10.0f);
    /**
     * Ensures the popup event and animation happen only on the first resume of this instance.
     */
    public boolean animationShown;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_guide_order;
    }

    @Override
    public final String getTitle() {
        return null;
    }

    @Override
    public final int getTitleRes() {
        return 0;
    }

    @Override
    public final void bindViews(View view) {
        this.titleText = (TextView) view.findViewById(R.id.tv_title);
        this.subtitleText = (TextView) view.findViewById(R.id.tv_subtitle);
        this.iconImage = (ImageView) view.findViewById(R.id.iv_image);
        this.step1Text = (TextView) view.findViewById(R.id.tv_step1);
        this.step2Text = (TextView) view.findViewById(R.id.tv_step2);
        this.step4Text = (TextView) view.findViewById(R.id.tv_step4);
        this.step3Text = (TextView) view.findViewById(R.id.tv_step3);
        this.confirmButton = (CustomerRippleLayout) view.findViewById(R.id.rl_confirm);

        // Hidden until the entry animation fades them in
        this.titleText.setVisibility(View.INVISIBLE);
        this.subtitleText.setVisibility(View.INVISIBLE);
        this.iconImage.setVisibility(View.INVISIBLE);
        this.step1Text.setVisibility(View.INVISIBLE);
        this.step2Text.setVisibility(View.INVISIBLE);
        this.step3Text.setVisibility(View.INVISIBLE);
        this.step4Text.setVisibility(View.INVISIBLE);
        this.confirmButton.setVisibility(View.INVISIBLE);

        // Clicks are wired here, while the views are known to be bound. throttleFirst accepts at
        // most one click per second per view.
        RxView.clicks(this.titleText).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new TutorialOrderClickHandler(this, 0));

        RxView.clicks(this.confirmButton).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new TutorialOrderClickHandler(this, 1));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!this.animationShown) {
            AnalyticsEvents.trackEvent("tutorial_order_popup");
            this.animationShown = true;
            // Steps 1 and 2 start together at 600 ms, and steps 3 and 4 together at 800 ms. The
            // button starts at 900 ms and finishes at 1900 ms, given the 1000 ms duration.
            slideIn(this.titleText, 0);
            slideIn(this.subtitleText, 200);
            slideIn(this.iconImage, 400);
            slideIn(this.step1Text, 600);
            slideIn(this.step2Text, 600);
            slideIn(this.step3Text, 800);
            slideIn(this.step4Text, 800);
            slideIn(this.confirmButton, 900);
        }
    }

    public final void slideIn(View view, int delay) {
        // Moves the view up from slideDistance pixels to 0 while fading alpha from 0 to 1 over
        // 1000 ms.
        ObjectAnimator translationYAnim = ObjectAnimator.ofFloat(view, "translationY", (float) this.slideDistance, 0.0f);
        translationYAnim.setDuration(1000);
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f);
        // The listener is attached to the alpha animation with this page's argument 1.
        alphaAnim.addListener(new FadeInAnimatorListener(this, view, 1));
        alphaAnim.setDuration(1000);
        AnimatorSet animatorSet = new AnimatorSet();
        // Two single-item playTogether calls put both animators in one set. They start at the same
        // moment, after the given delay.
        animatorSet.playTogether(translationYAnim);
        animatorSet.playTogether(alphaAnim);
        animatorSet.setStartDelay(delay);
        animatorSet.start();
    }
}
