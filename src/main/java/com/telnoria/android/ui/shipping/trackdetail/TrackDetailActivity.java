/*
 * Shows the detail screen for one tracked parcel and starts the network work around it. The track
 * passed in the intent is bound into the views: title, state, expected delivery, event list, order
 * and code panels, progress bar and menu. Screen state is split between the trackInfo field and
 * the TrackPoller presenter's event lists, keyword and page. createPresenter seeds the presenter,
 * and createPresenter2 must find every view before bindListeners and bindTrackInfo use them.
 * createPresenter2 then starts, as the intent and the account allow, a track request, a coupon or
 * goods request, a native ad with a timeout, and a battery, rating or subscription dialog.
 * updateTrackInfo, onActivityResult and the EventBus store handler later re-bind from a new track.
 */
package com.telnoria.android.ui.shipping.trackdetail;

import app.activitylist.ClickDispatcher;
import app.exec.ToastUtil;
import app.search.GoodsApi;
import app.shipping.trackdetail.AmazonSearchSubscriber;
import app.shipping.trackdetail.CancelFinishListener;
import app.shipping.trackdetail.CouponAdapter;
import app.shipping.trackdetail.EmailCouponSubscriber;
import app.shipping.trackdetail.HttpStreamBridge;
import app.shipping.trackdetail.ListenerFactory;
import app.shipping.trackdetail.SearchResultAdapter;
import app.shipping.trackdetail.TrackDetailClickListener;
import app.shipping.trackdetail.TrackDetailOrderCallbacks;
import app.shipping.trackdetail.TrackDetailPostCodeCallbacks;
import app.shipping.trackdetail.TrackDetailViewBinder;
import app.shipping.trackdetail.TrackEventAdapter;
import app.shipping.trackdetail.TrackInfoActionListener;
import app.shipping.trackdetail.TrackPoller;
import app.storage.PrefsHelper;
import app.ui.base.LifecyclePresenter;
import app.policy.BatteryPolicy;
import app.normelin.MessageDialog;
import app.normelin.RateGuideDialog;
import app.normelin.SubscriptionGuideDialog;
import app.ui.main.DismissDialogListener;
import addcode.ConstantClickListener;
import analytics.AnalyticsEvents;
import api.CouponApi;
import app.message.DateUtil;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.common.util.CollectionUtils;
import com.telnoria.android.R;
import com.telnoria.android.TheApplication;
import com.telnoria.android.base.BaseActivity;
import com.telnoria.android.manager.AdCallback;
import com.telnoria.android.manager.AdManager;
import com.telnoria.android.manager.AdManagerHolder;
import com.telnoria.android.manager.AdManagerHolder2;
import com.telnoria.android.manager.ApiClientFactory;
import com.telnoria.android.manager.LoginSession;
import com.telnoria.android.manager.LoginSessionHolder;
import com.telnoria.android.manager.RemoteConfigHolder;
import com.telnoria.android.manager.TrackInfoManagerHolder;
import com.telnoria.android.manager.TrackingManager;
import com.telnoria.android.model.LoginRsp;
import com.telnoria.android.model.SubStoreInfo;
import com.telnoria.android.model.TrackInfoRsp;
import com.telnoria.android.model.UserOrderData;
import com.telnoria.android.ui.shop.shopweb.AliWebActivity;
import com.telnoria.android.ui.shop.shopweb.AmazonWebActivity;
import com.telnoria.android.ui.shop.shopweb.EbayWebActivity;
import com.telnoria.android.ui.shop.shopweb.SheinWebActivity;
import com.telnoria.android.ui.shop.shopweb.WishWebActivity;
import com.telnoria.android.view.CusAdmobNativeAdView;
import com.telnoria.android.view.MenuView;
import com.telnoria.android.view.MyRecyclerView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import util.ShopCookieUtils;

/**
 * Doubles as the AdCallback for the detail-screen ad, so showBanner, onNativeAdReady and
 * onNativeAdFailed only fill or hide nativeAdView and adContainer inside this screen.
 */
public class TrackDetailActivity extends BaseActivity<TrackPoller> implements AdCallback {
    public static final int DEFAULT_VALUE = 0;
    public ImageView backIcon;
    public ImageView actionIcon;
    public ImageView addOrderIcon;
    public MenuView menuView;
    public TextView titleText;
    public TextView stateText;
    public TextView deliveryText;
    public ImageView deliveryIcon;
    public RecyclerView eventList;
    public ShipProgressView progressView;
    public CodeInfoView codeInfoView;
    public OrderInfoView orderInfoView;
    public TextView viewAllButton;
    public TextView lastEventText;
    public View loadingView;
    public LinearLayout languageTipLayout;
    public ImageView listIcon;
    public TextView trackButton;
    public DetailImportView importView;
    public TrackEventAdapter eventAdapter;
    /**
     * The track being shown. It is read from the intent and replaced by updateTrackInfo and
     * onActivityResult, and every bind reads it afresh.
     */
    public TrackInfoRsp.TrackInfo trackInfo;
    public MyRecyclerView goodsList;
    public CouponAdapter couponAdapter;
    public View deliveryDivider;
    public SwipeRefreshLayout refreshLayout;
    /**
     * Passed to eventAdapter in showEvents and picks the show-all or hide-all label; bindTrackInfo
     * itself never reads it.
     */
    public boolean showAll = false;
    /**
     * Registered in createPresenter2 with an HttpStreamBridge callback, which receives the results
     * of activities it launches.
     */
    public ActivityResultLauncher activityLauncher;
    public SearchResultAdapter goodsAdapter;
    public CusAdmobNativeAdView nativeAdView;
    public LinearLayout adContainer;
    public NestedScrollView scrollView;
    public LinearLayout goodsLayout;
    public boolean adShown;

    /**
     * Opens the shop web screen for a platform code and then finishes the detail screen. Codes 11
     * to 15 each pick one shop web activity. finish() runs after the if-chain for every code, so
     * an unknown code closes this screen without opening anything.
     */
    public static void openPlatform(TrackDetailActivity activity, int platform) {
        Intent intent;
        if (platform == 11) {
            // Signs the shop out before its login page opens, so the web view starts without the
            // earlier session; codes 13 and 14 do the same, and 12 skips it.
            ShopCookieUtils.signOut(11);
            intent = AmazonWebActivity.createIntent(activity, "detail");
            activity.startActivity(intent);
        } else if (platform == 12) {
            intent = new Intent(activity, EbayWebActivity.class);
            intent.putExtra("key_platform", 12);
            intent.putExtra("key_source", "detail");
            activity.startActivity(intent);
        } else if (platform == 14) {
            ShopCookieUtils.signOut(14);
            intent = new Intent(activity, AliWebActivity.class);
            intent.putExtra("key_platform", 14);
            intent.putExtra("key_platform_url", "https://login.aliexpress.com/?return_url=https://www.aliexpress.com/account/index.html");
            intent.putExtra("key_source", "detail");
            activity.startActivity(intent);
        } else if (platform == 13) {
            ShopCookieUtils.signOut(13);
            intent = SheinWebActivity.createIntent(activity, "detail");
            activity.startActivity(intent);
        } else if (platform == 15) {
            // Code 15 has no ShopCookieUtils call, so its session cookie is overwritten with an
            // empty value here. The flush writes the cookie store to disk before the web activity
            // reads it.
            CookieManager.getInstance().setCookie("https://www.wish.com", "sweeper_session=");
            CookieManager.getInstance().flush();
            intent = new Intent(activity, WishWebActivity.class);
            intent.putExtra("key_platform", 15);
            intent.putExtra("key_platform_url", "https://www.wish.com/settings");
            intent.putExtra("key_source", "detail");
            activity.startActivity(intent);
        }
        activity.finish();
    }

    @Override
    public final void createPresenter2() {
        super.createPresenter2();
        // Registration is undone in onDestroy, which checks isRegistered first.
        EventBus.getDefault().register(this);
        this.trackInfo = (TrackInfoRsp.TrackInfo) getIntent().getSerializableExtra("track_info_key");
        String target = getIntent().getStringExtra("intent_target");
        ((TrackPoller)presenter).view = this;
        TrackingManager trackInfoManager = TrackInfoManagerHolder.trackInfoManager;
        // Loads the full track list when the shared manager holds no unique items yet; a non-empty
        // list is left alone.
        if (trackInfoManager.getUniqueItems().size() == 0) {
            trackInfoManager.fetchFullList();
        }
        this.refreshLayout = (SwipeRefreshLayout)findViewById(R.id.refresh_layout);
        this.backIcon = (ImageView)findViewById(R.id.back_icon);
        this.actionIcon = (ImageView)findViewById(R.id.list_refresh);
        this.addOrderIcon = (ImageView)findViewById(R.id.add_icon);
        this.menuView = (MenuView)findViewById(R.id.more_menu_btn);
        this.titleText = (TextView)findViewById(R.id.track_title_text);
        this.stateText = (TextView)findViewById(R.id.state_name_text);
        this.deliveryText = (TextView)findViewById(R.id.expected_delivery_text);
        this.deliveryIcon = (ImageView)findViewById(R.id.tip_icon);
        this.eventList = (RecyclerView)findViewById(R.id.event_list);
        this.progressView = (ShipProgressView)findViewById(R.id.ship_progress_view);
        this.codeInfoView = (CodeInfoView)findViewById(R.id.code_info_view);
        this.orderInfoView = (OrderInfoView)findViewById(R.id.orderInfoView);
        this.viewAllButton = (TextView)findViewById(R.id.view_all_btn);
        this.lastEventText = (TextView)findViewById(R.id.last_event_time_text);
        this.loadingView = (View)findViewById(R.id.loading);
        this.languageTipLayout = (LinearLayout)findViewById(R.id.language_tip_layout);
        this.listIcon = (ImageView)findViewById(R.id.list_icon);
        this.trackButton = (TextView)findViewById(R.id.update_btn);
        this.importView = (DetailImportView)findViewById(R.id.import_view);
        this.goodsList = (MyRecyclerView)findViewById(R.id.goods_list);
        // A null track or an empty name both fall back to the generic unnamed-track label, shown
        // on one line with an ellipsis at the end.
        if (this.trackInfo != null && !TextUtils.isEmpty(this.trackInfo.GetName())) {
            this.titleText.setText(this.trackInfo.GetName());
        } else {
            this.titleText.setText(getString(R.string.label_unnamed_track));
        }
        this.titleText.setMaxLines(1);
        this.titleText.setEllipsize(TextUtils.TruncateAt.END);
        this.actionIcon.setImageResource(R.drawable.history_icon);
        this.actionIcon.setVisibility(View.VISIBLE);
        this.scrollView = (NestedScrollView)findViewById(R.id.scroll_view);
        this.goodsLayout = (LinearLayout)findViewById(R.id.goods_bottom_layout);
        this.deliveryDivider = (View)findViewById(R.id.delivery_bottom_divider);
        this.nativeAdView = (CusAdmobNativeAdView)findViewById(R.id.card_native_ad_view);
        this.adContainer = (LinearLayout)findViewById(R.id.ad_container);
        this.bindListeners();
        // The adapter starts with an empty list. Events arrive later through showEvents, which
        // swaps the adapter's list and calls notifyDataSetChanged.
        this.eventAdapter = new TrackEventAdapter(new ArrayList(), this.trackInfo);
        this.eventList.setLayoutManager(new LinearLayoutManager(this, 1, false));
        this.eventList.setAdapter(this.eventAdapter);
        this.bindTrackInfo();
        ((TrackPoller)this.presenter).refreshView();
        // "TrackUpdate" is compared case-sensitively, while "common_code_data" below ignores case.
        // Result code 102 is set whichever of the two requests runs.
        if ("TrackUpdate".equals(target)) {
            TrackInfoRsp.TrackInfo v1 = this.trackInfo;
            // An id of 0 takes the detail request; any other id takes the history request.
            if (v1.id == 0L) {
                ((TrackPoller)this.presenter).requestTrackDetail(v1);
            } else {
                ((TrackPoller)this.presenter).requestTrackHistory(v1);
            }
            this.setResult(102);
        } else if ("common_code_data".equalsIgnoreCase(target)) {
            TrackPoller poller = (TrackPoller) this.presenter;
            TrackInfoRsp.TrackInfo code = this.trackInfo;
            ((TrackDetailActivity) poller.view).showLoading();
            // Shows the loading overlay first, then asks the manager to add the code with its
            // carrier; TrackInfoActionListener receives the outcome.
            trackInfoManager.addTrackCode(code.postCode, code.shipping1, "", false, new TrackInfoActionListener(poller, code));
        }
        TrackInfoRsp.TrackInfo info = this.trackInfo;
        // The analytics event fires only for a track whose postStatus is above 0, so statuses 0,
        // -10 and other negatives send nothing.
        if (info != null && info.postStatus > 0) {
            HashMap values = AnalyticsEvents.params("post_code", info.postCode, "carrier", info.shipping1);
            values.put("carrier_name", info.shipping1Name);
            AnalyticsEvents.trackEvent("valid_package_detail_check", values);
        }
        TrackPoller poller = (TrackPoller) this.presenter;
        TrackInfoRsp.TrackInfo current = this.trackInfo;
        LoginSession session = LoginSessionHolder.session;
        LoginRsp.LoginInfo loginInfo = session.loginInfo;
        // true when the user has an e-mail account of type 1 connected
        boolean hasEmailConfig = false;
        if (loginInfo != null && !CollectionUtils.isEmpty(loginInfo.emailConfigs)) {
            for (LoginRsp.LoginInfo.EmailConfig config : session.loginInfo.emailConfigs) {
                if (config.emailType == 1) {
                    hasEmailConfig = true;
                    break;
                }
            }
        }
        poller.hasEmailConfig = hasEmailConfig;
        UserOrderData orderData = current.userOrderData;
        String keyword;
        // Builds the goods search keyword from the linked order's goods name. Both a missing order
        // and an empty name fall back to "Best Seller". Quote characters are then stripped, so
        // Kid's "Toy" becomes Kids Toy.
        if (orderData == null) {
            keyword = "Best Seller";
        } else {
            keyword = orderData.mGoodsName;
        }
        poller.keyword = keyword;
        if (TextUtils.isEmpty(keyword)) {
            poller.keyword = "Best Seller";
        }
        poller.keyword = poller.keyword.replace("'", "").replace("\"", "");
        // Only one request starts. With an e-mail config, coupons are fetched with page 0 and a
        // size of 20, throttled to the first emission per 500 ms, on the io scheduler, with
        // results delivered on the main thread. Otherwise goods are searched at page 1, but only
        // when remote config opens the goods list; with neither, no request is made.
        if (poller.hasEmailConfig) {
            poller.page = 0;
            ApiClientFactory.createRetrofit(true).create(CouponApi.class).getEmailCoupons(0, poller.page, 20)
                    .throttleFirst(500L, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new EmailCouponSubscriber(poller, 0));
        } else if (RemoteConfigHolder.instance.getConfig().isOpenGoodsList()) {
            poller.page = 1;
            GoodsApi.instance.search(poller.keyword, 1, new AmazonSearchSubscriber(poller));
        }
        // The goods section is hidden whichever request was started above.
        this.hideGoods();
        this.scrollView.setOnScrollChangeListener(new ListenerFactory(this, 1));
        // Statuses 0 and -10 never request an ad. For other statuses the ad manager decides
        // whether to show the container.
        if (trackInfo.postStatus == 0 || trackInfo.postStatus == -10) {
            this.nativeAdView.setVisibility(View.GONE);
            this.adContainer.setVisibility(View.GONE);
        } else {
            AdManager adManager = AdManagerHolder.adManager;
            if (adManager.canShowDetailCoverAd("tracking_detail_popup")) {
                this.adContainer.setVisibility(View.VISIBLE);
                this.nativeAdView.setVisibility(View.VISIBLE);
                // Acts as a timeout. After the configured wait, onNativeAdFailed hides the
                // container unless an ad has arrived by then. Both the timeout and the ad request
                // are started only after the container is made visible, because the ad callbacks
                // only fill it while it is visible.
                this.handler.postDelayed(this::onNativeAdFailed, adManager.config.getAdWaitTime());
                adManager.requestNativeAd(this, "tracking_detail_popup");
            } else {
                this.nativeAdView.setVisibility(View.GONE);
                this.adContainer.setVisibility(View.GONE);
            }
        }
        // The androidx result API requires this registration before the activity is started, which
        // is why it runs during setup and not when a launch is needed.
        this.activityLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this.getActivityResultRegistry(), new HttpStreamBridge(this, 0));
        // Battery optimisation settings exist from API 23, so older devices skip the prompt
        // entirely.
        if (Build.VERSION.SDK_INT >= 23) {
            if ((!ToastUtil.isBatteryOptimizationIgnored())) {
                SharedPreferences prefs = PrefsHelper.prefs;
                // BatteryPolicy decides from the stored show count and the last show time, both
                // defaulting to 0. Once shown, the time is saved in seconds and the count is
                // incremented by one, so the next check sees both.
                if (BatteryPolicy.shouldShow(prefs.getInt("sp_battery_permission_show_count", 0), prefs.getLong("sp_battery_permission_show_time", 0L))) {
                    MessageDialog messageDialog = new MessageDialog(this, 1);
                    messageDialog.show();
                    AnalyticsEvents.trackEvent("setting_battery_popup", new HashMap());
                    PrefsHelper.putLong(System.currentTimeMillis() / 1000, "sp_battery_permission_show_time");
                    PrefsHelper.putInt(prefs.getInt("sp_battery_permission_show_count", 0) + 1, "sp_battery_permission_show_count");
                    String message = this.getString(R.string.detail_enable_battery_for_full_list_desc);
                    messageDialog.messageView.setText(message);
                    DismissDialogListener dismissListener = new DismissDialogListener(messageDialog, 2);
                    ((TextView) messageDialog.firstView).setOnClickListener(dismissListener);
                    ClickDispatcher clickListener = new ClickDispatcher(this, messageDialog, 12);
                    ((TextView) messageDialog.message).setOnClickListener(clickListener);
                }
            }
        }
        // Without a tracking-page or new-code source, an unsubscribed user sees the rating dialog,
        // but only when the ad config allows it and the track is locked (locked == 1). With one of
        // those two sources, an unsubscribed user sees the subscription guide dialog instead.
        // Subscribed users see neither.
        String source = this.getIntent().getStringExtra("detail_source");
        if (!"source_tracking_page".equalsIgnoreCase(source) && !"new_code".equalsIgnoreCase(source)) {
            if ((!LoginSessionHolder.session.isSubscribed())) {
                if (AdManagerHolder2.adConfig.canShow(true)) {
                    if (this.trackInfo.locked == 1) {
                        RateGuideDialog rateGuideDialog = new RateGuideDialog(this, "code_detail",0);
                        ClickDispatcher clickListener2 = new ClickDispatcher(this, rateGuideDialog, 13);
                        rateGuideDialog.secondStar = clickListener2;
                        rateGuideDialog.thirdStar = new TrackDetailClickListener(this, 6);
                        // Cancelling the rating dialog is handled by CancelFinishListener, which
                        // is given this activity.
                        CancelFinishListener onCancelListener = new CancelFinishListener(this);
                        rateGuideDialog.setOnCancelListener(onCancelListener);
                        rateGuideDialog.show();
                    }
                }
            }
        } else if ((!LoginSessionHolder.session.isSubscribed())) {
            SubscriptionGuideDialog dialog = new SubscriptionGuideDialog(this, 0);
            ClickDispatcher clickListener = new ClickDispatcher(this, dialog, 14);
            dialog.firstView = clickListener;
            View firstButton = dialog.titleView;
            // The dialog's titleView may be null, so the click listener is set only when it
            // exists.
            if (firstButton != null) {
                firstButton.setOnClickListener(clickListener);
            }
            dialog.show();
        }
    }

    @Override
    public final LifecyclePresenter createPresenter() {
        TrackPoller poller = new TrackPoller(6, 0);
        poller.events = new ArrayList<>();
        poller.shownEvents = new ArrayList<>();
        poller.handler = new Handler();
        poller.eventsLoaded = false;
        poller.page = 0;
        poller.keyword = "";
        return poller;
    }

    /**
     * Wires the screen's clicks. Each TrackDetailClickListener index selects one action, and
     * repeated calls replace the earlier listeners. onActivityResult calls this again, so a
     * refresh may be scheduled once more for a new track.
     */
    public final void bindListeners() {
        this.backIcon.setOnClickListener(new TrackDetailClickListener(this, 0));
        this.viewAllButton.setOnClickListener(new TrackDetailClickListener(this, 1));
        this.actionIcon.setOnClickListener(new TrackDetailClickListener(this, 2));
        this.menuView.setClickListen(new TrackDetailViewBinder(this));
        // Giving the loading overlay a click listener makes it clickable, so taps on it are
        // consumed and never reach the views underneath.
        this.loadingView.setOnClickListener(new ConstantClickListener(5));
        this.trackButton.setOnClickListener(new TrackDetailClickListener(this, 3));
        this.deliveryIcon.setOnClickListener(new TrackDetailClickListener(this, 4));
        this.refreshLayout.setOnRefreshListener(new ListenerFactory(this, 0));
        this.addOrderIcon.setOnClickListener(new TrackDetailClickListener(this, 5));
        // A negative postStatus makes the presenter schedule a refresh of this track; zero and
        // positive statuses schedule nothing.
        if (this.trackInfo != null && this.trackInfo.postStatus < 0) {
            ((TrackPoller)this.presenter).scheduleRefresh(this.trackInfo);
        }
    }

    /**
     * Copies the current trackInfo into every detail view and rebuilds the presenter's event list.
     * It reads this.trackInfo without a null check, so callers set the field first.
     */
    public final void bindTrackInfo() {

        this.addOrderIcon.setImageResource(R.drawable.order_add_icon);
        // The add-order icon shows only while no order id is linked.
        int ono = (this.trackInfo.userOrderData == null || TextUtils.isEmpty(this.trackInfo.userOrderData.mOrderId)) ? View.VISIBLE : View.GONE;
        this.addOrderIcon.setVisibility(ono);
        this.stateText.setText(this.trackInfo.GetStateName());
        this.orderInfoView.orderData = this.trackInfo.userOrderData;
        this.orderInfoView.refreshOrderInfo();
        // Store info is attached only when an order id is present; otherwise the order panel keeps
        // whatever store info it had.
        if (this.trackInfo.userOrderData != null && (!TextUtils.isEmpty(this.trackInfo.userOrderData.mOrderId))) {
            this.orderInfoView.setStoreInfo(this.trackInfo.storeInfo);
        }
        this.orderInfoView.setActionListener(new TrackDetailOrderCallbacks(this));
        this.codeInfoView.setTrackInfo(this.trackInfo);
        this.codeInfoView.setActionListener(new TrackDetailPostCodeCallbacks(this));
        int res = this.trackInfo.GetStateDes();
        // Picks the delivery line. An order's own expected delivery text wins first. A state
        // description of -1 with a future expectedDelivery (in seconds) gives a day count. Any
        // other value of 0 or below hides the line. A positive value is used as a string resource
        // id.
        if ((this.trackInfo.userOrderData != null) && (!TextUtils.isEmpty(this.trackInfo.userOrderData.mOrderId)) && (!TextUtils.isEmpty(this.trackInfo.userOrderData.mExceptedDelivery))) {
            this.deliveryText.setText(this.trackInfo.userOrderData.mExceptedDelivery);
            this.deliveryText.setVisibility(View.VISIBLE);
            this.deliveryIcon.setVisibility(View.VISIBLE);
            this.deliveryDivider.setVisibility(View.VISIBLE);
        } else if ((res == -1) && (this.trackInfo.expectedDelivery > System.currentTimeMillis() / 1000)) {
            // Integer division floors the day count. 3 days and 1 hour ahead gives (259200 + 3600)
            // / 86400 = 3, shown with the days string. 1.5 days ahead gives 1, which is not above
            // 1, so the tomorrow text is used.
            long day = (this.trackInfo.expectedDelivery - (System.currentTimeMillis() / 1000)) / 86400;
            if (day > 1) {
                deliveryText.setText(TheApplication.instance.getString(R.string.detail_arrived_in_days, day));
            } else {
                deliveryText.setText(TheApplication.instance.getString(R.string.arrived_tomorrow));
            }
            deliveryText.setVisibility(View.VISIBLE);
            deliveryIcon.setVisibility(View.VISIBLE);
            deliveryDivider.setVisibility(View.VISIBLE);
        } else if (res <= 0) {
            deliveryText.setVisibility(View.GONE);
            deliveryIcon.setVisibility(View.GONE);
            deliveryDivider.setVisibility(View.GONE);
        } else {
            deliveryText.setVisibility(View.VISIBLE);
            deliveryText.setText(res);
            deliveryIcon.setVisibility(View.VISIBLE);
            deliveryDivider.setVisibility(View.VISIBLE);
        }
        TrackPoller poller = (TrackPoller) presenter;
        List<TrackInfoRsp.TrackInfo.DeliveryEvent> allEvents = trackInfo.GetAllEvent();
        ArrayList<TrackInfoRsp.TrackInfo.DeliveryEvent> events = poller.events;
        // The presenter's lists are cleared and eventsLoaded is reset, so the presenter starts
        // again from this track's events.
        events.clear();
        poller.shownEvents.clear();
        poller.eventsLoaded = false;
        if (!CollectionUtils.isEmpty(allEvents)) {
            for (TrackInfoRsp.TrackInfo.DeliveryEvent event : allEvents) {
                // Null events and events with an empty description are dropped from the presenter
                // list.
                if (event != null && !TextUtils.isEmpty(event.des)) {
                    events.add(event);
                }
            }
        }
        List<TrackInfoRsp.TrackInfo.DeliveryEvent> trackEvents = this.trackInfo.GetAllEvent();
        // The view-all button and last-update time use the unfiltered GetAllEvent list, so events
        // dropped above still count here.
        if (trackEvents.size() > 1) {
            viewAllButton.setVisibility(View.VISIBLE);
        } else {
            viewAllButton.setVisibility(View.GONE);
        }
        if (trackEvents.size() > 0) {
            // The last element of the list is taken as the latest event. Its date must match
            // "yyyy-MM-dd HH:mm"; it is turned into seconds for DateUtil.formatTime. A parse
            // failure makes the text INVISIBLE, so it keeps its space in the layout.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            try {
                TrackInfoRsp.TrackInfo.DeliveryEvent lastEvent = trackEvents.get(trackEvents.size() - 1);
                Date date = sdf.parse(lastEvent.date);
                long lastEventTime = date == null ? 0 : date.getTime() / 1000;
                lastEventText.setVisibility(View.VISIBLE);
                lastEventText.setText(this.getString(R.string.detail_last_update, DateUtil.formatTime(lastEventTime)));
            } catch (ParseException e) {
                e.printStackTrace();
                lastEventText.setVisibility(View.INVISIBLE);
            }
        }
        TrackInfoRsp.TrackInfo track = trackInfo;
        // remember the newest event time as read
        if (track != null) {
            // The read time is stored per track id as a string. A missing or unparsable value
            // counts as 0, so any positive lastEventTime is written. A stored value is only ever
            // raised, never lowered.
            String key = "sp_tacking_info_read_key" + track.id;
            String value = PrefsHelper.prefs.getString(key, "");
            long readTime = 0L;
            try {
                readTime = Long.parseLong(value);
            } catch (Exception e) {
            }
            if (readTime < track.lastEventTime) {
                String key2 = "sp_tacking_info_read_key" + track.id;
                PrefsHelper.putString(key2, String.valueOf(track.lastEventTime));
            }
        }
        // postStatus drives the progress bar, the import view and the menu's track state together.
        progressView.progress = trackInfo.postStatus;
        progressView.progressBar.setProgress(trackInfo.postStatus);
        importView.setPostStatus(trackInfo.postStatus);
        menuView.setTrackInfo(trackInfo);
    }

    /**
     * Pushes an event list to the adapter and sets the visibility that depends on it. A track with
     * postStatus -10 and no events gets one fake event from CreateFakeEvent, so that status still
     * shows a row. The caller's list is changed in place by that add.
     */
    public final void showEvents(ArrayList<TrackInfoRsp.TrackInfo.DeliveryEvent> events, boolean showLoading) {
        if (trackInfo.postStatus == -10 && CollectionUtils.isEmpty(events)) {
            events.add(trackInfo.CreateFakeEvent());
        }
        // An empty list still goes to the adapter, so old rows disappear before the list and the
        // language tip are hidden.
        if (CollectionUtils.isEmpty(events)) {
            this.eventAdapter.events = events;
            this.eventAdapter.showAll = showAll;
            this.eventAdapter.notifyDataSetChanged();
            this.eventList.setVisibility(View.GONE);
            languageTipLayout.setVisibility(View.GONE);
        } else {
            this.eventList.setVisibility(View.VISIBLE);
            String language = Locale.getDefault().getLanguage();
            // the tip is hidden when every provided event language contains the device language
            boolean languageCodeEmpty = trackInfo.postStatus == -10 || (!TextUtils.isEmpty(trackInfo.language1) && trackInfo.language1.contains(language)
                    && (TextUtils.isEmpty(trackInfo.language2) || (trackInfo.language2.contains(language)
                    && (TextUtils.isEmpty(trackInfo.language3) || trackInfo.language3.contains(language)))));
            languageTipLayout.setVisibility(languageCodeEmpty ? View.GONE : View.VISIBLE);
            listIcon.setVisibility(View.VISIBLE);
            this.trackButton.setEnabled(true);
            // showLoading only switches the track button between the in-progress text and the
            // refresh text; the button is enabled either way.
            this.trackButton.setText(showLoading ? R.string.track_ing : R.string.track_refresh_track_list);
            this.eventAdapter.events = events;
            this.eventAdapter.showAll = showAll;
            this.eventAdapter.notifyDataSetChanged();
            this.viewAllButton.setText(showAll ? R.string.track_hide_all_history : R.string.track_show_all_history);
        }
    }

    public final void hideGoods() {
        goodsLayout.setVisibility(View.GONE);
        goodsList.setVisibility(View.GONE);
    }

    public final void onTrackLoadFailed() {
        this.refreshLayout.setRefreshing(false);
    }

    public final void refreshView() {
        menuView.updateView();
    }

    /**
     * Re-binds the screen from a freshly loaded track and stops the pull-to-refresh spinner.
     * bindTrackInfo does not read showAll, so it ends false after the flip. The shared manager's
     * full list is fetched again so it reflects the new track.
     */
    public final void updateTrackInfo(TrackInfoRsp.TrackInfo info) {
        this.refreshLayout.setRefreshing(false);
        this.trackInfo = info;
        this.showAll = true;
        this.bindTrackInfo();
        this.showAll = !this.showAll;
        ((TrackPoller)presenter).refreshView();
        TrackInfoManagerHolder.trackInfoManager.fetchFullList();
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void OnStoreSubChange(SubStoreInfo info) {
        if (info.storeId == this.trackInfo.storeId && info.subStatus == 1) {
            this.trackInfo.storeId = 0;
            this.orderInfoView.setStoreInfo(null);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // couponAdapter may not exist yet, so it is refreshed only after it has been created.
        if (this.couponAdapter != null) {
            this.couponAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 103 carrying the same track id is applied. A null track or a different
        // id is ignored, so results for another track cannot overwrite this screen.
        if (resultCode == 103 && data != null) {
            TrackInfoRsp.TrackInfo info = (TrackInfoRsp.TrackInfo)data.getSerializableExtra("track_info_key");
            if (info == null) {
                return;
            }
            if (info.id != this.trackInfo.id) {
                return;
            }
            this.showAll = false;
            this.trackInfo = info;
            this.bindListeners();
            this.bindTrackInfo();
            ((TrackPoller)this.presenter).refreshView();
        }
    }

    public final void showLoading() {
        this.loadingView.setVisibility(View.VISIBLE);
    }

    public final void hideLoading() {
        // Re-enables pull-to-refresh and stops its spinner along with hiding the overlay;
        // showLoading does not disable it.
        this.refreshLayout.setEnabled(true);
        this.refreshLayout.setRefreshing(false);
        this.loadingView.setVisibility(View.GONE);
    }

    @Override
    public final void showBanner(AdView adView) {
        // A banner is placed only while the container is visible and empty, so a banner after the
        // timeout or after a native ad is dropped.
        if (this.nativeAdView != null && adContainer.getVisibility() == View.VISIBLE) {
            if (nativeAdView.hasAd()) {
                return;
            }
            nativeAdView.setBannerAdView(adView);
        }
    }

    @Override
    public final void onNativeAdReady(NativeAd nativeAd) {
        // Same guard as showBanner: a native ad that arrives after the timeout hid the container,
        // or after another ad filled it, is not shown.
        if (this.nativeAdView != null && adContainer.getVisibility() == View.VISIBLE) {
            if (nativeAdView.hasAd()) {
                return;
            }
            nativeAdView.setNativeAd(nativeAd);
        }
    }

    @Override
    public final void onNativeAdFailed() {
        nativeAdView.progressView.setVisibility(View.GONE);
        if (nativeAdView.hasAd()) {
            return;
        }
        adContainer.setVisibility(View.GONE);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_track_detail;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.nativeAdView != null && nativeAdView.adView != null) {
            nativeAdView.adView.destroy();
        }
        AdManagerHolder.adManager.pendingCallbacks.remove(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (this.goodsList != null) {
            this.goodsList.clearOnScrollListeners();
        }
        // The reward listener is cleared on every destroy of this screen.
        AdManagerHolder2.adConfig.listener = null;
    }
}
