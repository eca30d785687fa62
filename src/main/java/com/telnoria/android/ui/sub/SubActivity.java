/*
 * Shows the subscription plans. createPresenter2 binds the views, wires the click listeners, links
 * the presenter to this view and registers it on EventBus. It then either posts a success event
 * for products the subscription manager already holds or opens a billing connection to fetch them,
 * keeping a loading overlay up until hideLoading. It also logs the show event with the sub_source
 * extra and starts three endlessly repeating glow animators, which onDestroy cancels. The three
 * select methods restyle the plan rows so exactly one is selected, and fill the trial and renewal
 * texts from the chosen product's pricing.
 */
package com.telnoria.android.ui.sub;

import C2.ScaleAnimationListener;
import C2.SubClickListener;
import subscription.SubPresenter;

import app.ui.base.LifecyclePresenter;

import app.normelin.AnimUpdateListener;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.telnoria.android.R;
import com.telnoria.android.TheApplication;
import com.telnoria.android.base.BaseActivity;
import com.telnoria.android.event.GPProductEvent;
import com.telnoria.android.event.SubProductLoadState;
import com.telnoria.android.manager.BillingResponseHandler;
import com.telnoria.android.manager.SubscriptionManager;
import com.telnoria.android.model.CusProductDetails;

import util.DimenUtils;

import analytics.AnalyticsEvents;
import org.greenrobot.eventbus.EventBus;

import java.util.List;

import addcode.ConstantClickListener;

public class SubActivity extends BaseActivity<SubPresenter> {
    public static final int ZERO_VALUE = 0;
    public FrameLayout loadingLayout;
    public ImageView backImageView;
    public TextView priceDescText, freeTrialText;
    public TextView closeTextView;
    public LinearLayout monthlyPlanLayout;
    public LinearLayout yearlyPlanLayout;
    public LinearLayout lifetimePlanLayout;
    public FrameLayout backFrame;
    public TextView monthlyTitleText;

    public TextView yearlyTitleText;
    public TextView monthlyPriceText;
    public TextView lifetimeTitleText;
    public View monthlyIndicator, yearlyIndicator, lifetimeIndicator;
    public ImageView leftGlowView, rightGlowView;
    public TextView manageText;
    public TextView restoreText;
    public ImageView shieldIconView;
    public ImageView crownIconView;
    public ImageView starIconView;
    /**
     * These animators repeat forever once started, so they must be cancelled in onDestroy.
     */
    private ValueAnimator animator, animator21, animator22;


    @Override
    public final int getLayoutId() {
        return R.layout.activity_vip;
    }

    @Override
    public final LifecyclePresenter createPresenter() {
        return new SubPresenter();
    }

    @Override
    public final void createPresenter2() {
        super.createPresenter2();
        backImageView = findViewById(R.id.back_view);
        backFrame = findViewById(R.id.frame_layout_back);
        leftGlowView = findViewById(R.id.imageView11);
        rightGlowView = findViewById(R.id.imageView12);
        closeTextView = findViewById(R.id.close_view);
        manageText = findViewById(R.id.manage_text);
        restoreText = findViewById(R.id.restore_text);
        loadingLayout = findViewById(R.id.loading_layout);
        //选择的套餐
        lifetimePlanLayout = findViewById(R.id.lifetime_plan);
        lifetimeIndicator = findViewById(R.id.new_lifetime_indicator);
        lifetimeTitleText = findViewById(R.id.lifetime_title);
        yearlyPlanLayout = findViewById(R.id.yearly_plan);
        yearlyTitleText = findViewById(R.id.yearly_title);
        yearlyIndicator = findViewById(R.id.new_yearly_indicator);
        monthlyPriceText = findViewById(R.id.monthly_price);
        monthlyPlanLayout = findViewById(R.id.monthly_plan);
        monthlyIndicator = findViewById(R.id.new_monthly_indicator);
        monthlyTitleText = findViewById(R.id.monthly_title);
        priceDescText = findViewById(R.id.price_desc);
        freeTrialText = findViewById(R.id.free_trial);
        shieldIconView = findViewById(R.id.iv_left);
        crownIconView = findViewById(R.id.iv);
        starIconView = findViewById(R.id.iv_right);

        backImageView.setOnClickListener(new SubClickListener(this, 0));
        backFrame.setOnClickListener(new SubClickListener(this, 1));
        monthlyPlanLayout.setOnClickListener(new SubClickListener(this, 2));
        yearlyPlanLayout.setOnClickListener(new SubClickListener(this, 3));
        lifetimePlanLayout.setOnClickListener(new SubClickListener(this, 4));
        loadingLayout.setOnClickListener(new ConstantClickListener(8));
        closeTextView.setOnClickListener(new SubClickListener(this, 5));
        // Attach the view before registering on EventBus, so an event posted below already finds
        // the presenter wired to this activity.
        presenter.view = this;
        EventBus.getDefault().register(presenter);
        ((SubActivity) presenter.view).loadingLayout.setVisibility(View.VISIBLE);
        SubscriptionManager manager = presenter.subscriptionManager;
        // Load the products, connecting to the billing service first when nothing is loaded yet
        if (!manager.connecting) {
            // When products are already held, Success is posted at once instead of reconnecting;
            // while a connection is in progress, no second connection starts.
            if (!manager.products.isEmpty()) {
                EventBus.getDefault().post(new GPProductEvent(SubProductLoadState.Success));
            } else {
                // The billing client is built once and reused. connecting is set before
                // startConnection, so reopening this screen in the meantime does not connect
                // again.
                if (manager.billingClient == null) {
                    BillingResponseHandler purchasesListener = new BillingResponseHandler(manager);
                    manager.billingClient = BillingClient.newBuilder(TheApplication.instance).setListener(purchasesListener).enablePendingPurchases().build();
                }
                manager.connecting = true;
                manager.billingClient.startConnection(new androidx.dynamicanimation.animation.a(manager, 23));
            }
        }
        // The sub_source extra, which may be null, is kept on the presenter and logged with the
        // show event.
        String subSource = getIntent().getStringExtra("sub_source");
        presenter.subSource = subSource;
        AnalyticsEvents.logCustomSubscription(subSource, "", 0, "", "show", "");
        // The glow animations run only when both glow views exist in the layout.
        if (leftGlowView != null && rightGlowView != null) {
            int dpValue = DimenUtils.dpToPx(45.0f);
            int screenWidth = DimenUtils.getScreenWidth(getApplicationContext()) - DimenUtils.dpToPx(50.0f);
            // magnification is the ratio of the screen width less dpToPx(50) to dpToPx(45). For
            // example, a 1080 px width with dpToPx giving 150 and 135 yields 930 / 135 ≈ 6.89.
            float magnification = screenWidth * 1.0f / dpValue;
            // Animates from 0 to 0.01 and back every 500 ms with an overshoot, passing
            // magnification and mode 0 to ScaleAnimationListener.
            animator = ValueAnimator.ofFloat(0f, 0.01f);
            animator.addUpdateListener(new ScaleAnimationListener(this, magnification, 0));
            animator.setInterpolator(new OvershootInterpolator());
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.setDuration(500);
            animator.start();
            // Restarts a linear 0 to 0.1 run every second for ScaleAnimationListener mode 1.
            animator21 = ValueAnimator.ofFloat(0f, 0.1f);
            animator21.addUpdateListener(new ScaleAnimationListener(this, magnification, 1));
            animator21.setInterpolator(new LinearInterpolator());
            animator21.setRepeatCount(ValueAnimator.INFINITE);
            animator21.setRepeatMode(ValueAnimator.RESTART);
            animator21.setDuration(1000);
            animator21.start();
            // Steps linearly from 0.4 through 0.3 to 0 each second and restarts, feeding
            // AnimUpdateListener with 2.
            animator22 = ValueAnimator.ofFloat(0.4f, 0.3f, 0.0f);
            animator22.addUpdateListener(new AnimUpdateListener(this, 2));
            animator22.setInterpolator(new LinearInterpolator());
            animator22.setRepeatCount(ValueAnimator.INFINITE);
            animator22.setRepeatMode(ValueAnimator.RESTART);
            animator22.setDuration(1000);
            animator22.start();
        }
    }

    @Override
    public void onDestroy() {
        // Cancel before super so that no repeating animator keeps firing listeners that hold this
        // activity after it is destroyed.
        if (animator != null) animator.cancel();
        if (animator21 != null) animator21.cancel();
        if (animator22 != null) animator22.cancel();
        super.onDestroy();
    }

    public final void hideLoading() {
        // Ends the loading state that createPresenter2 started.
        loadingLayout.setVisibility(View.GONE);
    }


    public final void selectMonthlyPlan(CusProductDetails productDetails) {
        // Only the monthly row is selected and its indicator turns black; the other two indicators
        // turn white.
        monthlyPlanLayout.setSelected(true);
        yearlyPlanLayout.setSelected(false);
        lifetimePlanLayout.setSelected(false);
        monthlyIndicator.setBackgroundResource(R.color.black);
        yearlyIndicator.setBackgroundResource(R.color.white);
        lifetimeIndicator.setBackgroundResource(R.color.white);
        monthlyTitleText.setTextColor(getResources().getColor(R.color.black));
        monthlyPriceText.setTextColor(getResources().getColor(R.color.white));
        lifetimeTitleText.setTextColor(getResources().getColor(R.color.white));
        // With a trial, every "7" in the templates is replaced by the free day count before
        // formatting with the first phase's price; for example, 3 free days turn each 7 into 3.
        // Without a trial, the trial text becomes INVISIBLE, which keeps its space, and the
        // no-trial renewal text is used.
        if (productDetails.isFreeTrail()) {
            freeTrialText.setVisibility(View.VISIBLE);
            freeTrialText.setText(String.format(getString(R.string.new_free_extra_price_desc).replace("7", String.valueOf(productDetails.getFreeDays())),
                    productDetails.getFirstPricePhase().getFormattedPrice()));
            priceDescText.setText(getString(R.string.new_renew_manage_desc).replace("7", String.valueOf(productDetails.getFreeDays())));
        } else {
            freeTrialText.setVisibility(View.INVISIBLE);
            priceDescText.setText(R.string.new_renew_manage_desc_no_trail);
        }
    }

    public final void selectYearlyPlan(CusProductDetails productDetails) {
        // Same pattern as selectMonthlyPlan for the yearly row, using its own trial template for
        // the extra price text.
        monthlyPlanLayout.setSelected(false);
        yearlyPlanLayout.setSelected(true);
        lifetimePlanLayout.setSelected(false);

        monthlyIndicator.setBackgroundResource(R.color.white);
        yearlyIndicator.setBackgroundResource(R.color.black);
        lifetimeIndicator.setBackgroundResource(R.color.white);

        monthlyTitleText.setTextColor(getResources().getColor(R.color.white));
        monthlyPriceText.setTextColor(getResources().getColor(R.color.black));
        lifetimeTitleText.setTextColor(getResources().getColor(R.color.white));

        if (productDetails.isFreeTrail()) {
            freeTrialText.setVisibility(View.VISIBLE);
            freeTrialText.setText(String.format(getString(R.string.new_year_free_trail_desc).replace("7", String.valueOf(productDetails.getFreeDays())),
                    productDetails.getFirstPricePhase().getFormattedPrice()));
            priceDescText.setText(getString(R.string.new_renew_manage_desc).replace("7", String.valueOf(productDetails.getFreeDays())));
        } else {
            freeTrialText.setVisibility(View.INVISIBLE);
            priceDescText.setText(R.string.new_renew_manage_desc_no_trail);
        }
    }

    public final void selectLifetimePlan(CusProductDetails productDetails) {
        // The lifetime row always ends with the no-trial renewal text, whatever its pricing.
        monthlyPlanLayout.setSelected(false);
        yearlyPlanLayout.setSelected(false);
        lifetimePlanLayout.setSelected(true);

        monthlyIndicator.setBackgroundResource(R.color.white);
        yearlyIndicator.setBackgroundResource(R.color.white);
        lifetimeIndicator.setBackgroundResource(R.color.black);

        monthlyTitleText.setTextColor(getResources().getColor(R.color.white));
        monthlyPriceText.setTextColor(getResources().getColor(R.color.white));
        lifetimeTitleText.setTextColor(getResources().getColor(R.color.black));


        List<ProductDetails.PricingPhase> pricePhases = productDetails.getAllPricePhase();
        // A single pricing phase hides the extra price text; with two or more phases, the
        // formatted prices of the first two fill the template.
        if (pricePhases.size() == 1) {
            freeTrialText.setVisibility(View.INVISIBLE);
        } else {
            ProductDetails.PricingPhase momePricePhase1 = pricePhases.get(0);
            ProductDetails.PricingPhase momePricePhase2 = pricePhases.get(1);
            freeTrialText.setText(getString(R.string.new_year_free_extra_price_desc,
                    momePricePhase1.getFormattedPrice(), momePricePhase2.getFormattedPrice()));
            freeTrialText.setVisibility(View.VISIBLE);
        }
        priceDescText.setText(R.string.new_renew_manage_desc_no_trail);
    }

}
