/*
 * Shows the tutorial page that asks for notification and battery-optimization exemptions,
 * animating its views in on first resume. Each view is bound and hidden in bindViews, which also
 * creates rxPermissions and registers two result launchers. initData wires the skip and allow
 * clicks to NotificationClickHandler. The flow runs: notifications, then battery exemption via
 * requestBatteryOptimization, then guide page 4 via goNext. Each step can return through
 * NotificationStatusCallback.
 */
package app.tutorial.ui;

import analytics.AnalyticsEvents;
import com.jakewharton.rxbinding4.view.RxView;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContracts;

import com.telnoria.android.R;
import com.telnoria.android.ui.guide.GuideActivity;
import com.telnoria.android.view.CustomerRippleLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.concurrent.TimeUnit;

import util.DimenUtils;
import app.ui.base.PresenterlessFragment;
import app.exec.ToastUtil;

public class NotificationFragment extends PresenterlessFragment {

    public TextView titleText;
    public TextView subtitleText;
    public ImageView iconImage;
    public LinearLayout step1Layout;
    public LinearLayout step2Layout;
    public CustomerRippleLayout confirmButton;

    /**
     * Used by NotificationClickHandler for the POST_NOTIFICATIONS request on API 33+.
     */
    public RxPermissions rxPermissions;
    public ActivityResultLauncher<Intent> settingsLauncher;
    public ActivityResultLauncher<Intent> batteryLauncher;
    /**
     * Keeps the popup event and entry animation to one run per fragment instance, rather than one
     * per resume.
     */
    public boolean animationShown;
    public static final int initialState = 0;
    /**
     * 10dp converted to pixels: the distance each view rises during its entry animation.
     */
    public final int slideDistance = DimenUtils.dpToPx(10.0f);

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_guide_notification;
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
    public final void initData() {
        // Relies on bindViews having set titleText and confirmButton first. The title acts as the
        // skip control (action 0). throttleFirst drops further clicks for one second after each
        // accepted click.
        RxView.clicks(this.titleText).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new NotificationClickHandler(this, 0));

        RxView.clicks(this.confirmButton).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new NotificationClickHandler(this, 1));
    }

    @Override
    public final void bindViews(View view) {
        this.titleText = (TextView) view.findViewById(R.id.tv_title);
        this.subtitleText = (TextView) view.findViewById(R.id.tv_subtitle);
        this.iconImage = (ImageView) view.findViewById(2131296609);
        this.step1Layout = (LinearLayout) view.findViewById(R.id.ll_step1);
        this.step2Layout = (LinearLayout) view.findViewById(R.id.ll_step2);
        this.confirmButton = (CustomerRippleLayout) view.findViewById(2131296789);

        // Hidden until the entry animation fades them in
        this.titleText.setVisibility(View.INVISIBLE);
        this.subtitleText.setVisibility(View.INVISIBLE);
        this.iconImage.setVisibility(View.INVISIBLE);
        this.step1Layout.setVisibility(View.INVISIBLE);
        this.step2Layout.setVisibility(View.INVISIBLE);
        this.confirmButton.setVisibility(View.INVISIBLE);

        // Without an activity, rxPermissions and both launchers are left null.
        ComponentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        this.rxPermissions = new RxPermissions(getActivity());
        ActivityResultRegistry registry = activity.getActivityResultRegistry();

        // Battery results go to callback action 0, which then calls goNext. Notification-settings
        // results go to action 1, which then calls requestBatteryOptimization.
        this.batteryLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                registry,
                new NotificationStatusCallback(this, 0));

        this.settingsLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                registry,
                new NotificationStatusCallback(this, 1));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!this.animationShown) {
            AnalyticsEvents.trackEvent("tutorial_notification_popup");
            this.animationShown = true;
            // Delays step by 200 ms from 0 to 1000. Each animation lasts 1000 ms, so the confirm
            // button finishes at 2000 ms.
            slideIn(this.titleText, 0);
            slideIn(this.subtitleText, 200);
            slideIn(this.iconImage, 400);
            slideIn(this.step1Layout, 600);
            slideIn(this.step2Layout, 800);
            slideIn(this.confirmButton, 1000);
        }
    }

    public final void goNext() {
        // Moves to page 4 only when the activity and context exist, the activity is not destroyed
        // and the fragment is not detached. Otherwise it does nothing.
        if (getActivity() != null && getContext() != null && !getActivity().isDestroyed() && !isDetached()) {
            ((GuideActivity) getActivity()).goToPage(4);
        }
    }

    /**
     * Same entry animation as TutorialOrderFragment, differing only in the last
     * FadeInAnimatorListener argument.
     */
    public final void slideIn(View view, int delay) {
        // The view starts slideDistance pixels below its place and rises to 0 while its alpha goes
        // from 0 to 1. Both animations take 1000 ms.
        ObjectAnimator translationYAnim = ObjectAnimator.ofFloat(view, "translationY", (float) this.slideDistance, 0.0f);
        translationYAnim.setDuration(1000);
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f);
        alphaAnim.addListener(new FadeInAnimatorListener(this, view, 2));
        alphaAnim.setDuration(1000);
        AnimatorSet animatorSet = new AnimatorSet();
        // Each playTogether call adds one animator with no ordering, so both start together after
        // the shared start delay.
        animatorSet.playTogether(translationYAnim);
        animatorSet.playTogether(alphaAnim);
        animatorSet.setStartDelay(delay);
        animatorSet.start();
    }

    public final void requestBatteryOptimization() {
        boolean needsRequest = false;
        // Below API 23 no exemption is requested, so needsRequest stays false and the page
        // advances directly.
        if (Build.VERSION.SDK_INT >= 23) {
            needsRequest = !ToastUtil.isBatteryOptimizationIgnored();
        }
        if (!needsRequest) {
            goNext();
            return;
        }
        // The package: URI limits the system request to this app. Its result returns through
        // NotificationStatusCallback action 0, which then calls goNext.
        Intent intent = new Intent("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
        intent.setData(Uri.parse("package:" + getContext().getPackageName()));
        this.batteryLauncher.launch(intent);
    }
}
