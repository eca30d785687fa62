/*
 * Handles clicks for several lists and one dialog, using an action code fixed when the listener is
 * built, so one class serves four roles. Code 0 passes the row position to the track list's
 * callback. Code 1 applies a chosen language: it is stored locally when nobody is logged in, and
 * sent through the shop API otherwise. Code 2 gives a chosen carrier to whichever screen owns the
 * carrier list. Any other code closes a subscription guide dialog and opens the shop web page.
 * Target and data must match the action, or the casts throw ClassCastException.
 */
package app.home;

import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import addcode.CarrierAdapter;
import analytics.AnalyticsEvents;
import api.ShopApi;
import app.normelin.SubscriptionGuideDialog;
import app.storage.PrefsHelper;
import app.ui.shop.ShopManagerPresenter;
import language.LanguageAdapter;

import com.google.gson.Gson;
import com.telnoria.android.manager.ApiCallback;
import com.telnoria.android.manager.ApiClientFactory;
import com.telnoria.android.manager.LoginSessionHolder;
import com.telnoria.android.manager.TranslateCacheHolder;
import com.telnoria.android.model.Carrier;
import com.telnoria.android.model.LanguageModel;
import com.telnoria.android.model.UserLanguage;
import com.telnoria.android.ui.language.LanguageActivity;
import com.telnoria.android.ui.orderlist.ordertrack.OrderUpdateActivity;
import com.telnoria.android.ui.shipping.addcode.AddCodeActivity;
import com.telnoria.android.ui.shop.account.ShopManagerActivity;

import java.util.HashMap;
import java.util.Locale;

public final class ActionClickListener implements View.OnClickListener {

    // 0: track list item, 1: language item, 2: carrier item, anything else: shop manager dialog
    public final int action;
    /**
     * Its type follows the action: TrackListAdapter, LanguageAdapter, CarrierAdapter or
     * ShopManagerActivity.
     */
    public final Object target;
    /**
     * Read by action 1 as a LanguageModel, by action 2 as a Carrier and by the default branch as a
     * SubscriptionGuideDialog; action 0 ignores it.
     */
    public final Object data;
    /**
     * Only action 0 and the default branch read this.
     */
    public final int position;

    public ActionClickListener(Object target, Object data, int position, int action) {
        this.action = action;
        this.target = target;
        this.data = data;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        if (action == 0) {
            TrackListAdapter trackListAdapter = (TrackListAdapter) target;
            PositionCallback callback = trackListAdapter.callback;
            // With no callback set, a click on a track row does nothing.
            if (callback != null) {
                callback.onPosition(position);
            }
        } else if (action == 1) {
            LanguageAdapter languageAdapter = (LanguageAdapter) target;
            LanguageModel languageModel = (LanguageModel) data;
            // The selection is recorded before the owner check, so notifyDataSetChanged at the end
            // redraws the chosen row even when there is no owner.
            languageAdapter.selectedLanguage = languageModel.language;
            com.appsflyer.internal.c_2 owner = languageAdapter.owner;
            if (owner != null) {
                LanguageActivity languageActivity = (LanguageActivity) owner.target;
                languageActivity.loadingView.setVisibility(View.VISIBLE);
                // Cached translations are cleared so that text is looked up again in the new
                // language.
                TranslateCacheHolder.cache.translationCache.clear();
                HashMap eventParams = new HashMap<>();
                AnalyticsEvents.trackEvent("language_change", eventParams);
                languageActivity.loadingView.setVisibility(View.VISIBLE);

                UserLanguage userLanguage = new UserLanguage();
                // An empty language code falls back to the device locale's code, for example "en"
                // on an English device.
                userLanguage.language = TextUtils.isEmpty(languageModel.language) ? Locale.getDefault().getLanguage() : languageModel.language;
                // When logged out, the model is saved as JSON and applied at once, and the loading
                // view is hidden here. When logged in, the server call is queued and the reply is
                // left to the ApiCallback built with the activity and the model.
                if (LoginSessionHolder.session.loginInfo == null) {
                    PrefsHelper.putString("sp_language_setting", new Gson().toJson(languageModel));
                    languageActivity.changeLanguage(languageModel);
                    languageActivity.loadingView.setVisibility(View.GONE);
                } else {
                    ApiClientFactory.createRetrofit(true).create(ShopApi.class).updateLanguage(userLanguage).enqueue(new ApiCallback(languageActivity, languageModel, 3));
                }
            }
            languageAdapter.notifyDataSetChanged();
        } else if (action == 2) {
            CarrierAdapter carrierAdapter = (CarrierAdapter) target;
            Carrier carrier = (Carrier) data;
            com.appsflyer.internal.c_2 clickListener = carrierAdapter.clickListener;
            // Kind 31 is the carrier list of the order tracking screen.
            if (clickListener != null && clickListener.kind == 31) {
                OrderUpdateActivity orderActivity = (OrderUpdateActivity) clickListener.target;
                orderActivity.selectedCarrier = carrier;
                orderActivity.showCarrier(carrier);
            } else if (clickListener != null) {
                AddCodeActivity activity = (AddCodeActivity) clickListener.target;
                activity.selectedCarrier = carrier;
                activity.showCarrier(carrier);
                // The keyboard is hidden through the submit button's window token, and the submit
                // state is then checked again now that a carrier is set.
                InputMethodManager imm = (InputMethodManager) activity.getSystemService("input_method");
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(activity.submitButton.getWindowToken(), 0);
                }
                activity.updateSubmitState();
                activity.trackingInput.clearFocus();

                String carrierKey = carrier.key;
                String carrierName = carrier.name;
                // loggedEvents limits carrier_select to one event for each activity instance,
                // carrying the first carrier's key and name; later picks are not logged.
                if (!activity.loggedEvents.contains("carrier_select")) {
                    HashMap eventParams = new HashMap<>();
                    eventParams.put("carrier", carrierKey);
                    eventParams.put("carrier_name", carrierName);
                    AnalyticsEvents.trackEvent("carrier_select", eventParams);
                    activity.loggedEvents.add("carrier_select");
                }
            }
        } else {
            // The dialog is dismissed before the presenter opens the shop web page for this
            // position.
            ShopManagerActivity activity = (ShopManagerActivity) target;
            SubscriptionGuideDialog dialog = (SubscriptionGuideDialog) data;
            dialog.dismiss();
            ((ShopManagerPresenter) activity.presenter).openShopWeb(position);
        }
    }
}
