/*
 * Handles the Retrofit result for several unrelated requests, choosing what to do from the integer
 * type passed in with the target object: 1 for a verify-email presenter, 2 for a rating dialog, 3
 * for a reset-password presenter, 0 for calls whose result is ignored, and any other value for a
 * shop-account view being unbound. Where a result is checked, success needs a non-null body, an
 * envelope code of 200 and errCode 0 in the EmptyRsp parsed from its data string. A server errCode
 * becomes text through LoginSession.getErrorMessage. Each branch casts the target without
 * checking, so it must be the class its type implies.
 */
package com.telnoria.android.manager;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.telnoria.android.R;
import com.telnoria.android.TheApplication;
import com.telnoria.android.event.ShopBindEvent;
import com.telnoria.android.model.CommonRsp;
import com.telnoria.android.model.EmptyRsp;
import com.telnoria.android.model.LoginRsp;
import com.telnoria.android.model.ShopAccount;
import com.telnoria.android.ui.login.loginemail.LoginEmailActivity;
import com.telnoria.android.ui.login.resetpass.ResetPassActivity;
import com.telnoria.android.ui.login.verifyemail.VerifyEmailActivity;
import com.telnoria.android.ui.shop.account.ShopAccountView;
import com.telnoria.android.ui.shop.account.ShopManagerActivity;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import emailverify.VerifyEmailPresenter;
import passwordreset.ResetPassPresenter;
import app.normelin.RateFeedbackDialog;
import app.ui.shop.ShopAccountCallback;
import app.ui.shop.ShopManagerPresenter;
import app.storage.PrefsHelper;
import app.exec.ToastUtil;
import org.greenrobot.eventbus.EventBus;
import util.ShopCookieUtils;

// 通用的网络请求回调, 处理基础错误等通用
public final class ActionCallback implements Callback {
    /**
     * Selects the branch in both onResponse and onFailure; it must agree with the runtime class of
     * target, or the casts throw ClassCastException.
     */
    public final int type;
    /**
     * The presenter, dialog, view or session that the result is applied to.
     */
    public final Object target;

    public ActionCallback(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        int type = this.type;
        Object obj = this.target;
        switch (type) {
            // Auth code resend. The loading overlay is hidden before the body is
            // checked, so every outcome clears it.
            case 1:
                VerifyEmailPresenter authCodePresenter = (VerifyEmailPresenter) obj;
                ((VerifyEmailActivity) authCodePresenter.view).loadingOverlay.setVisibility(View.GONE);
                // Checks run in a fixed order: body present, envelope code 200, then errCode 0
                // inside the JSON held in data. A missing body or any other code is shown as the
                // generic network error.
                if (response.body() != null && ((CommonRsp) response.body()).code == 200) {
                    EmptyRsp rsp = new Gson().fromJson(((CommonRsp) response.body()).data, EmptyRsp.class);
                    if (rsp.errCode == 0) {
                        String data = ((CommonRsp) response.body()).data;
                        VerifyEmailActivity activity = (VerifyEmailActivity) authCodePresenter.view;
                        // On success the resend link is shown again, and the message line switches
                        // to the tip that quotes the user's email, in orange.
                        activity.resendText.setVisibility(View.VISIBLE);
                        ToastUtil.show(R.string.setting_done);
                        activity.messageText.setText(activity.getString(R.string.auth_code_tip, activity.userEmail));
                        activity.messageText.setTextColor(activity.getResources().getColor(R.color.text_orange));
                        return;
                    }
                    VerifyEmailActivity activity2 = (VerifyEmailActivity) authCodePresenter.view;
                    String errorMessage = LoginSession.getErrorMessage(rsp.errCode);
                    activity2.showError(errorMessage);
                    return;
                }
                VerifyEmailActivity activity2 = (VerifyEmailActivity) authCodePresenter.view;
                String string = TheApplication.instance.getString(R.string.network_error_message);
                activity2.showError(string);
                return;
            case 2:
                // Whatever the outcome, the dialog becomes cancellable by touching outside, and
                // its stars view is hidden before the result is checked.
                RateFeedbackDialog rateFeedbackDialog = (RateFeedbackDialog) obj;
                rateFeedbackDialog.setCanceledOnTouchOutside(true);
                rateFeedbackDialog.starsView.setVisibility(View.GONE);
                if (response.body() != null && ((CommonRsp) response.body()).code == 200) {
                    EmptyRsp rsp = new Gson().fromJson(((CommonRsp) response.body()).data, EmptyRsp.class);
                    if (rsp.errCode == 0) {
                        // The sp_rate_done flag is stored only after the server accepts, so a
                        // failed submit leaves it unset.
                        PrefsHelper.putBoolean("sp_rate_done", true);
                        ToastUtil.show(R.string.setting_done);
                        rateFeedbackDialog.dismiss();
                        return;
                    }
                    String errorMessage = LoginSession.getErrorMessage(rsp.errCode);
                    ToastUtil.show(errorMessage);
                    return;
                }
                // Code 10 has no case in getErrorMessage, so this gives the network error string,
                // the same fallback the other branches use.
                String str = LoginSession.getErrorMessage(10);
                ToastUtil.show(str);
                return;
            case 3:
                ResetPassPresenter resetPassPresenter = (ResetPassPresenter) obj;
                ((ResetPassActivity) resetPassPresenter.view).loadingOverlay.setVisibility(View.GONE);
                if (response.body() != null && ((CommonRsp) response.body()).code == 200) {
                    EmptyRsp rsp2 = new Gson().fromJson(((CommonRsp) response.body()).data, EmptyRsp.class);
                    if (rsp2.errCode == 0) {
                        String data2 = ((CommonRsp) response.body()).data;
                        ResetPassActivity activity3 = (ResetPassActivity) resetPassPresenter.view;
                        activity3.getClass();
                        ToastUtil.show(R.string.change_password_success);
                        // After a successful reset the user goes to the email login screen and
                        // this activity finishes, so back does not return to the reset form.
                        activity3.startActivity(new Intent(activity3, LoginEmailActivity.class));
                        activity3.finish();
                        return;
                    }
                    ResetPassActivity activity4 = (ResetPassActivity) resetPassPresenter.view;
                    String errorMessage2 = LoginSession.getErrorMessage(rsp2.errCode);
                    activity4.getClass();
                    ToastUtil.show(errorMessage2);
                    return;
                }
                ResetPassActivity activity4 = (ResetPassActivity) resetPassPresenter.view;
                String string2 = TheApplication.instance.getString(R.string.network_error_message);
                activity4.getClass();
                ToastUtil.show(string2);
                return;
            // Type 0 comes from LoginSession.updateUserGroup and PushTokenManager.uploadToken. The result is read and
            // then ignored.
            case 0:
                if (response.body() != null) {
                    String data3 = ((CommonRsp) response.body()).data;
                }
                return;
            default:
                // Unbinding a shop account. The manager activity's loading view is hidden only
                // when the view has a callback attached, because the callback can be null.
                ShopAccountView shopAccountView = (ShopAccountView) obj;
                ShopAccountCallback shopAccountCallback = shopAccountView.callback;
                if (shopAccountCallback != null) {
                    ((ShopManagerActivity) shopAccountCallback).loadingView.setVisibility(View.GONE);
                }
                if (response.body() != null && ((CommonRsp) response.body()).code == 200) {
                    EmptyRsp rsp3 = new Gson().fromJson(((CommonRsp) response.body()).data, EmptyRsp.class);
                    if (rsp3.errCode == 0) {
                        // On success the platform's stored cookies are cleared, and the view's
                        // account is replaced by a blank ShopAccount that keeps only the platform
                        // id, so the view stays tied to the same platform.
                        ShopCookieUtils.signOut(shopAccountView.shopAccount.mPlatformId);
                        ShopAccount shopAccount = new ShopAccount();
                        shopAccount.mPlatformId = shopAccountView.shopAccount.mPlatformId;
                        shopAccountView.shopAccount = shopAccount;
                        int i = shopAccount.mPlatformId;
                        LoginSession session = LoginSessionHolder.session;
                        // The cached order list URL is keyed by platform id followed by user id.
                        // For example, platform 12 and user u1 give sp_shop_order_list_url12u1. It
                        // is overwritten with an empty string.
                        PrefsHelper.putString("sp_shop_order_list_url" + i + session.getUserId(), "");
                        ShopAccountCallback shopAccountCallback2 = shopAccountView.callback;
                        if (shopAccountCallback2 != null) {
                            ShopManagerActivity shopManagerActivity = (ShopManagerActivity) shopAccountCallback2;
                            ShopManagerPresenter presenter = (ShopManagerPresenter) shopManagerActivity.presenter;
                            int platformId = shopAccount.mPlatformId;
                            ArrayList arrayList = presenter.accountItems;
                            // Platform ids 12, 13, 14 and 15 each have their own presenter field,
                            // and any other id falls to the last branch. The matching account is
                            // removed from accountItems and its field is set to null.
                            if (platformId == 13) {
                                ShopAccount account = presenter.sheinAccount;
                                arrayList.remove(account);
                                presenter.sheinAccount = null;
                            } else if (platformId == 14) {
                                ShopAccount account = presenter.aliAccount;
                                arrayList.remove(account);
                                presenter.aliAccount = null;
                            } else if (platformId == 12) {
                                ShopAccount account = presenter.ebayAccount;
                                arrayList.remove(account);
                                presenter.ebayAccount = null;
                            } else if (platformId == 15) {
                                ShopAccount account = presenter.wishAccount;
                                arrayList.remove(account);
                                presenter.wishAccount = null;
                            } else {
                                ShopAccount account = presenter.amazonAccount;
                                arrayList.remove(account);
                                presenter.amazonAccount = null;
                            }
                            // The trimmed list is written back into the session so findShopAccount
                            // and hasShopAccounts stop seeing the account. setLoginInfo also
                            // recomputes emailGrant. A ShopBindEvent with the platform id is then
                            // posted, and the presenter redraws.
                            LoginRsp.LoginInfo loginInfo = session.loginInfo;
                            loginInfo.shopAccountList = arrayList;
                            session.setLoginInfo(loginInfo);
                            EventBus.getDefault().post(new ShopBindEvent(platformId));
                            presenter.refreshAccounts(arrayList);
                        }
                        return;
                    }
                    String errorMessage2 = LoginSession.getErrorMessage(rsp3.errCode);
                    ToastUtil.show(errorMessage2);
                    return;
                }
                // A missing body or a non-200 code shows the network error string through the
                // unmatched code 10.
                String errorMessage3 = LoginSession.getErrorMessage(10);
                ToastUtil.show(errorMessage3);
                return;
        }
    }

    /**
     * Transport failures run the same per-type cleanup, with no success path. Case 1 shows the
     * localized network error inline and case 3 shows it as a toast. Case 2 and the default toast
     * the throwable's own message, and case 0 shows nothing.
     */
    @Override
    public final void onFailure(Call call, Throwable th) {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 1:
                VerifyEmailPresenter authCodePresenter = (VerifyEmailPresenter) obj;
                ((VerifyEmailActivity) authCodePresenter.view).loadingOverlay.setVisibility(View.GONE);
                th.getMessage();
                VerifyEmailActivity activity = (VerifyEmailActivity) authCodePresenter.view;
                String string = TheApplication.instance.getString(R.string.network_error_message);
                activity.showError(string);
                return;
            case 2:
                RateFeedbackDialog rateFeedbackDialog = (RateFeedbackDialog) obj;
                rateFeedbackDialog.setCanceledOnTouchOutside(true);
                rateFeedbackDialog.starsView.setVisibility(View.GONE);
                ToastUtil.show(th.getMessage());
                return;
            case 3:
                th.getMessage();
                ResetPassPresenter resetPassPresenter = (ResetPassPresenter) obj;
                ResetPassActivity activity2 = (ResetPassActivity) resetPassPresenter.view;
                String string2 = TheApplication.instance.getString(R.string.network_error_message);
                activity2.getClass();
                ToastUtil.show(string2);
                ((ResetPassActivity) resetPassPresenter.view).loadingOverlay.setVisibility(View.GONE);
                return;
            case 0:
                th.getMessage();
                return;
            default:
                // As in the response path, the loading view is hidden only when a callback is
                // attached.
                ShopAccountView shopAccountView = (ShopAccountView) obj;
                ShopAccountCallback shopAccountCallback = shopAccountView.callback;
                if (shopAccountCallback != null) {
                    ((ShopManagerActivity) shopAccountCallback).loadingView.setVisibility(View.GONE);
                }
                ToastUtil.show(th.getMessage());
                return;
        }
    }
}
