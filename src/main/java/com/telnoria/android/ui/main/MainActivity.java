/*
 * Hosts the app's main screen: a four-page ViewPager2 linked to a MagicIndicator tab strip, plus
 * start-up prompts for location permission, notification settings, a clipboard check and email
 * reconnection. createPresenter2 binds the views and builds the pages through setupViewPager. It
 * then forwards any intent target to another activity and registers with EventBus, which onDestroy
 * undoes along with location updates. onResume chooses between a location-permission request and a
 * notification-settings dialog, and each prompt is throttled by show counts and times kept in
 * PrefsHelper.prefs. EventBus handlers switch pages, toggle the coupon tab's red dot and rebuild
 * the pages when the email-sync choice changes.
 */
package com.telnoria.android.ui.main;

import app.ui.setting.SettingsFragment;

import app.normelin.EmailReconnectDialog;

import app.message.DateUtil;

import notification.NotificationChecker;

import app.activitylist.CouponListFragment;

import app.policy.BatteryPolicy;

import adapter.GuidePagerAdapter;

import app.home.WelcomeFragment;
import app.home.TabHolder;
import app.home.HomeFragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.common.util.CollectionUtils;
import com.telnoria.android.R;
import com.telnoria.android.TheApplication;
import com.telnoria.android.base.SimpleActivity;
import com.telnoria.android.event.DeadEmailEvent;
import com.telnoria.android.event.EmailBindEvent;
import com.telnoria.android.event.EmailCouponReadAllEvent;
import com.telnoria.android.event.HomeScrollEvent;
import com.telnoria.android.event.HomeTabRead;
import com.telnoria.android.event.ShippingData;
import com.telnoria.android.manager.RemoteConfigHolder;
import com.telnoria.android.manager.PackageCategory;
import com.telnoria.android.manager.TrackInfoManagerHolder;
import com.telnoria.android.manager.TrackingManager;
import com.telnoria.android.manager.LoginSessionHolder;
import com.telnoria.android.model.LoginRsp;
import com.telnoria.android.model.RemoteCommonConfig;
import com.telnoria.android.model.TrackInfoRsp;
import com.telnoria.android.ui.notify.NotificationBridgeActivity;
import com.telnoria.android.ui.shipping.trackdetail.TrackDetailActivity;
import com.telnoria.android.ui.shop.account.ShopManagerActivity;
import com.telnoria.android.ui.sub.SubActivity;
import com.telnoria.android.ui.syncemail.emailmanager.EmailManagerActivity;
import com.telnoria.android.view.HomePageTitleView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import app.storage.PrefsHelper;

import analytics.AnalyticsEvents;

import app.normelin.MessageDialog;

import app.normelin.RateGuideDialog;

import app.tasks.MultiCallback;

import app.ui.main.LocationUpdateListener;
import app.ui.main.UserConfigSubscriber;
import app.ui.main.PermissionResultConsumer;
import app.ui.main.NotificationSettingsClickListener;
import app.ui.main.DismissDialogListener;
import app.ui.main.MainActivityTask;

import app.tutorial.ui.DismissClickListener;

import pager.GuidePageChangeCallback;

import app.discover.DiscoverFragment;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import androidx.dynamicanimation.animation.a;

public class MainActivity extends SimpleActivity {

    /**
     * Lower bound for the page index clamp in OnHomeScroll.
     */
    public static final int zeroValue = 0;

    public ViewPager2 viewPager;

    public MagicIndicator magicIndicator;

    /**
     * Page list owned by this activity and handed to the pager adapter; setupViewPager clears and
     * refills it in place, so its order (first page, discover, coupon list, settings) is what tab
     * indexes refer to.
     */
    public final ArrayList<Fragment> fragments = new ArrayList<>();

    public RxPermissions rxPermissions;

    /**
     * Stays null until the end of createPresenter2 registers it.
     */
    public ActivityResultLauncher activityResultLauncher;

    public View clickView;

    public LocationManager locationManager;
    /**
     * Last provider chosen by requestLocation or the permission callback; both overwrite it.
     */
    public String providerName;

    /**
     * While true, checkClipboard returns without scheduling another clipboard task.
     */
    public boolean clipboardDialogShowing;

    /**
     * One shared listener instance, so removeUpdates in onDestroy detaches the same object that
     * requestLocationUpdates registered.
     */
    public final LocationUpdateListener locationListener = new LocationUpdateListener(this);

    private GuidePageChangeCallback pageChangeCallback;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 101 is what createPresenter2 uses for "TrackUpdate" targets; the rate
        // dialog needs result code 102 as well. It never appears once sp_rate_done is true and
        // appears at most once per 86400 seconds (24 * 3600) after sp_rate_time.
        if (requestCode == 101 && resultCode == 102) {
            SharedPreferences sputil = PrefsHelper.prefs;
            boolean rateDone = sputil.getBoolean("sp_rate_done", false);
            if (!rateDone) {
                long lastShowRate = sputil.getLong("sp_rate_time", 0L);
                // Seconds, like the other timestamps this class stores; e.g. sp_rate_time 1000 and
                // now 87400 give exactly 86400, so the dialog shows.
                long now = System.currentTimeMillis() / 1000;
                if (now - lastShowRate >= 24 * 3600) {
                    RateGuideDialog rateGuideDialog = new RateGuideDialog(this);
                    rateGuideDialog.show();
                }
            }
        }
    }

    /**
     * True makes WelcomeFragment the first page, false makes it HomeFragment; set in
     * createPresenter2 and flipped by OnShippingChange.
     */
    public boolean emailSyncEnabled;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rxPermissions = new RxPermissions(this);
        // On Android 12 and above the resident service is stopped and started again on every
        // onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            TheApplication.instance.stopResidentService();
            TheApplication.instance.startResidentService();
        }
    }

    /**
     * Returns true only when items is null or empty, no login info exists or registerType is 3,
     * and remote config exists with openEmailSync equal to 1. Example: empty list, null loginInfo,
     * openEmailSync 1 gives true; a single item gives false whatever the config.
     */
    public static boolean shouldShowEmailSync(List items) {
        if (items != null && items.size() != 0) {
            return false;
        }
        LoginRsp.LoginInfo loginInfo = LoginSessionHolder.session.loginInfo;
        if (loginInfo != null && loginInfo.registerType != 3) {
            return false;
        }
        RemoteCommonConfig commonConfig = RemoteConfigHolder.instance.getConfig();
        return commonConfig != null && commonConfig.openEmailSync == 1;
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Needs at least two results with both the first and second granted; a one-element result
        // counts as denied.
        if (requestCode == 201) {
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                AnalyticsEvents.trackEvent("location_request_success");
                try {
                    // Obtained lazily because this callback can run before requestLocation has set
                    // the field.
                    if (locationManager == null) {
                        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                    }
                    // 获取权限之后做操作
                    Criteria criteria = new Criteria();
                    criteria.setAccuracy(Criteria.ACCURACY_COARSE);
                    criteria.setAltitudeRequired(false);
                    criteria.setBearingRequired(false);
                    criteria.setCostAllowed(true);
                    criteria.setPowerRequirement(Criteria.POWER_LOW); // 省电模式
                    // With enabledOnly true, an empty result means no enabled provider fits, and
                    // nothing further is requested.
                    providerName = locationManager.getBestProvider(criteria, true);
                    if (TextUtils.isEmpty(providerName)) {
                        return;
                    }
                    // A cached fix is uploaded at once; otherwise the listener is registered with
                    // 0 ms and 0 m, so updates keep arriving until onDestroy removes it.
                    Location location = locationManager.getLastKnownLocation(providerName);
                    if (location != null) {
                        uploadLocation(location);
                    } else {
                        locationManager.requestLocationUpdates(providerName, 0, 0, locationListener);
                    }
                } catch (SecurityException e) {
                    e.printStackTrace();
                }
            } else {
                AnalyticsEvents.trackEvent("location_request_denied");
            }
        }
    }

    @SuppressLint("MissingPermission")
    public final void requestLocation() {
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_COARSE);
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setCostAllowed(true);
        criteria.setPowerRequirement(Criteria.POWER_LOW); // 省电模式
        providerName = locationManager.getBestProvider(criteria, true);
        if (TextUtils.isEmpty(providerName)) {
            return;
        }
        // From Android 6 the permissions are runtime ones; either fine or coarse is enough to
        // continue.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) !=
                    PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) !=
                    PackageManager.PERMISSION_GRANTED) {
                return;
            }
            Location location = locationManager.getLastKnownLocation(providerName);
            if (location != null) {
                uploadLocation(location);
                return;
            }
        } else {
            if (TextUtils.isEmpty(providerName)) {
                return;
            }
            // Below Android 6 permissions are granted at install, so only the cached fix is
            // checked.
            Location location = locationManager.getLastKnownLocation(providerName);
            if (location != null) {
                uploadLocation(location);
                return;
            }
        }
        // Without a cached fix, updates are requested at most every 3000 ms and 1 m of movement,
        // unlike the 0/0 used in the permission callback.
        locationManager.requestLocationUpdates(providerName, 3000, 1, locationListener);
    }

    public final void uploadLocation(Location location) {
        // MultiCallback runs on the io scheduler and its result reaches UserConfigSubscriber on
        // the main thread.
        Observable.create(new MultiCallback(this, location, 10))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UserConfigSubscriber(this, 0));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Requires both coarse and fine, stricter than requestLocation, which continues with
        // either.
        boolean hasPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;

        // A launch with open_source "guide" (any case) skips the notification prompt and goes
        // straight to the location flow.
        if ("guide".equalsIgnoreCase(getIntent().getStringExtra("open_source"))) {
            if (hasPermission) {
                requestLocation();
                checkClipboard();
                return;
            }
            SharedPreferences sputil = PrefsHelper.prefs;
            int locShowCount = sputil.getInt("sp_location_permission_show_count", 0);
            long lastShowTime = sputil.getLong("sp_location_permission_show_time", 0L);
            // BatteryPolicy.shouldShow decides from the stored count and last show time whether
            // the prompt may appear; when it refuses, only the clipboard check runs.
            if (!BatteryPolicy.shouldShow(locShowCount, lastShowTime)) {
                checkClipboard();
                return;
            }
            // The outcome goes to PermissionResultConsumer variant 0; count and time are recorded
            // immediately, before the user answers, so the throttle advances whatever the answer.
            rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                    .subscribe(new PermissionResultConsumer(this, 0));
            // Count is read again and incremented by one, e.g. 2 becomes 3.
            PrefsHelper.putInt(PrefsHelper.prefs.getInt("sp_location_permission_show_count", 0) + 1,
                    "sp_location_permission_show_count");
            PrefsHelper.putLong(System.currentTimeMillis() / 1000, "sp_location_permission_show_time");
            return;
        }

        // On other launches the notification dialog takes priority; the location flow runs only
        // when notifications are enabled or that dialog is throttled.
        boolean notifyEnabled = new NotificationChecker(this).isEnabled();
        SharedPreferences sputil = PrefsHelper.prefs;
        int notifyShowCount = sputil.getInt("sp_notification_permission_show_count", 0);
        long lastShowTime = sputil.getLong("sp_notification_permission_show_time", 0L);
        boolean shouldShowNotify = BatteryPolicy.shouldShow(notifyShowCount, lastShowTime);
        if (!notifyEnabled && shouldShowNotify) {
            sputil = PrefsHelper.prefs;
            notifyShowCount = sputil.getInt("sp_notification_permission_show_count", 0);
            lastShowTime = sputil.getLong("sp_notification_permission_show_time", 0L);
            boolean shouldShow = BatteryPolicy.shouldShow(notifyShowCount, lastShowTime);
            if (shouldShow) {
                // Android 13 and above use variant 1 of the dismiss and settings listeners, older
                // versions variant 0; the text and analytics event are identical.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    HashMap<String, Object> bubbleStatistics = new HashMap<>();
                    AnalyticsEvents.trackEvent("setting_notification_popup", bubbleStatistics);
                    MessageDialog tips = new MessageDialog(MainActivity.this, 1);
                    tips.show();
                    tips.messageView.setText(getString(R.string.str_need_notify_permission));
                    ((TextView) tips.firstView).setOnClickListener(new DismissDialogListener(tips, 1));
                    ((TextView) tips.message).setOnClickListener(new NotificationSettingsClickListener(this, tips, 1));
                } else {
                    HashMap<String, Object> bubbleStatistics = new HashMap<>();
                    AnalyticsEvents.trackEvent("setting_notification_popup", bubbleStatistics);
                    MessageDialog tips = new MessageDialog(MainActivity.this, 1);
                    tips.show();
                    tips.messageView.setText(getString(R.string.str_need_notify_permission));
                    ((TextView) tips.firstView).setOnClickListener(new DismissDialogListener(tips, 0));
                    ((TextView) tips.message).setOnClickListener(new NotificationSettingsClickListener(this, tips, 0));
                }
                // Recorded each time the dialog is shown, feeding the next shouldShow decision.
                PrefsHelper.putInt(PrefsHelper.prefs.getInt("sp_notification_permission_show_count", 0) + 1,
                        "sp_notification_permission_show_count");
                PrefsHelper.putLong(System.currentTimeMillis() / 1000, "sp_notification_permission_show_time");
                return;
            } else {
                checkClipboard();
                return;
            }
        } else {
            // Same location flow as the guide path, except that a throttled request below returns
            // without the clipboard check.
            if (hasPermission) {
                requestLocation();
                checkClipboard();
                return;
            }
            SharedPreferences sp_ = PrefsHelper.prefs;
            int count = sp_.getInt("sp_location_permission_show_count", 0);
            long time = sp_.getLong("sp_location_permission_show_time", 0L);
            if (!BatteryPolicy.shouldShow(count, time)) {
                return;
            }
            // Same request as the guide path, but handled by PermissionResultConsumer variant 1.
            rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                    .subscribe(new PermissionResultConsumer(this, 1));
            PrefsHelper.putInt(PrefsHelper.prefs.getInt("sp_location_permission_show_count", 0) + 1,
                    "sp_location_permission_show_count");
            PrefsHelper.putLong(System.currentTimeMillis() / 1000, "sp_location_permission_show_time");
        }
    }

    /**
     * If the user agreed (sp_clip_board_agree), MainActivityTask variant 0 is posted after 500 ms;
     * otherwise variant 1 is posted after 1000 ms, unless today's date already matches
     * sp_clip_board_dialog_showed or a clipboard dialog is showing.
     */
    public final void checkClipboard() {
        SharedPreferences prefs = PrefsHelper.prefs;
        boolean checkVerification = prefs.getBoolean("sp_clip_board_agree", false);
        if (checkVerification) {
            handler.postDelayed(new MainActivityTask(this, 0), 500L);
        } else {
            String todayDate = DateUtil.getToday();
            String showedDate = prefs.getString("sp_clip_board_dialog_showed", "");
            // An equal date string means the dialog was already shown today.
            if (todayDate.equals(showedDate)) {
                return;
            }
            if (clipboardDialogShowing) {
                return;
            }
            handler.postDelayed(new MainActivityTask(this, 1), 1000L);
        }
    }

    /**
     * tab自定义控件
     */
    @SuppressLint("SetTextI18n")
    public final void setupViewPager() {
        // Cleared first so a rebuild from OnShippingChange replaces the four pages instead of
        // appending four more.
        fragments.clear();
        Fragment firstFragment;
        if (emailSyncEnabled) {
            firstFragment = new WelcomeFragment();
        } else {
            firstFragment = new HomeFragment();
        }
        fragments.add(firstFragment);
        fragments.add(new DiscoverFragment());
        fragments.add(new CouponListFragment());
        fragments.add(new SettingsFragment());
        GuidePagerAdapter adapter = new GuidePagerAdapter(getSupportFragmentManager(), this.getLifecycle(), fragments, 1);
        viewPager.setAdapter(adapter);
        // A limit of 3 keeps all four pages alive: the current one plus three.
        viewPager.setOffscreenPageLimit(3);
        // The pager neither saves nor restores its own state, so a rebuilt adapter starts fresh.
        viewPager.setSaveEnabled(false);
        // Swiping is off; pages change only through setCurrentItem, as in OnHomeScroll.
        viewPager.setUserInputEnabled(false);
        magicIndicator.setBackgroundColor(getResources().getColor(R.color.text_color));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.35F);
        commonNavigator.setAdjustMode(true);
        TabHolder navigatorAdapter = new TabHolder(MainActivity.this, 1);
        commonNavigator.setAdapter(navigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        //跟踪viewPager2页面的滑动变化
        if (pageChangeCallback != null) {
            viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
        }
        pageChangeCallback = new GuidePageChangeCallback(magicIndicator, 3);
        viewPager.registerOnPageChangeCallback(pageChangeCallback);
    }

    @Override
    public final void createPresenter2() {
        // Views must be bound before setupViewPager, which uses viewPager and magicIndicator.
        viewPager = (ViewPager2) findViewById(R.id.view_pager);
        magicIndicator = (MagicIndicator) findViewById(R.id.tablayout);
        clickView = findViewById(R.id.click_view);
        // The first choice comes from cached track info; OnShippingChange later compares it with
        // live items.
        emailSyncEnabled = shouldShowEmailSync(TrackingManager.loadCachedTrackInfo());
        setupViewPager();
        // The pager's first child is its internal RecyclerView; disabling overscroll there removes
        // the edge glow.
        View childAt = viewPager.getChildAt(0);
        if (childAt instanceof RecyclerView) {
            childAt.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
        Intent intent = this.getIntent();
        String intentTarget = intent.getStringExtra("intent_target");
        // Routing: codes 301 and 303 open the email and shop managers, intent_target strings open
        // the subscription or track detail screens, and anything else goes through
        // NotificationBridgeActivity.buildTargetIntent.
        if (targetId == 301) {
            Intent emailIntent = new Intent(this, EmailManagerActivity.class);
            emailIntent.putExtra("email_source_key", getIntent().getStringExtra("source"));
            this.startActivityDirect(emailIntent);
        } else if (targetId == 303) {
            Intent shopIntent = new Intent(this, ShopManagerActivity.class);
            shopIntent.putExtra("key_source", getIntent().getStringExtra("key_source"));
            this.startActivityDirect(shopIntent);
        } else if ("target_sub".equalsIgnoreCase(intentTarget)) {
            Intent subIntent = new Intent(this, SubActivity.class);
            subIntent.putExtra("sub_source", "app_open");
            this.startActivityDirect(subIntent);
        } else if ("common_code_data".equalsIgnoreCase(intentTarget)) {
            TrackInfoRsp.TrackInfo trackInfo = (TrackInfoRsp.TrackInfo) intent.getSerializableExtra("intent_data");
            // Track detail opens only when the track info has both a non-empty postCode and
            // shipping1.
            if (trackInfo != null && !TextUtils.isEmpty(trackInfo.postCode) && !TextUtils.isEmpty(trackInfo.shipping1)) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("track_info_key", trackInfo);
                bundle.putString("intent_target", "common_code_data");
                Intent newIntent = new Intent(this, TrackDetailActivity.class);
                newIntent.putExtras(bundle);
                startActivity(newIntent);
            }
        } else {
            intent = NotificationBridgeActivity.buildTargetIntent(this, intent);
            // A null result means there is nothing to open.
            if (intent != null) {
                if ("TrackUpdate".equals(intentTarget)) {
                    // Started with request code 101 so onActivityResult can offer the rate dialog
                    // when it returns.
                    this.startActivityForResult(intent, 101);
                } else {
                    this.startActivity(intent);
                }
            }
        }
        // Sticky subscribers receive the last posted ShippingData and DeadEmailEvent during this
        // call, so those handlers can run right here, after the pager exists.
        EventBus.getDefault().register(this);
        clickView.setOnClickListener(new DismissClickListener(14));

        ActivityResultRegistry registry = this.getActivityResultRegistry();
        activityResultLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), registry,
                new a(this, 29));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnHomeScroll(final HomeScrollEvent event) {
        // Clamped to 0..fragments.size(); e.g. -2 becomes 0 and 9 becomes 4 with four pages. The
        // clamped value is written back into the shared event.
        int scrollIndex = Math.max(event.scrollIndex, zeroValue);
        scrollIndex = Math.min(scrollIndex, fragments.size());
        event.scrollIndex = scrollIndex;
        viewPager.setCurrentItem(event.scrollIndex);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnHomeTabRead(final HomeTabRead event) {
        CommonNavigator navigator = (CommonNavigator) magicIndicator.getNavigator();
        int position = event.index;
        ViewGroup titleContainer = navigator.getTitleContainer();
        HomePageTitleView view = (HomePageTitleView) (titleContainer == null ? null : titleContainer.getChildAt(position));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnHomeCouponTabRead(final EmailCouponReadAllEvent event) {
        // Index 2 is the coupon tab, matching CouponListFragment's place in fragments.
        CommonNavigator navigator = (CommonNavigator) magicIndicator.getNavigator();
        ViewGroup titleContainer = navigator.getTitleContainer();
        HomePageTitleView view = (HomePageTitleView) (titleContainer == null ? null : titleContainer.getChildAt(2));
        // 未全部已读时显示红点
        boolean showDot = !event.allRead;
        ImageView redDot = view.redDotView;
        if (redDot != null) {
            redDot.setVisibility(showDot ? View.VISIBLE : View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnEmailBind(EmailBindEvent event) {
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void OnShippingChange(ShippingData event) {
        // Only the PackageCategory.All category can change the email-sync choice here.
        if (event.event != PackageCategory.All) {
            return;
        }
        // Uses live unique items, unlike the cached list read in createPresenter2.
        boolean shouldShow = shouldShowEmailSync(TrackInfoManagerHolder.trackInfoManager.getUniqueItems());
        // Pages are rebuilt only when the choice flips, so the same event twice recreates nothing.
        if (shouldShow == this.emailSyncEnabled) {
            return;
        }
        this.emailSyncEnabled = shouldShow;
        this.setupViewPager();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void OnDeadEmail(DeadEmailEvent event) {
        if (event == null) {
            return;
        }
        // Nothing to report without dead emails.
        if (CollectionUtils.isEmpty(event.deadEmails)) {
            return;
        }
        long now, last = PrefsHelper.prefs.getLong("sp_email_disconnect", 0L);
        // At most once per 172800 seconds (48 * 3600); e.g. last 100000 and now 250000 differ by
        // 150000, so no dialog.
        if ((now = System.currentTimeMillis() / 1000) - last < 48 * 3600) {
            return;
        }
        EmailReconnectDialog emailReconnectDialog = new EmailReconnectDialog(this, 0);
        emailReconnectDialog.show();
        // The time is stored after the dialog is shown, starting the next 48-hour window.
        PrefsHelper.putLong((System.currentTimeMillis() / 1000), "sp_email_disconnect");
        emailReconnectDialog.emailView = new com.appsflyer.internal.c_2(this, 25);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // The manager is null if no location path ran; otherwise the shared listener is detached
        // so no more updates reach this activity.
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
    }
}
