package androidx.dynamicanimation.animation;

import analytics.AnalyticsEvents;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;

import androidx.activity.result.ActivityResultCallback;

import billing.BillingResult;
import billing.BillingResults;
import billing.BillingService;
import billing.ProductQuery;
import billing.ProductQueryTask;
import billing.ProductSpec;

import com.google.android.gms.internal.play_billing.zzaf;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.tasks.OnSuccessListener;
import com.telnoria.android.event.GPProductEvent;
import com.telnoria.android.event.SubProductLoadState;
import com.telnoria.android.manager.BillingResponseHandler;
import com.telnoria.android.manager.LoginSession;
import com.telnoria.android.manager.LoginCallback;
import com.telnoria.android.manager.RemoteConfigManager;
import com.telnoria.android.manager.SubscriptionManager;
import com.telnoria.android.model.LoginRsp;
import com.telnoria.android.model.SubProductConfig;
import com.telnoria.android.ui.login.emailregister.EmailRegisterActivity;
import com.telnoria.android.ui.login.loginemail.LoginEmailActivity;
import com.telnoria.android.ui.login.verifyemail.VerifyEmailActivity;
import com.telnoria.android.ui.main.MainActivity;

import org.greenrobot.eventbus.EventBus;
import event.Holder;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import logging.BillingLogs;

import notification.NotificationChecker;

import mvp.BasePresenter;

import register.EmailRegisterContract;
import register.EmailRegisterPresenter;
import register.PresenterHolder;

import signin.LoginEmailContract;
import signin.LoginEmailPresenter;

import app.storage.PrefsHelper;

import app.exec.ToastUtil;

/**
 * One class serving many callback roles: a_2 picks the role, and b holds the object that role
 * works on. Each method casts b to the type its role expects, so a_2 and the type of b must always
 * agree.
 */
public final class a implements ActivityResultCallback, OnSuccessListener, LoginCallback {
    // Selects which of the merged callbacks this instance acts as.
    public final int a_2;
    public Object b;

    public a(Object target, int kind) {
        this.a_2 = kind;
        this.b = target;
    }

    /**
     * The argument is not stored, so b stays null until someone assigns it; j fills it with the
     * product list.
     */
    public a(Object target) {
        this.a_2 = 5;
    }

    /**
     * Accepts only "data:image...;base64,<payload>" and returns the decoded payload bytes. A
     * missing prefix, a missing comma or a header without ";base64" each throw
     * IllegalArgumentException.
     */
    public static ByteArrayInputStream i(String url) {
        if (!url.startsWith("data:image")) {
            throw new IllegalArgumentException("Not a valid image data URL.");
        }
        int commaPos = url.indexOf(',');
        if (commaPos == -1) {
            throw new IllegalArgumentException("Missing comma in data URL.");
        }
        // Only the header before the first comma is checked, so commas later in the payload do not
        // affect the split.
        if (url.substring(0, commaPos).endsWith(";base64")) {
            byte[] decodedBytes = Base64.decode(url.substring(commaPos + 1), 0);
            return new ByteArrayInputStream(decodedBytes);
        }
        throw new IllegalArgumentException("Not a base64 image data URL.");
    }

    @Override
    public void onActivityResult(Object result) {
        // Every kind handles the return from notification settings.
        switch (this.a_2) {
            default:
                // Reads the permission state again after returning from settings, then logs it and
                // stores it as the last known status.
                MainActivity mainActivity = (MainActivity) this.b;
                boolean hasPermission = new NotificationChecker(mainActivity).isEnabled();
                AnalyticsEvents.logNotificationTurn(hasPermission ? "on" : "off", "setting");
                PrefsHelper.putBoolean("sp_last_notification_status", hasPermission);
                return;
        }
    }

    @Override
    public void g(LoginRsp rsp) {
        // Kind 27 handles the email register screen; every other kind handles the email login
        // screen. Both hide the loading view (8 is GONE) before anything else.
        switch (this.a_2) {
            case 27:
                BasePresenter basePresenter = (EmailRegisterPresenter) (EmailRegisterContract) ((PresenterHolder) this.b).presenter;
                ((EmailRegisterActivity) basePresenter.view).loadingLayout.setVisibility(8);
                // Registration needs both errCode 0 and non-null data, because the email is read
                // from data. Login only checks errCode.
                if (rsp.errCode != 0 || rsp.data == null) {
                    EmailRegisterActivity emailRegisterActivity = (EmailRegisterActivity) basePresenter.view;
                    String errorMessage = LoginSession.getErrorMessage(rsp.errCode);
                    emailRegisterActivity.getClass();
                    ToastUtil.show(errorMessage);
                    emailRegisterActivity.passwordInput.setText("");
                    return;
                }
                LoginRsp.LoginInfo loginInfo = rsp.data;
                EmailRegisterActivity emailRegisterActivity2 = (EmailRegisterActivity) basePresenter.view;
                emailRegisterActivity2.getClass();
                ToastUtil.show(2131755487);
                Intent intent = new Intent(emailRegisterActivity2, (Class<?>) MainActivity.class);
                // 268468224 is NEW_TASK | CLEAR_TASK, so MainActivity replaces the whole back
                // stack. VerifyEmailActivity is then started on top of it.
                intent.setFlags(268468224);
                emailRegisterActivity2.startActivity(intent);
                Intent intent2 = new Intent(emailRegisterActivity2, (Class<?>) VerifyEmailActivity.class);
                intent2.putExtra("USER_EMAIL", loginInfo.email);
                emailRegisterActivity2.startActivity(intent2);
                emailRegisterActivity2.finish();
                return;
            default:
                BasePresenter basePresenter2 = (LoginEmailPresenter) (LoginEmailContract) ((PresenterHolder) this.b).presenter;
                ((LoginEmailActivity) basePresenter2.view).loadingOverlay.setVisibility(8);
                if (rsp.errCode != 0) {
                    LoginEmailActivity loginEmailActivity = (LoginEmailActivity) basePresenter2.view;
                    String errorMessage2 = LoginSession.getErrorMessage(rsp.errCode);
                    loginEmailActivity.passwordInput.setText("");
                    ToastUtil.show(errorMessage2);
                    return;
                }
                LoginEmailActivity loginEmailActivity2 = (LoginEmailActivity) basePresenter2.view;
                loginEmailActivity2.getClass();
                ToastUtil.show(2131755301);
                Intent intent3 = new Intent(loginEmailActivity2, (Class<?>) MainActivity.class);
                intent3.setFlags(268468224);
                loginEmailActivity2.startActivity(intent3);
                loginEmailActivity2.finish();
                return;
        }
    }

    @Override
    public void h(Throwable throwable) {
        // On register failure the throwable's own message is shown. On login failure the generic
        // text for code -1 is shown. Both clear the password field.
        switch (this.a_2) {
            case 27:
                BasePresenter basePresenter = (EmailRegisterPresenter) (EmailRegisterContract) ((PresenterHolder) this.b).presenter;
                ((EmailRegisterActivity) basePresenter.view).loadingLayout.setVisibility(8);
                EmailRegisterActivity emailRegisterActivity = (EmailRegisterActivity) basePresenter.view;
                String message = throwable.getMessage();
                emailRegisterActivity.getClass();
                ToastUtil.show(message);
                emailRegisterActivity.passwordInput.setText("");
                return;
            default:
                BasePresenter basePresenter2 = (LoginEmailPresenter) (LoginEmailContract) ((PresenterHolder) this.b).presenter;
                LoginEmailActivity loginEmailActivity = (LoginEmailActivity) basePresenter2.view;
                String errorMessage = LoginSession.getErrorMessage(-1);
                loginEmailActivity.passwordInput.setText("");
                ToastUtil.show(errorMessage);
                ((LoginEmailActivity) basePresenter2.view).loadingOverlay.setVisibility(8);
                return;
        }
    }

    // Requests the subscription product details once billing setup has finished.
    public void j(BillingResult billingResult) {
        SubscriptionManager subscriptionManager = (SubscriptionManager) this.b;
        // Reset before anything else, so a failed setup also leaves the products marked as not
        // loaded.
        subscriptionManager.loaded = false;
        if (billingResult.responseCode != 0) {
            EventBus.getDefault().post(new GPProductEvent(SubProductLoadState.Failed, "BillingSetupFailed failed"));
            billingResult.toString();
            return;
        }
        subscriptionManager.getClass();
        ArrayList arrayList = new ArrayList();
        for (Map.Entry entry : (Set<Map.Entry>) subscriptionManager.cache.entrySet()) {
            SubProductConfig.ProductConfig productConfig = (SubProductConfig.ProductConfig) entry.getValue();
            // Only entries with a non-zero status and a non-empty product id are queried, and all
            // of them as "subs".
            if (productConfig.getStatus() != 0 && !TextUtils.isEmpty(productConfig.getProductId())) {
                Holder productBuilder = new Holder(26, null);
                productBuilder.first = productConfig.getProductId();
                productBuilder.second = "subs";
                if (productBuilder.first == null) {
                    throw new IllegalArgumentException("Product id must be provided.");
                }
                arrayList.add(new ProductSpec(productBuilder));
            }
        }
        // An empty list posts a Failed event and returns, so the emptiness check below never
        // throws here.
        if (arrayList.isEmpty()) {
            EventBus.getDefault().post(new GPProductEvent(SubProductLoadState.Failed, "no config found"));
            return;
        }
        a productListHolder = new a((Object) null);
        if (arrayList.isEmpty()) {
            throw new IllegalArgumentException("Product list cannot be empty.");
        }
        HashSet hashSet = new HashSet();
        for (ProductSpec product : (ArrayList<ProductSpec>) arrayList) {
            // Play-pass products are left out of the same-type rule; every entry here is "subs",
            // so the rule always holds.
            if (!"play_pass_subs".equals(product.productType)) {
                hashSet.add(product.productType);
            }
        }
        if (hashSet.size() > 1) {
            throw new IllegalArgumentException("All products should be of the same product type.");
        }
        productListHolder.b = zzaf.zzj(arrayList);
        ProductQuery productQuery = new ProductQuery(productListHolder);
        BillingService billingService = subscriptionManager.billing;
        BillingResponseHandler billingResponseHandler = new BillingResponseHandler(subscriptionManager);
        // Every path below ends with exactly one onProductDetails call, carrying an empty list
        // whenever the query cannot run.
        if (!billingService.isReady()) {
            Holder logger = billingService.logger;
            BillingResult notReadyResult = BillingResults.notReady;
            logger.record(BillingLogs.entry(2, 7, notReadyResult));
            billingResponseHandler.onProductDetails(notReadyResult, new ArrayList());
            return;
        }
        if (!billingService.productDetailsSupported) {
            zzb.zzk("BillingClient", "Querying product details is not supported.");
            Holder logger2 = billingService.logger;
            BillingResult unsupportedResult = BillingResults.unsupported;
            logger2.record(BillingLogs.entry(20, 7, unsupportedResult));
            billingResponseHandler.onProductDetails(unsupportedResult, new ArrayList());
            return;
        }
        // A null return from submit is reported to the handler along with currentResult.
        if (billingService.submit(new ProductQueryTask(billingService, productQuery, billingResponseHandler, 2), 30000L, new androidx.appcompat.widget.j_2(billingService, billingResponseHandler, 22, 0), billingService.callbackHandler()) == null) {
            BillingResult currentResult = billingService.currentResult();
            billingService.logger.record(BillingLogs.entry(25, 7, currentResult));
            billingResponseHandler.onProductDetails(currentResult, new ArrayList());
        }
    }

    @Override
    public void onSuccess(Object obj) {
        Void voidR = (Void) obj;
        ((RemoteConfigManager) this.b).applyRemoteControl();
        ((RemoteConfigManager) this.b).applyCarrierWeight();
        ((RemoteConfigManager) this.b).applyCarrierMatch();
        ((RemoteConfigManager) this.b).applyUserGroup();
        ((RemoteConfigManager) this.b).applyAdConfig();
        ((RemoteConfigManager) this.b).applyAppOpenConfig();
        ((RemoteConfigManager) this.b).applyRewardAdConfig();
        ((RemoteConfigManager) this.b).applySubConfig();
        ((RemoteConfigManager) this.b).applyInterAdConfig();
    }
}
