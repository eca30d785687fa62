package com.telnoria.android.ui.sub;

import C2.ScaleAnimationListener;
import C2.SubClickListener;
import subscription.SubPresenter;

import app.ui.base.LifecyclePresenter;

import app.normelin.AnimUpdateListener;

import policy.BatteryPolicy;

import billing.BillingConnector;
import billing.BillingResponse;
import billing.BillingResponses;
import billing.BillingServiceLink;
import billing.PricePhase;

import android.animation.ValueAnimator;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzhy;
import com.telnoria.android.R;
import com.telnoria.android.TheApplication;
import com.telnoria.android.base.BaseActivity;
import com.telnoria.android.event.GPProductEvent;
import com.telnoria.android.event.SubProductLoadState;
import com.telnoria.android.manager.BillingResponseHandler;
import com.telnoria.android.manager.SubscriptionManager;
import com.telnoria.android.model.CusProductDetails;

import util.DimenUtils;

import events.BillingLogger;
import org.greenrobot.eventbus.EventBus;

import java.util.List;

import addcode.ConstantClickListener;

/**
 * Subscription screen. It shows the monthly, yearly and lifetime plans from billing product
 * details and handles the billing connection when no products are cached.
 */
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
    public ImageView imageView11, imageView12;
    public TextView manageText;
    public TextView restoreText;
    public ImageView shieldIconView;
    public ImageView crownIconView;
    public ImageView starIconView;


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
        imageView11 = findViewById(R.id.imageView11);
        imageView12 = findViewById(R.id.imageView12);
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
        loadingLayout.setOnClickListener(new ConstantClickListener(View.GONE));
        closeTextView.setOnClickListener(new SubClickListener(this, 5));
        // The view is set before registering on EventBus, so an event delivered straight away
        // finds the view.
        presenter.view = this;
        EventBus.getDefault().register(presenter);
        ((SubActivity) presenter.view).loadingLayout.setVisibility(View.VISIBLE);
        SubscriptionManager manager = presenter.subscriptionManager;
        // Load the products, connecting to the billing service first when nothing is loaded yet
        connect:
        {
            if (!manager.connecting) {
                if (!manager.products.isEmpty()) {
                    EventBus.getDefault().post(new GPProductEvent(SubProductLoadState.Success));
                } else {
                    // The billing client is created lazily and reused on later visits.
                    if (manager.billingClient == null) {
                        BillingResponseHandler purchasesListener = new BillingResponseHandler(manager);
                        TheApplication context = TheApplication.instance;
                        // A missing application instance throws here, before connecting is marked
                        // true.
                        if (context == null) {
                            throw new IllegalArgumentException("Please provide a valid Context.");
                        }
                        manager.billingClient = new BillingConnector(context, purchasesListener);
                    }
                    // This is set before connecting, so a re-entry during the attempt skips this
                    // block.
                    manager.connecting = true;
                    BillingConnector client = manager.billingClient;
                    androidx.dynamicanimation.animation.a setupListener = new androidx.dynamicanimation.animation.a(manager, 23);
                    // An existing connection tells the listener CONNECTED right away.
                    if (client.isConnected()) {
                        zzb.zzj("BillingClient", "Service connection is valid. No need to re-initialize.");
                        client.logger.logSuccess(BatteryPolicy.successEntry(6));
                        setupListener.j(BillingResponses.CONNECTED);
                    } else {
                        BillingLogger logger;
                        BillingResponse result;
                        int errorCode;
                        zzhy logEntry;
                        // Connection state 1 means a connect is in progress, and state 3 means the
                        // client is closed and cannot be reused. Any other state starts a new
                        // setup.
                        if (client.connectionState == 1) {
                            zzb.zzk("BillingClient",
                                    "Client is already in the process of connecting to billing service.");
                            logger = client.logger;
                            result = BillingResponses.CONNECTING;
                            errorCode = 37;
                            logEntry = BatteryPolicy.failureEntry(errorCode, 6, result);
                        } else if (client.connectionState != 3) {
                            // The state is set to 1 before binding, so an overlapping call takes
                            // the already-connecting branch.
                            client.connectionState = 1;
                            zzb.zzj("BillingClient", "Starting in-app billing setup.");
                            client.serviceLink = new BillingServiceLink(client, setupListener);
                            Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                            intent.setPackage("com.android.vending");
                            // Only a service from the com.android.vending package is bound. The
                            // failure code depends on where this stops: 41 when no service
                            // resolves, 1 when it has no service info, 40 for a wrong package or
                            // no name, and 39 when the bind is refused.
                            List<ResolveInfo> list = client.appContext.getPackageManager().queryIntentServices(intent, 0);
                            int failureCode = 41;
                            if (list != null && !list.isEmpty()) {
                                ServiceInfo serviceInfo = list.get(0).serviceInfo;
                                if (serviceInfo != null) {
                                    String packageName = serviceInfo.packageName;
                                    String name = serviceInfo.name;
                                    if ("com.android.vending".equals(packageName) && name != null) {
                                        ComponentName component = new ComponentName(packageName, name);
                                        Intent bindIntent = new Intent(intent);
                                        bindIntent.setComponent(component);
                                        bindIntent.putExtra("playBillingLibraryVersion", client.versionName);
                                        if (client.appContext.bindService(bindIntent, client.serviceLink, 1)) {
                                            zzb.zzj("BillingClient", "Service was bonded successfully.");
                                            // A successful bind leaves the block and skips the
                                            // failure path, so no result is reported to the
                                            // listener here.
                                            break connect;
                                        }
                                        zzb.zzk("BillingClient", "Connection to Billing service is blocked.");
                                        failureCode = 39;
                                    } else {
                                        zzb.zzk("BillingClient", "The device doesn't have valid Play Store.");
                                        failureCode = 40;
                                    }
                                } else {
                                    failureCode = 1;
                                }
                            }
                            // Each failed bind resets the state to 0, so a later attempt can start
                            // setup again.
                            client.connectionState = 0;
                            zzb.zzj("BillingClient", "Billing service unavailable on device.");
                            logger = client.logger;
                            result = BillingResponses.SERVICE_UNAVAILABLE;
                            logEntry = BatteryPolicy.failureEntry(failureCode, 6, result);
                        } else {
                            zzb.zzk("BillingClient",
                                    "Client was already closed and can't be reused. Please create another instance.");
                            logger = client.logger;
                            result = BillingResponses.CLIENT_CLOSED;
                            errorCode = 38;
                            logEntry = BatteryPolicy.failureEntry(errorCode, 6, result);
                        }
                        // Every branch that is not connected logs its failure entry and passes its
                        // result to the listener.
                        logger.logFailure(logEntry);
                        setupListener.j(result);
                    }
                }
            }
        }
        // sub_source is null when this screen is opened without it, and the null is passed to the
        // presenter and the event as is.
        String subSource = getIntent().getStringExtra("sub_source");
        presenter.subSource = subSource;
        AnalyticsEvents.logCustomSubscription(subSource, "", 0, "", "show", "");
        // The animations run only when both images exist in the layout.
        if (imageView11 != null && imageView12 != null) {
            int dpValue = DimenUtils.dpToPx(45.0f);
            int screenWidth = DimenUtils.getScreenWidth(getApplicationContext()) - DimenUtils.dpToPx(50.0f);
            // This is the screen width minus 50 dp, divided by 45 dp. For example, a 360 dp wide
            // screen gives (360 - 50) / 45, about 6.9.
            float magnification = screenWidth * 1.0f / dpValue;
            // The first animator runs from 0 to 0.01 with overshoot and reverses every 500 ms. The
            // second runs from 0 to 0.1 and restarts every 1000 ms. Both repeat forever.
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 0.01f);
            animator.addUpdateListener(new ScaleAnimationListener(this, magnification, 0));
            animator.setInterpolator(new OvershootInterpolator());
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.setDuration(500);
            animator.start();
            ValueAnimator animator21 = ValueAnimator.ofFloat(0f, 0.1f);
            animator21.addUpdateListener(new ScaleAnimationListener(this, magnification, 1));
            animator21.setInterpolator(new LinearInterpolator());
            animator21.setRepeatCount(ValueAnimator.INFINITE);
            animator21.setRepeatMode(ValueAnimator.RESTART);
            animator21.setDuration(1000);
            animator21.start();
            ValueAnimator animator22 = ValueAnimator.ofFloat(0.4f, 0.3f, 0.0f);
            animator22.addUpdateListener(new AnimUpdateListener(this, 2));
            animator22.setInterpolator(new LinearInterpolator());
            animator22.setRepeatCount(ValueAnimator.INFINITE);
            animator22.setRepeatMode(ValueAnimator.RESTART);
            animator22.setDuration(1000);
            animator22.start();
        }
    }

    public final void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
    }


    /**
     * In each select method only the chosen plan is selected and gets a black indicator, and the
     * other two get white indicators.
     */
    public final void selectMonthlyPlan(CusProductDetails productDetails) {
        monthlyPlanLayout.setSelected(true);
        yearlyPlanLayout.setSelected(false);
        lifetimePlanLayout.setSelected(false);
        monthlyIndicator.setBackgroundResource(R.color.black);
        yearlyIndicator.setBackgroundResource(R.color.white);
        lifetimeIndicator.setBackgroundResource(R.color.white);
        monthlyTitleText.setTextColor(getResources().getColor(R.color.black));
        monthlyPriceText.setTextColor(getResources().getColor(R.color.white));
        lifetimeTitleText.setTextColor(getResources().getColor(R.color.white));
        // In the trial text, the 7 from the resource string is replaced with the trial length. For
        // example, a 3-day trial shows 3.
        if (productDetails.isFreeTrail()) {
            freeTrialText.setVisibility(View.VISIBLE);
            freeTrialText.setText(getString(R.string.new_free_extra_price_desc, productDetails.getFirstPricePhase().formattedPrice)
                    .replace("7", String.valueOf(productDetails.getFreeDays())));
            priceDescText.setText(getString(R.string.new_renew_manage_desc).replace("7", String.valueOf(productDetails.getFreeDays())));
        } else {
            freeTrialText.setVisibility(View.INVISIBLE);
            priceDescText.setText(R.string.new_renew_manage_desc_no_trail);
        }
    }

    public final void selectYearlyPlan(CusProductDetails productDetails) {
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
            freeTrialText.setText(getString(R.string.new_year_free_trail_desc, productDetails.getFirstPricePhase().formattedPrice)
                    .replace("7", String.valueOf(productDetails.getFreeDays())));
            priceDescText.setText(getString(R.string.new_renew_manage_desc).replace("7", String.valueOf(productDetails.getFreeDays())));
        } else {
            freeTrialText.setVisibility(View.INVISIBLE);
            priceDescText.setText(R.string.new_renew_manage_desc_no_trail);
        }
    }

    public final void selectLifetimePlan(CusProductDetails productDetails) {
        monthlyPlanLayout.setSelected(false);
        yearlyPlanLayout.setSelected(false);
        lifetimePlanLayout.setSelected(true);

        monthlyIndicator.setBackgroundResource(R.color.white);
        yearlyIndicator.setBackgroundResource(R.color.white);
        lifetimeIndicator.setBackgroundResource(R.color.black);

        monthlyTitleText.setTextColor(getResources().getColor(R.color.white));
        monthlyPriceText.setTextColor(getResources().getColor(R.color.white));
        lifetimeTitleText.setTextColor(getResources().getColor(R.color.black));


        // With one price phase there is no trial text. With more phases, only the first two prices
        // fill the text.
        List<PricePhase> pricePhases = productDetails.getAllPricePhase();
        if (pricePhases.size() == 1) {
            freeTrialText.setVisibility(View.INVISIBLE);
        } else {
            PricePhase momePricePhase1 = pricePhases.get(0);
            PricePhase momePricePhase2 = pricePhases.get(1);
            freeTrialText.setText(getString(R.string.new_year_free_extra_price_desc,
                    momePricePhase1.formattedPrice, momePricePhase2.formattedPrice));
            freeTrialText.setVisibility(View.VISIBLE);
        }
        priceDescText.setText(R.string.new_renew_manage_desc_no_trail);
    }

}
