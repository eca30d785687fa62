package androidx.dynamicanimation.animation;

import ads.RewardAdCallback;

import allstore.OnStoreClickListener;

import analytics.AnalyticsEvents;

import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.appcompat.widget.Z0_2;
import androidx.profileinstaller.ProfileInstallReceiver;


import buffer.BufferPool;

import cache.DigestHolder;
import cache.PooledFactory;

import callback.Callback;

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

import app.common.Factory;

import diagnostics.InstallDiagnostics;

import engine.Job;
import engine.JobListener;
import engine.ResourceListener;
import engine.WorkItem;
import engine.WorkSource;

import org.greenrobot.eventbus.EventBus;

import executor.TaskExecutor;

import fragment.FragmentCallback;
import fragment.FragmentEntry;
import fragment.FragmentState;

import app.lanronor.FileEncoder;
import app.lanronor.Options;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import loader.DataDecoder;
import loader.Loader;
import loader.LoaderFactory;
import loader.LoaderRegistry;
import loader.UrlDataLoader;

import notification.NotificationChecker;

import path.AddTrackCallback;

import pool.ObjectPool;

import mvp.BasePresenter;

import emaillogin.LoginEmailContract;
import emaillogin.LoginEmailPresenter;

import forms.FormHelper;

import register.EmailRegisterContract;
import register.EmailRegisterPresenter;

import result.ActivityOutcome;
import result.OutcomeCallback;


import app.storage.PrefsHelper;

import stream.StreamLoader;

import app.exec.ToastUtil;

import app.tasks.SwipeMenuBuilder;
import util.Texts;

/**
 * One class serving many callback roles: a_2 picks the role, and b holds the object that role
 * works on. Each method casts b to the type its role expects, so a_2 and the type of b must always
 * agree.
 */
public final class a implements InstallDiagnostics, OutcomeCallback, Factory, DataDecoder, LoaderFactory, FileEncoder, FragmentCallback, OnSuccessListener, Callback, LoginCallback, OnStoreClickListener, BillingClientStateListener {
    // Selects which of the merged callbacks this instance acts as.
    public final int a_2;
    public Object b;

    /**
     * Kind 16: b is a PooledFactory built around this instance.
     */
    public a() {
        this.a_2 = 16;
        this.b = new PooledFactory(this);
    }

    /**
     * Kind 15 wraps a nested kind-14 instance, which e later hands to UrlDataLoader. Kind 18 wraps
     * a default instance. Kind 21 leaves b null, and toString turns that into an empty string.
     * Every other kind binds a RewardAdCallback to the main looper.
     */
    public a(int kind) {
        this.a_2 = kind;
        switch (kind) {
            case 15:
                this.b = new a(this, 14);
                break;
            case 18:
                this.b = new a();
                break;
            case 21:
                break;
            default:
                this.b = RewardAdCallback.forLooper(Looper.getMainLooper());
                break;
        }
    }

    public a(Object target, int kind) {
        this.a_2 = kind;
        this.b = target;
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
    public void a() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public void b(Object result) {
        // Every kind handles the return from notification settings.
        switch (this.a_2) {
            default:
                // Reads the permission state again after returning from settings, then logs it and
                // stores it as the last known status.
                ActivityOutcome notificationOutcome = (ActivityOutcome) result;
                MainActivity mainActivity = (MainActivity) this.b;
                boolean hasPermission = new NotificationChecker(mainActivity).isEnabled();
                AnalyticsEvents.logNotificationTurn(hasPermission ? "on" : "off", "setting");
                PrefsHelper.putBoolean("sp_last_notification_status", hasPermission);
                return;
        }
    }

    @Override
    public Object create() {
        // Kind 8 builds a WorkItem and kind 9 a Job from the fields of b. Any other kind returns a
        // fresh SHA-256 digest holder, so no two callers share one digest.
        switch (this.a_2) {
            case 8:
                SwipeMenuBuilder swipeMenuBuilder = (SwipeMenuBuilder) this.b;
                return new WorkItem((WorkSource) swipeMenuBuilder.workSource, (ObjectPool) swipeMenuBuilder.pool);
            case 9:
                Z0_2 jobConfig = (Z0_2) this.b;
                return new Job((TaskExecutor) jobConfig.a, (TaskExecutor) jobConfig.b, (TaskExecutor) jobConfig.c, (TaskExecutor) jobConfig.d, (JobListener) jobConfig.e, (ResourceListener) jobConfig.f, (ObjectPool) jobConfig.g);
            default:
                try {
                    return new DigestHolder(MessageDigest.getInstance("SHA-256"));
                } catch (NoSuchAlgorithmException e) {
                    // Every Java platform must provide SHA-256, so this exception is not expected
                    // in practice.
                    throw new RuntimeException(e);
                }
        }
    }

    /**
     * Turns an install result code into its name. Code 9 and unknown codes log an empty string.
     */
    @Override
    public void d(int resultCode, Object throwable) {
        String str;
        switch (resultCode) {
            case 1:
                str = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                str = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                str = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                str = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                str = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                str = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                str = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                str = "RESULT_PARSE_EXCEPTION";
                break;
            case 9:
            default:
                str = "";
                break;
            case 10:
                str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                str = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
        }
        // Missing-profile, IO and parse results carry a throwable and are logged as errors. The
        // receiver gets the code in every case.
        if (resultCode == 6 || resultCode == 7 || resultCode == 8) {
            Log.e("ProfileInstaller", str, (Throwable) throwable);
        } else {
            Log.d("ProfileInstaller", str);
        }
        ((ProfileInstallReceiver) this.b).setResultCode(resultCode);
    }

    @Override
    public Loader e(LoaderRegistry options) {
        switch (this.a_2) {
            case 15:
                return new UrlDataLoader((a) this.b, 1);
            default:
                return new StreamLoader((a) this.b);
        }
    }

    @Override
    public boolean f(Object model, File file, Options options) {
        InputStream data = (InputStream) model;
        byte[] buffer = (byte[]) ((BufferPool) this.b).acquire(byte[].class, 65536);
        boolean isWriteSuccessful = false;
        OutputStream outputStream = null;
        try {
            try {
                outputStream = new FileOutputStream(file);
                while (true) {
                    int read = data.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    outputStream.write(buffer, 0, read);
                }
                outputStream.close();
                isWriteSuccessful = true;
            } catch (IOException e) {
                if (Log.isLoggable("StreamEncoder", 3)) {
                    Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
                }
            }
        } catch (Throwable th) {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e4) {
                }
            }
            ((BufferPool) this.b).release(buffer);
            throw th;
        }
        // On success the stream was already closed; closing a FileOutputStream a second time has
        // no effect.
        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (IOException e3) {
            }
        }
        ((BufferPool) this.b).release(buffer);
        return isWriteSuccessful;
    }

    @Override
    public void onLoginSuccess(LoginRsp rsp) {
        // Kind 27 handles the email register screen; every other kind handles the email login
        // screen. Both hide the loading view (8 is GONE) before anything else.
        switch (this.a_2) {
            case 27:
                BasePresenter basePresenter = (EmailRegisterPresenter) (EmailRegisterContract) ((FormHelper) this.b).presenter;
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
                BasePresenter basePresenter2 = (LoginEmailPresenter) (LoginEmailContract) ((FormHelper) this.b).presenter;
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
    public void onLoginError(Throwable throwable) {
        // On register failure the throwable's own message is shown. On login failure the generic
        // text for code -1 is shown. Both clear the password field.
        switch (this.a_2) {
            case 27:
                BasePresenter basePresenter = (EmailRegisterPresenter) (EmailRegisterContract) ((FormHelper) this.b).presenter;
                ((EmailRegisterActivity) basePresenter.view).loadingLayout.setVisibility(8);
                EmailRegisterActivity emailRegisterActivity = (EmailRegisterActivity) basePresenter.view;
                String message = throwable.getMessage();
                emailRegisterActivity.getClass();
                ToastUtil.show(message);
                emailRegisterActivity.passwordInput.setText("");
                return;
            default:
                BasePresenter basePresenter2 = (LoginEmailPresenter) (LoginEmailContract) ((FormHelper) this.b).presenter;
                LoginEmailActivity loginEmailActivity = (LoginEmailActivity) basePresenter2.view;
                String errorMessage = LoginSession.getErrorMessage(-1);
                loginEmailActivity.passwordInput.setText("");
                ToastUtil.show(errorMessage);
                ((LoginEmailActivity) basePresenter2.view).loadingOverlay.setVisibility(8);
                return;
        }
    }

    // Requests the subscription product details once billing setup has finished.
    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        SubscriptionManager subscriptionManager = (SubscriptionManager) this.b;
        // Reset before anything else, so a failed setup also lets a later visit connect again.
        subscriptionManager.connecting = false;
        if (billingResult.getResponseCode() != 0) {
            EventBus.getDefault().post(new GPProductEvent(SubProductLoadState.Failed, "BillingSetupFailed failed"));
            billingResult.toString();
            return;
        }
        ArrayList<QueryProductDetailsParams.Product> arrayList = new ArrayList<>();
        for (Map.Entry entry : (Set<Map.Entry>) subscriptionManager.cache.entrySet()) {
            SubProductConfig.ProductConfig productConfig = (SubProductConfig.ProductConfig) entry.getValue();
            // Only entries with a non-zero status and a non-empty product id are queried, and all
            // of them as "subs".
            if (productConfig.getStatus() != 0 && !TextUtils.isEmpty(productConfig.getProductId())) {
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

    @Override
    public void onBillingServiceDisconnected() {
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

    /**
     * Kind 25: a store of the hot store list (b) was tapped; its screen opens.
     */
    @Override
    public void onStoreClick(SubStoreInfo storeInfo) {
        HotStoreActivity activity = (HotStoreActivity) this.b;
        Intent intent = new Intent(activity, StoreActivity.class);
        intent.putExtra("store_info", storeInfo);
        activity.startActivity(intent);
    }

    @Override
    public String toString() {
        // Kind 21 gives an empty string when b is null.
        switch (this.a_2) {
            case 19:
                return super.toString() + "{fragment=" + ((FragmentEntry) this.b) + "}";
            case 20:
                return super.toString() + "{fragment=" + ((FragmentState) this.b) + "}";
            case 21:
                AddTrackCallback addTrackCallback = (AddTrackCallback) this.b;
                return addTrackCallback != null ? Texts.join("<", addTrackCallback.label(), " id=\"", ((AddTrackCallback) this.b).id, "\">") : "";
            default:
                return super.toString();
        }
    }
}
