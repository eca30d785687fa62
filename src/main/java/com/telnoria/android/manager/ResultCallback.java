/*
 * A single RxJava subscriber reused by many screens, where the int type chosen at construction
 * decides how each item and the target are cast and what gets updated. onNext routes codes 0, 6
 * and 11 to onWrapperResponse, 1 and 8 to onTrackingResult, and 3, 4 and 9 to onCommonResponse. It
 * handles 2 and 7 inline, and sends 5, 10 and every unlisted code to onQueryChanged.
 * onCommonResponse turns non-200 responses into onError calls, and onError shows failure UI per
 * type for codes 3, 4, 9 and 11. The target must be the class each code expects, or the casts
 * throw ClassCastException.
 */
package com.telnoria.android.manager;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import addcode.AddCodePresenter;
import allstore.StoreAdapter;
import allstore.StorePresenter;
import allstore.StoreView;
import analytics.AnalyticsEvents;
import api.CouponApi;
import api.ShopApi;
import app.ui.base.SwipeMenuHandler;
import com.appsflyer.AppsFlyerLib;
import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.Gson;
import com.king.zxing.CameraScan;
import com.telnoria.android.R;
import com.telnoria.android.TheApplication;
import com.telnoria.android.model.AdInfo;
import com.telnoria.android.model.CommonCouponRsp;
import com.telnoria.android.model.CommonRsp;
import com.telnoria.android.model.CommonRspWrapper;
import com.telnoria.android.model.StoreInfoRsp;
import com.telnoria.android.model.SubInfo;
import com.telnoria.android.model.SubStoreInfo;
import com.telnoria.android.model.TrackInfoRsp;
import com.telnoria.android.model.UserEmailCouponRsp;
import com.telnoria.android.push.FireMessageService;
import com.telnoria.android.push.ShipInfoService;
import com.telnoria.android.ui.coupon_list.all_store.AllStoreActivity;
import com.telnoria.android.ui.coupon_list.coupon_category.ActivityCouponListActivity;
import com.telnoria.android.ui.coupon_list.store_search.StoreSearchActivity;
import com.telnoria.android.ui.guide.GuideActivity;
import com.telnoria.android.ui.login.login.LoginActivity;
import com.telnoria.android.ui.scancode.QRCodeActivity;
import com.telnoria.android.ui.setting.SettingActivity;
import com.telnoria.android.ui.shipping.addcode.AddCodeActivity;
import com.telnoria.android.ui.shipping.emailcoupon.EmailCouponActivity;
import com.telnoria.android.ui.shipping.searchpackage.SearchPackageActivity;
import app.goods.category.CategoryAdapter;
import app.goods.category.CategoryFragment;
import app.storage.BaseSubscriber;
import app.storage.PrefsHelper;
import couponlist.ActivityCouponListPresenter;
import couponlist.ActivityCouponListView;
import couponlist.CouponListAdapter;
import filter.FilterNavigationListener;
import emailcoupon.EmailCouponPresenter;
import goods.GoodsPresenter;
import app.home.TrackListAdapter;
import searchpackage.SearchPackagePresenter;
import storesearch.StoreSearchPresenter;
import app.exec.ToastUtil;
import app.tutorial.ui.TutorialWelcomeFragment;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import retrofit2.Retrofit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Observer whose handling of each emitted item is chosen by its type code.
 */
public final class ResultCallback extends BaseSubscriber {

    /**
     * Routing code fixed for the subscriber's lifetime; onNext uses it to pick the handler, and
     * each handler uses it again to pick a branch.
     */
    public final int type;
    /**
     * Receiver that the handlers cast to a presenter, activity, fragment or service depending on
     * type; its runtime class has to match the code.
     */
    public final Object target;

    public ResultCallback(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Handles CommonRsp items for type 3 (the store list page), type 4 (the activity coupon list
     * page) and, through default, type 9 from SettingActivity. For 3 and 4, rsp.data is JSON
     * parsed with Gson, and errorCode 0 marks success.
     */
    public final void onCommonResponse(CommonRsp rsp) {
        switch (type) {
            case 3:
                // Type 3 reads rsp.code directly, so it expects a non-null response; a non-200
                // code is shown in the load-more footer through onError.
                if (rsp.code == 200) {
                    StoreInfoRsp subStoreInfoRsp = new Gson().fromJson(rsp.data, StoreInfoRsp.class);
                    if (subStoreInfoRsp == null || subStoreInfoRsp.errorCode != 0) {
                        StoreView storeView = (StoreView) ((StorePresenter) target).view;
                        // A response that fails to parse is reported as error code 10, so the user
                        // still sees a message from LoginSession.
                        String message = LoginSession.getErrorMessage(subStoreInfoRsp == null ? 10 : subStoreInfoRsp.errorCode);
                        AllStoreActivity storeActivity = (AllStoreActivity) storeView;
                        storeActivity.recyclerView.loadMoreError(0, message);
                        storeActivity.recyclerView.loadMoreFinish(false, true);
                    } else {
                        StorePresenter presenter = (StorePresenter) target;
                        // The page counter advances only when items arrive; for example, page 2
                        // returning 20 stores appends them and sets page to 3. An empty page
                        // instead calls loadMoreFinish(true, false).
                        if (!CollectionUtils.isEmpty(subStoreInfoRsp.data)) {
                            presenter.page += 1;
                            AllStoreActivity storeActivity = (AllStoreActivity) presenter.view;
                            List<SubStoreInfo> data = subStoreInfoRsp.data;
                            StoreAdapter storeAdapter = storeActivity.storeAdapter;
                            // Appends rather than replaces, so stores from earlier pages stay in
                            // the list.
                            storeAdapter.items.addAll(data);
                            storeAdapter.notifyDataSetChanged();
                            storeActivity.recyclerView.loadMoreFinish(false, true);
                        } else {
                            ((AllStoreActivity) presenter.view).recyclerView.loadMoreFinish(true, false);
                        }
                    }
                } else {
                    onError(new Exception(rsp.msg));
                }
                break;
            case 4:
                // Unlike type 3, a null response is ignored silently, and a non-200 code goes
                // through onError type 4.
                if (rsp == null || rsp.code != 200) {
                    if (rsp != null) {
                        onError(new Exception(rsp.msg));
                    }
                    return;
                }

                CommonCouponRsp couponRsp = new Gson().fromJson(rsp.data, CommonCouponRsp.class);
                if (couponRsp == null || couponRsp.errorCode != 0) {
                    ActivityCouponListView activityCouponListView = (ActivityCouponListView) ((ActivityCouponListPresenter) target).view;
                    // Same fallback as for stores: a missing parse result shows the message for
                    // error code 10.
                    String message = LoginSession.getErrorMessage(couponRsp == null ? 10 : couponRsp.errorCode);
                    ActivityCouponListActivity couponActivity = (ActivityCouponListActivity) activityCouponListView;
                    couponActivity.recyclerView.loadMoreError(0, message);
                    couponActivity.recyclerView.loadMoreFinish(false, true);
                } else {
                    ActivityCouponListPresenter presenter = (ActivityCouponListPresenter) target;
                    if (!CollectionUtils.isEmpty(couponRsp.data)) {
                        // Same paging rule as type 3: the page advances only on a non-empty batch,
                        // which is appended to the adapter.
                        presenter.page += 1;
                        ActivityCouponListActivity couponActivity = (ActivityCouponListActivity) presenter.view;
                        List<CommonCouponRsp.CouponData> data = couponRsp.data;
                        CouponListAdapter couponAdapter = couponActivity.adapter;
                        couponAdapter.items.addAll(data);
                        couponAdapter.notifyDataSetChanged();
                        couponActivity.recyclerView.loadMoreFinish(false, true);
                    } else {
                        ((ActivityCouponListActivity) presenter.view).recyclerView.loadMoreFinish(true, false);
                    }
                }
                break;
            default:
                // Type 9 reaches this branch, and the strings it shows are the delete_account
                // success and failure messages.
                SettingActivity activity = (SettingActivity) target;
                // The overlay is hidden before the code is checked, so it goes away on success and
                // on failure alike.
                activity.overlayLayout.setVisibility(View.GONE);
                if (rsp.code == 200) {
                    activity.showStatusDialog(R.string.delete_account_succeed_msg);
                    // On success the session is logged out and all tracking info is cleared before
                    // LoginActivity opens, and finish() removes the settings screen from the back
                    // stack.
                    LoginSessionHolder.session.logout(activity);
                    TrackInfoManagerHolder.trackInfoManager.clearAll();
                    Intent intent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(intent);
                    activity.finish();
                } else {
                    // onError type 9 shows the delete failure dialog and hides the overlay again.
                    onError(new Exception("delete failed"));
                }
                break;
        }

    }

    /**
     * Handles CommonRspWrapper items. Type 0 carries subscription info and type 6 the goods categories.
     * All other codes are treated as email coupons, and onNext sends only type 11 there.
     */
    public final void onWrapperResponse(CommonRspWrapper rspWrapper) {
        switch (type) {
            case 0:
                // Casts data to SubInfo and stores it without checking rspWrapper.code.
                LoginSessionHolder.session.updateSubInfo((SubInfo) rspWrapper.data);
                break;
            case 6:
                if (rspWrapper.code == 200) {
                    // A null or empty list leaves the categories shown so far unchanged.
                    if (!CollectionUtils.isEmpty((Collection<?>) rspWrapper.data)) {
                        GoodsPresenter goodsPresenter = (GoodsPresenter) target;
                        CategoryFragment goodsFragment = goodsPresenter.view;
                        List data = (List) rspWrapper.data;
                        CategoryAdapter goodsAdapter = goodsFragment.goodsAdapter;
                        // The first non-empty result builds the adapter and a two-column grid;
                        // later results clear and refill the same adapter's items.
                        if (goodsAdapter == null) {
                            goodsFragment.goodsAdapter = new CategoryAdapter(data);
                            RecyclerView recyclerView = goodsFragment.recyclerView;
                            recyclerView.setLayoutManager(new GridLayoutManager(goodsFragment.getContext(), 2));
                            goodsFragment.recyclerView.setAdapter(goodsFragment.goodsAdapter);
                            goodsFragment.goodsAdapter.listener = new com.appsflyer.internal.c_2(goodsFragment, 21);
                            // Returns early because the new adapter was built with the data
                            // already.
                            return;
                        }
                        List items = goodsAdapter.items;
                        items.clear();
                        items.addAll(data);
                        goodsAdapter.notifyDataSetChanged();
                    }
                } else {
                    // The message is not shown, so a non-200 categories response produces no visible
                    // change.
                    LoginSession.getErrorMessage(rspWrapper.code);
                }
                break;
            default:
                // Type 11 from onNext: paging through email coupons for EmailCouponPresenter.
                EmailCouponPresenter presenter = (EmailCouponPresenter) target;
                EmailCouponActivity activity = (EmailCouponActivity) presenter.view;
                activity.overlayLayout.setVisibility(View.GONE);
                // isLoading is cleared here and in onError type 11, so it is reset after every
                // response.
                presenter.isLoading = false;
                if (rspWrapper.code == 200) {
                    UserEmailCouponRsp rsp = (UserEmailCouponRsp) rspWrapper.data;
                    if (rsp != null) {
                        // Any 200 body advances the page, even an empty one; for example, page 1
                        // with 10 coupons appends them and moves to page 2. An empty or null body
                        // sets isEnd instead.
                        presenter.page += 1;
                        if (!CollectionUtils.isEmpty(rsp.data)) {
                            presenter.coupons.addAll(rsp.data);
                        } else {
                            presenter.isEnd = true;
                        }
                    } else {
                        presenter.isEnd = true;
                    }
                    // showCoupons runs after every 200 response, including the end-of-list case.
                    presenter.showCoupons();
                } else {
                    // A non-200 response only shows the error message for that code as a toast;
                    // page and coupons stay unchanged.
                    ToastUtil.show(LoginSession.getErrorMessage(rspWrapper.code));
                }
        }
    }

    /**
     * Handles text input. Type 5 is store search, type 10 is carrier input on AddCodeActivity, and
     * default is the local package search, which onNext uses for any code it does not list.
     */
    public final void onQueryChanged(CharSequence text) {
        switch (type) {
            case 5:
                // Queries shorter than three characters are ignored; for example, "ab" does
                // nothing and "abc" can start a search.
                if (TextUtils.isEmpty(text) || text.length() < 3) {
                    return;
                }

                StoreSearchActivity activity = (StoreSearchActivity) target;
                StoreSearchPresenter searchPresenter = (StoreSearchPresenter) activity.presenter;
                // The query is trimmed and lowercased before it is compared with lastQuery, so "
                // Abc " after "abc" sends no second request.
                String query = text.toString().trim().toLowerCase();
                // Only search again when the query really changed
                if (!query.equalsIgnoreCase(searchPresenter.lastQuery)) {
                    searchPresenter.lastQuery = query;
                    ((StoreSearchActivity) searchPresenter.view).loadingView.setVisibility(View.VISIBLE);
                    // The search runs on the io scheduler, and its results come back on the main
                    // thread to a type 3 QueryResultCallback bound to this query.
                    ApiClientFactory.createRetrofit(true).create(ShopApi.class).searchStores(query)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new QueryResultCallback(searchPresenter, query, 3));
                }
                break;
            case 10:
                AddCodeActivity addCodeActivity = (AddCodeActivity) target;

                // Clears the shown carrier list before new suggestions are requested.
                addCodeActivity.showCarrierList(null);

                AddCodePresenter presenter = (AddCodePresenter) addCodeActivity.presenter;
                // The carrier text is lowercased but not trimmed, and it is passed along with the
                // tracking code currently typed in codeInput.
                String carrier = text.toString().toLowerCase();
                String code = addCodeActivity.codeInput.getText().toString();
                presenter.suggestCarriers(carrier, code);

                // Only non-empty carrier input logs the carrier_input event.
                if (!TextUtils.isEmpty(text)) {
                    addCodeActivity.logInputEventOnce("carrier_input");
                }
                break;
            default:
                // Empty text clears the search results and hides the hint.
                if (TextUtils.isEmpty(text)) {
                    SearchPackageActivity searchPackageActivity = (SearchPackageActivity) target;
                    searchPackageActivity.clearSearch();
                    searchPackageActivity.hintView.setVisibility(View.GONE);
                } else {
                    SearchPackageActivity searchPackageActivity = (SearchPackageActivity) target;
                    searchPackageActivity.searching = true;
                    searchPackageActivity.hintView.setVisibility(View.VISIBLE);
                    SearchPackagePresenter packagePresenter = (SearchPackagePresenter) searchPackageActivity.slideMenuPresenter;
                    String keyword = text.toString().toLowerCase();
                    // The search is local over the shared TrackingManager's unique items; no
                    // network request is made.
                    ArrayList list = TrackInfoManagerHolder.trackInfoManager.getUniqueItems();
                    if (!CollectionUtils.isEmpty(list)) {
                        // Match the keyword against tracking number and carrier names
                        ArrayList matched = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            TrackInfoRsp.TrackInfo info = (TrackInfoRsp.TrackInfo) list.get(i);
                            // Case-insensitive substring match on tracking number or either
                            // carrier name; for example, keyword "ab1" matches postCode "XAB12".
                            if (info.postCode.toLowerCase().contains(keyword)
                                    || info.shipping1Name.toLowerCase().contains(keyword)
                                    || info.shipping2Name.toLowerCase().contains(keyword)) {
                                matched.add(info);
                            }
                        }
                        if (!CollectionUtils.isEmpty(matched)) {
                            SearchPackageActivity resultActivity = (SearchPackageActivity) packagePresenter.view;
                            resultActivity.recyclerView.setVisibility(View.VISIBLE);
                            resultActivity.emptyView.setVisibility(View.GONE);
                            TrackListAdapter trackListAdapter = resultActivity.trackListAdapter;
                            // The first non-empty match builds the list with a swipe menu, a
                            // vertical linear layout, an adapter and an item listener; later
                            // searches only swap the adapter's items.
                            if (trackListAdapter == null) {
                                resultActivity.recyclerView.setSwipeMenuCreator(new SwipeMenuHandler(resultActivity));
                                resultActivity.recyclerView.setOnItemMenuClickListener(new SwipeMenuHandler(resultActivity));
                                resultActivity.recyclerView.setLayoutManager(new LinearLayoutManager(resultActivity, 1, false));
                                TrackListAdapter newAdapter = resultActivity.trackListAdapter = new TrackListAdapter(matched);
                                resultActivity.recyclerView.setAdapter(newAdapter);
                                resultActivity.trackListAdapter.listener = new FilterNavigationListener(resultActivity);
                                return;
                            }
                            trackListAdapter.setItems(matched);
                            return;
                        }
                    }
                    // Reached when nothing is tracked or nothing matches: shows the empty view and
                    // hides the list.
                    SearchPackageActivity resultActivity = (SearchPackageActivity) packagePresenter.view;
                    resultActivity.emptyView.setVisibility(View.VISIBLE);
                    resultActivity.recyclerView.setVisibility(View.GONE);
                }
                break;
        }


    }

    /**
     * Type 1 receives a string that is stored under SP_AD_ID with the AppsFlyer UID and posted to
     * the backend as AdInfo. Type 8 receives the text decoded from a scanned photo.
     */
    public final void onTrackingResult(String result) {
        switch (type) {
            case 1:
                try {
                    AppsFlyerLib afInstant = AppsFlyerLib.getInstance();
                    String afDev = afInstant.getAppsFlyerUID(TheApplication.instance);
                    // Both ids are saved before the upload starts, so they are kept even when the
                    // request fails.
                    PrefsHelper.putString(SP_AD_ID, result);
                    PrefsHelper.putString(SP_AF_ID, afDev);
                    Retrofit retrofit = ApiClientFactory.createRetrofit(true);
                    CouponApi couponApi = retrofit.create(CouponApi.class);
                    // throttleFirst passes the first emission and drops any others within the next
                    // 500 ms.
                    couponApi.postAdInfo(new AdInfo(afDev, result))
                            .throttleFirst(500, TimeUnit.MILLISECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new BaseSubscriber());
                } catch (Exception e) {
                    // Exceptions from this setup are caught here and go no further.
                    e.getMessage();
                }
                break;
            default:
                // An empty scan result logs a failure event and shows a toast; QRCodeActivity
                // stays open.
                if (TextUtils.isEmpty(result)) {
                    AnalyticsEvents.trackEvent("tracking_number_scan_photo_failed", new HashMap<>());
                    ToastUtil.show(R.string.barcode_scan_photo_empty);
                } else {
                    AnalyticsEvents.trackEvent("tracking_number_scan_photo_success", new HashMap<>());
                    Intent intent = new Intent();
                    intent.putExtra(CameraScan.SCAN_RESULT, result);
                    QRCodeActivity qrCodeActivity = (QRCodeActivity) target;
                    // Returns the scanned text under CameraScan.SCAN_RESULT with result code 101,
                    // then closes the scanner.
                    qrCodeActivity.setResult(101, intent);
                    qrCodeActivity.finish();
                }
                break;
        }
    }

    /**
     * Preference keys under which type 1 stores the emitted id and the AppsFlyer UID.
     */
    private final static String SP_AD_ID = "sp_ad_id";
    private final static String SP_AF_ID = "sp_af_id";

    @Override
    public final void onNext(Object o) {
        switch (type) {
            case 0:
            case 6:
            case 11:
                onWrapperResponse((CommonRspWrapper) o);
                break;
            case 1:
            case 8:
                onTrackingResult((String) o);
                break;
            case 2:
                ShipInfoService shipInfoService = (ShipInfoService) target;
                // A stopped ShipInfoService ignores the emission.
                if (!shipInfoService.stopped) {
                    ScreenState screenState = ScreenStateHolder.screenState;
                    // notifyEnabled first holds the interactive state from before refreshState, so
                    // the check below detects a change from non-interactive to interactive. If it
                    // was false before and true after, the saved coupon is shown.
                    shipInfoService.notifyEnabled = screenState.isInteractive();
                    screenState.refreshState();
                    // Show the saved coupon once the screen has just become interactive
                    if (!shipInfoService.notifyEnabled && screenState.isInteractive()) {
                        // The saved coupon is per user: the key is sp_last_coupon followed by the
                        // user id.
                        String key = "sp_last_coupon" + LoginSessionHolder.session.getUserId();
                        String data = PrefsHelper.prefs.getString(key, "");
                        if (TextUtils.isEmpty(data)) {
                            // Breaking here skips the final update, so notifyEnabled keeps the
                            // value from before the refresh.
                            break;
                        }
                        PrefsHelper.putLastCoupon("");
                        HashMap content = new HashMap<>();
                        content.put("data_type", "common_coupon");
                        content.put("intent_data", data);
                        content.put("intent_target", "common_coupon_detail");
                        content.put("source", "local");
                        // The notification map marks the coupon as a local common_coupon whose
                        // intent targets common_coupon_detail, carrying the saved data.
                        FireMessageService.showCommonCouponNotification(shipInfoService.getBaseContext(), content, true);
                    }
                    // Afterwards notifyEnabled holds the refreshed interactive state for the next
                    // emission.
                    shipInfoService.notifyEnabled = screenState.isInteractive();
                }
                break;
            case 3:
            case 4:
            case 9:
                onCommonResponse((CommonRsp) o);
                break;
            // Codes 5 and 10 and every code not listed land here; the default label sits
            // mid-switch, but the routing does not depend on its position.
            case 5:
            case 10:
            default:
                onQueryChanged((CharSequence) o);
                break;
            case 7:
                AnalyticsEvents.trackEvent("tutorial_welcome_action", "action", "start");
                TutorialWelcomeFragment tutorialWelcomeFragment = (TutorialWelcomeFragment) target;
                GuideActivity activity = (GuideActivity) tutorialWelcomeFragment.getActivity();
                // Moves to page 1 only while the host activity exists and is neither destroyed nor
                // finishing; getActivity returns null once the fragment is detached.
                if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                    activity.goToPage(1);
                }
                break;
        }
    }

    /**
     * Only codes 3, 4, 9 and 11 change the UI on error; code 6 only reads the message, and other
     * codes do nothing.
     */
    @Override
    public final void onError(Throwable error) {
        switch (type) {
            case 3:
                StoreView storeView = (StoreView) ((StorePresenter) target).view;
                String storeMessage = error.getMessage();
                AllStoreActivity storeActivity = (AllStoreActivity) storeView;
                // Same footer handling as a failed parse in onCommonResponse: the error message is
                // shown and loadMoreFinish(false, true) is called.
                storeActivity.recyclerView.loadMoreError(0, storeMessage);
                storeActivity.recyclerView.loadMoreFinish(false, true);
                break;
            case 4:
                ActivityCouponListView activityCouponListView = (ActivityCouponListView) ((ActivityCouponListPresenter) target).view;
                String couponMessage = error.getMessage();
                ActivityCouponListActivity couponActivity = (ActivityCouponListActivity) activityCouponListView;
                couponActivity.recyclerView.loadMoreError(0, couponMessage);
                couponActivity.recyclerView.loadMoreFinish(false, true);
                break;
            case 6:
                error.getMessage();
                break;
            case 9:
                SettingActivity settingActivity = (SettingActivity) target;
                settingActivity.showStatusDialog(R.string.delete_account_failed_msg);
                settingActivity.overlayLayout.setVisibility(View.GONE);
                break;
            case 11:
                EmailCouponPresenter couponPresenter = (EmailCouponPresenter) target;
                EmailCouponActivity emailCouponActivity = (EmailCouponActivity) couponPresenter.view;
                emailCouponActivity.overlayLayout.setVisibility(View.GONE);
                // Clears isLoading as the success path does, then shows the error message as a
                // toast.
                couponPresenter.isLoading = false;
                ToastUtil.show(error.getMessage());
                break;
        }
    }

}
