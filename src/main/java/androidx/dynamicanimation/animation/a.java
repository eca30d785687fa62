/*
 * Dispatches several unrelated callbacks through one object. The kind field selects the behaviour
 * and the target field supplies the object it acts on. The roles cover login results for the email
 * register or email login screen, the return from notification settings, billing setup, a remote
 * config fetch success and taps in the hot store list. Each entry point casts target to the type
 * its role needs, so an instance built with the wrong target fails with ClassCastException only
 * when that callback fires. A static helper, independent of kind, turns a base64 image data URL
 * into a byte stream.
 */
package androidx.dynamicanimation.animation;

import allstore.OnStoreClickListener;

import analytics.AnalyticsEvents;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryProductDetailsParams;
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
import com.telnoria.android.model.SubStoreInfo;
import com.telnoria.android.ui.coupon_list.hot_store.HotStoreActivity;
import com.telnoria.android.ui.coupon_list.store.StoreActivity;
import com.telnoria.android.ui.login.emailregister.EmailRegisterActivity;
import com.telnoria.android.ui.login.loginemail.LoginEmailActivity;
import com.telnoria.android.ui.login.verifyemail.VerifyEmailActivity;
import com.telnoria.android.ui.main.MainActivity;

import org.greenrobot.eventbus.EventBus;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import notification.NotificationChecker;

import mvp.BasePresenter;

import emaillogin.LoginEmailContract;
import emaillogin.LoginEmailPresenter;

import forms.FormHelper;

import register.EmailRegisterContract;
import register.EmailRegisterPresenter;

import app.storage.PrefsHelper;

import app.exec.ToastUtil;

/**
 * One class serving many callback roles: kind picks the role, and target holds the object that
 * role works on. Each method casts target to the type its role expects, so kind and the type of
 * target must always agree.
 */
public final class a implements ActivityResultCallback, OnSuccessListener, LoginCallback, OnStoreClickListener, BillingClientStateListener {
    // Selects which of the merged callbacks this instance acts as.
    public final int kind;
    /**
     * The object the chosen role works on; it is never checked when stored, only cast inside each
     * callback.
     */
    public Object target;

    /**
     * Arguments come in the order target, kind, so an instance built as new a(this, 0) wraps the
     * caller with kind 0.
     */
    public a(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Only the header before the first comma is checked, and it must end in ";base64". For
     * example, "data:image/png;base64,<payload>" decodes the payload with flag 0 (Base64.DEFAULT).
     * "data:image/svg+xml,<svg>" has a comma but no ";base64" marker, so it is rejected. A
     * malformed payload makes Base64.decode throw IllegalArgumentException, and a null url throws
     * NullPointerException at startsWith.
     */
    public static ByteArrayInputStream decodeImageDataUrl(String url) {
        if (!url.startsWith("data:image")) {
            throw new IllegalArgumentException("Not a valid image data URL.");
        }
        int commaPos = url.indexOf(',');
        if (commaPos == -1) {
            throw new IllegalArgumentException("Missing comma in data URL.");
        }
        if (url.substring(0, commaPos).endsWith(";base64")) {
            byte[] decodedBytes = Base64.decode(url.substring(commaPos + 1), 0);
            return new ByteArrayInputStream(decodedBytes);
        }
        throw new IllegalArgumentException("Not a base64 image data URL.");
    }

    @Override
    public void onActivityResult(Object result) {
        // Every kind handles the return from notification settings.
        switch (this.kind) {
            // Reads the notification state again after the settings screen returns, logs it as
            // "on" or "off" with the source "setting", and saves it under
            // "sp_last_notification_status" in preferences.
            default:
                MainActivity mainActivity = (MainActivity) this.target;
                boolean hasPermission = new NotificationChecker(mainActivity).isEnabled();
                AnalyticsEvents.logNotificationTurn(hasPermission ? "on" : "off", "setting");
                PrefsHelper.putBoolean("sp_last_notification_status", hasPermission);
                return;
        }
    }

    @Override
    public void onLoginSuccess(LoginRsp rsp) {
        // Kind 27 handles the email register screen; every other kind handles the email login
        // screen. Both hide the loading view before anything else.
        switch (this.kind) {
            case 27:
                // The target must be a FormHelper whose presenter is the register presenter; the
                // presenter's view is then used as the EmailRegisterActivity.
                BasePresenter basePresenter = (EmailRegisterPresenter) (EmailRegisterContract) ((FormHelper) this.target).presenter;
                ((EmailRegisterActivity) basePresenter.view).loadingLayout.setVisibility(View.GONE);
                // Registration counts as failed when errCode is non-zero or when the data is
                // missing, because the email read below comes from rsp.data. The login path only
                // checks errCode.
                if (rsp.errCode != 0 || rsp.data == null) {
                    EmailRegisterActivity emailRegisterActivity = (EmailRegisterActivity) basePresenter.view;
                    String errorMessage = LoginSession.getErrorMessage(rsp.errCode);
                    emailRegisterActivity.getClass();
                    ToastUtil.show(errorMessage);
                    // Clearing the password after a failure makes the user type it again before
                    // retrying.
                    emailRegisterActivity.passwordInput.setText("");
                    return;
                }
                LoginRsp.LoginInfo loginInfo = rsp.data;
                EmailRegisterActivity emailRegisterActivity2 = (EmailRegisterActivity) basePresenter.view;
                emailRegisterActivity2.getClass();
                ToastUtil.show(2131755487);
                // The main screen is started first and the verify screen second, with the new
                // user's email in the "USER_EMAIL" extra, so verification opens after main. The
                // register screen then finishes.
                Intent intent = new Intent(emailRegisterActivity2, (Class<?>) MainActivity.class);
                intent.setFlags(268468224);
                emailRegisterActivity2.startActivity(intent);
                Intent intent2 = new Intent(emailRegisterActivity2, (Class<?>) VerifyEmailActivity.class);
                intent2.putExtra("USER_EMAIL", loginInfo.email);
                emailRegisterActivity2.startActivity(intent2);
                emailRegisterActivity2.finish();
                return;
            default:
                // The target must be a FormHelper whose presenter is the login presenter; the
                // presenter's view is then used as the LoginEmailActivity.
                BasePresenter basePresenter2 = (LoginEmailPresenter) (LoginEmailContract) ((FormHelper) this.target).presenter;
                ((LoginEmailActivity) basePresenter2.view).loadingOverlay.setVisibility(View.GONE);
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
                // On success only the main screen is started, and the login screen finishes.
                Intent intent3 = new Intent(loginEmailActivity2, (Class<?>) MainActivity.class);
                intent3.setFlags(268468224);
                loginEmailActivity2.startActivity(intent3);
                loginEmailActivity2.finish();
                return;
        }
    }

    @Override
    public void onLoginError(Throwable throwable) {
        switch (this.kind) {
            case 27:
                // The register path shows the throwable's own message, after hiding the loading
                // layout, and clears the password.
                BasePresenter basePresenter = (EmailRegisterPresenter) (EmailRegisterContract) ((FormHelper) this.target).presenter;
                ((EmailRegisterActivity) basePresenter.view).loadingLayout.setVisibility(View.GONE);
                EmailRegisterActivity emailRegisterActivity = (EmailRegisterActivity) basePresenter.view;
                String message = throwable.getMessage();
                emailRegisterActivity.getClass();
                ToastUtil.show(message);
                emailRegisterActivity.passwordInput.setText("");
                return;
            default:
                BasePresenter basePresenter2 = (LoginEmailPresenter) (LoginEmailContract) ((FormHelper) this.target).presenter;
                LoginEmailActivity loginEmailActivity = (LoginEmailActivity) basePresenter2.view;
                // The login path ignores the throwable and shows the error text for code -1. It
                // clears the password and hides the overlay last, the reverse of the register
                // path.
                String errorMessage = LoginSession.getErrorMessage(-1);
                loginEmailActivity.passwordInput.setText("");
                ToastUtil.show(errorMessage);
                ((LoginEmailActivity) basePresenter2.view).loadingOverlay.setVisibility(View.GONE);
                return;
        }
    }

    // Requests the subscription product details once billing setup has finished.
    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        SubscriptionManager subscriptionManager = (SubscriptionManager) this.target;
        // Reset before anything else, so a failed setup also lets a later visit connect again.
        subscriptionManager.connecting = false;
        // A non-zero response code means billing setup did not succeed, so listeners get a Failed
        // event and no product query is sent.
        if (billingResult.getResponseCode() != 0) {
            EventBus.getDefault().post(new GPProductEvent(SubProductLoadState.Failed, "BillingSetupFailed failed"));
            billingResult.toString();
            return;
        }
        ArrayList<QueryProductDetailsParams.Product> arrayList = new ArrayList<>();
        for (Map.Entry entry : (Set<Map.Entry>) subscriptionManager.cache.entrySet()) {
            SubProductConfig.ProductConfig productConfig = (SubProductConfig.ProductConfig) entry.getValue();
            // Entries with status 0 or an empty product id are skipped, so only enabled configs
            // with an id are queried.
            if (productConfig.getStatus() != 0 && !TextUtils.isEmpty(productConfig.getProductId())) {
                // Every product is requested with the type "subs", the billing library's
                // subscription type.
                arrayList.add(QueryProductDetailsParams.Product.newBuilder().setProductId(productConfig.getProductId()).setProductType("subs").build());
            }
        }
        // An empty list posts a Failed event and returns, as the query needs at least one product.
        if (arrayList.isEmpty()) {
            EventBus.getDefault().post(new GPProductEvent(SubProductLoadState.Failed, "no config found"));
            return;
        }
        // The handler gets exactly one answer, with an empty list when the query cannot run.
        subscriptionManager.billingClient.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(arrayList).build(), new BillingResponseHandler(subscriptionManager));
    }

    /**
     * Ignores disconnects: no flag is reset and no event is posted here.
     */
    @Override
    public void onBillingServiceDisconnected() {
    }

    @Override
    public void onSuccess(Object obj) {
        // Runs when the fetch task succeeds. The Void result carries nothing, and the target's
        // nine config sections are applied one after another, from remote control to interstitial
        // ads.
        Void voidR = (Void) obj;
        ((RemoteConfigManager) this.target).applyRemoteControl();
        ((RemoteConfigManager) this.target).applyCarrierWeight();
        ((RemoteConfigManager) this.target).applyCarrierMatch();
        ((RemoteConfigManager) this.target).applyUserGroup();
        ((RemoteConfigManager) this.target).applyAdConfig();
        ((RemoteConfigManager) this.target).applyAppOpenConfig();
        ((RemoteConfigManager) this.target).applyRewardAdConfig();
        ((RemoteConfigManager) this.target).applySubConfig();
        ((RemoteConfigManager) this.target).applyInterAdConfig();
    }

    /**
     * kind 25: a store of the hot store list (target) was tapped; its screen opens.
     */
    @Override
    public void onStoreClick(SubStoreInfo storeInfo) {
        HotStoreActivity activity = (HotStoreActivity) this.target;
        Intent intent = new Intent(activity, StoreActivity.class);
        // The tapped store is passed to the store screen under the "store_info" extra key.
        intent.putExtra("store_info", storeInfo);
        activity.startActivity(intent);
    }
}
