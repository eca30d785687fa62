/*
 * Receives Firebase Cloud Messaging pushes and turns them into system notifications or in-app
 * events. onMessageReceived first checks whether a message has a notification block, then branches
 * on its "data_type" key. Each branch picks a notification ID, parses the "intent_data" JSON with
 * Gson, builds a tap Intent to NotificationBridgeActivity through buildBridgeIntent or
 * buildEmailCouponIntent, and posts through NotificationManager, creating the channel first on API
 * 26+. The static couponNotifyCount is shared by both common-coupon paths and rotates those
 * notifications through five IDs. onNewToken stores and uploads each refreshed push token.
 */
package com.telnoria.android.push;

import app.storage.PrefsHelper;

import compat.NotificationStyle;
import compat.NotificationBuilder;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.gms.common.util.CollectionUtils;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.telnoria.android.R;
import com.telnoria.android.TheApplication;
import com.telnoria.android.manager.PushTokenHolder;
import com.telnoria.android.manager.PushTokenManager;
import com.telnoria.android.manager.RemoteConfigHolder;
import com.telnoria.android.manager.ScreenStateHolder;
import com.telnoria.android.manager.ScreenState;
import com.telnoria.android.manager.TrackingManager;
import com.telnoria.android.manager.LoginSessionHolder;
import com.telnoria.android.model.CommonCouponRsp;
import com.telnoria.android.model.EmailCouponBridge;
import com.telnoria.android.model.LoginRsp;
import com.telnoria.android.model.PublicStoreInfo;
import com.telnoria.android.model.ShopAccount;
import com.telnoria.android.model.TrackInfoRsp;
import com.telnoria.android.model.UserEmailCouponRsp;
import com.telnoria.android.ui.notify.NotificationBridgeActivity;

import util.DimenUtils;

import org.greenrobot.eventbus.EventBus;

import channels.NotificationHelper;

import analytics.AnalyticsEvents;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.Map;
import java.util.Objects;
import java.util.Random;

import target.AdState;

import com.bumptech.glide.request.FutureTarget;


public class FireMessageService extends FirebaseMessagingService {


    /**
     * Common-coupon notification counter, static, so it lasts for the life of the process. Its
     * value modulo 5 plus 700000 picks one of five IDs, 700000 to 700004. A sixth coupon therefore
     * replaces the notification in the oldest slot. Example: a count of 7 gives 7 % 5 = 2, so ID
     * 700002.
     */
    public static int couponNotifyCount = 0;

    /**
     * Parses the coupon from the map's "intent_data" and shows it with the custom layout in
     * showCouponNotification. It returns without posting when the context is null, the JSON fails
     * to parse, or parsing yields null. The coupon must contain commonCoupon and storeInfo,
     * because both are dereferenced after the try.
     */
    public static void showCommonCouponNotification(Context context, Map map, boolean useFixedId) {
        if (context == null) {
            return;
        }
        // Reads the counter without incrementing it. The data-only common_coupon branch of
        // onMessageReceived increments it before calling here.
        int notifyId = couponNotifyCount % 5 + 700000;
        CommonCouponRsp.CouponData coupon;
        try {
            // The map is raw, so the cast assumes a String value. A ClassCastException lands in
            // the catch just like a parse error. A missing key makes fromJson return null, which
            // also exits.
            coupon = new Gson().fromJson((String) map.get("intent_data"), CommonCouponRsp.CouponData.class);
            if (coupon == null) {
                return;
            }
        } catch (Exception e) {
            return;
        }
        ScreenState screenState = ScreenStateHolder.screenState;
        screenState.refreshState();
        // While the screen is not interactive, the raw coupon JSON is saved through PrefsHelper
        // and the fixed ID 20004 is used. Every such coupon therefore replaces the previous one.
        if (!screenState.isInteractive()) {
            PrefsHelper.putLastCoupon((String) map.get("intent_data"));
            notifyId = 20004;
        }
        // Examples: useFixedId false, count 3, screen interactive gives 700003. The same with the
        // screen off gives 20004. useFixedId true gives 20004 whatever the screen state.
        int finalNotifyId = useFixedId ? 20004 : notifyId;
        Intent intent = buildBridgeIntent(map, context);
        // The title is wrapped in <b> and rendered as bold through Html.fromHtml. The description
        // is set as plain text.
        showCouponNotification(context, Html.fromHtml("<b>" + coupon.commonCoupon.title + "</b>"), coupon.commonCoupon.des,
                coupon.storeInfo, finalNotifyId, intent);
    }

    /**
     * Builds a custom RemoteViews coupon notification showing the store name, the description and
     * the title. It starts Glide loads of the store logo into AdState targets built with the same
     * views, notification and ID, then posts the notification at once. The expanded layout differs
     * below and from API 31. On 31+ a separate collapsed layout serves as both the normal and the
     * heads-up view. store must not be null.
     */
    public static void showCouponNotification(Context context, Spanned title, String des, PublicStoreInfo store, int notifyId, Intent intent) {
        int api = Build.VERSION.SDK_INT;
        final String packageName = context.getPackageName();
        final RemoteViews sampleView = api < 31 ?
                new RemoteViews(packageName, R.layout.view_notification_sample_url) :
                new RemoteViews(packageName, R.layout.view_notification_sample_url_snow_cone);
        sampleView.setTextViewText(R.id.coupon_content, des);
        sampleView.setTextViewText(R.id.store, store.storeName);
        sampleView.setTextViewText(R.id.short_product_name, title);

        NotificationBuilder builder = new NotificationBuilder(context, "notification_id_coupon");
        builder.notification.icon = R.drawable.ic_stat_onesignal_default;
        builder.bigContentView = sampleView;
        // Maximum priority and the alarm category set the heads-up behaviour before API 26. From
        // API 26 the channel's importance governs it instead.
        builder.priority = Notification.PRIORITY_MAX;
        builder.visibility = Notification.VISIBILITY_PRIVATE;
        builder.category = Notification.CATEGORY_ALARM;
        // When a notification with the same ID is already showing, an update to it does not sound
        // or vibrate again.
        builder.setOnlyAlertOnce(true);

        // Stays null below API 31. It is read only inside the matching api >= 31 block below.
        RemoteViews collapsedView = null;
        if (api >= 31) {    //snow cone
            final String collapsedPackageName = context.getPackageName();
            collapsedView = new RemoteViews(collapsedPackageName, R.layout.view_notification_sample_url_collapsed_snow_cone);
            collapsedView.setTextViewText(R.id.store, store.storeName);
            collapsedView.setTextViewText(R.id.coupon_content, des);
            collapsedView.setTextViewText(R.id.short_product_name, title);
            builder.contentView = collapsedView;
            builder.headsUpContentView = collapsedView;
        }

        //action jump
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notifyId, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        if (RemoteConfigHolder.instance.getConfig().mNotificationAutoOpen) {
            // The group key is unique per millisecond, so each notification stays in its own group
            // instead of being bundled with others.
            builder.groupKey = "push_" + System.currentTimeMillis();
        } else {
            builder.groupKey = "push_" + System.currentTimeMillis();
        }
        // The tap PendingIntent uses notifyId as its request code, so different ID slots keep
        // separate intents. FLAG_UPDATE_CURRENT refreshes the extras when a slot is reused, and
        // FLAG_IMMUTABLE is required for apps targeting API 31+.
        builder.contentIntent = pendingIntent;
        // Built once here. The AdState targets below receive this same Notification object
        // together with their views and the ID.
        Notification notification = builder.build();

        AdState logoAdState = new AdState(context, sampleView, notification, notifyId);
        // The logo is fetched at 51 dp square with 28 dp rounded corners.
        // signature(store.GetLogoKey()) makes the key part of Glide's cache identity, so a
        // different key causes a fresh load instead of a cached bitmap.
        RequestBuilder<Bitmap> logoRequest = Glide.with(context)
                .asBitmap()
                .override(DimenUtils.dpToPx(51), DimenUtils.dpToPx(51))
                .transform(new RoundedCorners(DimenUtils.dpToPx(28)))
                .load(store.logo).signature(store.GetLogoKey()).placeholder(2131165527).fitCenter();
        logoRequest.into(logoAdState);

        // On API 31+ the collapsed view is a separate RemoteViews, so it gets its own request and
        // target with identical sizing.
        if (api >= 31) {
            final AdState logoCollapedAdState = new AdState(context, collapsedView, notification, notifyId);
            RequestBuilder<Bitmap> collapsedLogoRequest = Glide.with(context)
                    .asBitmap()
                    .override(DimenUtils.dpToPx(51), DimenUtils.dpToPx(51))
                    .transform(new RoundedCorners(DimenUtils.dpToPx(28)))
                    .load(store.logo).signature(store.GetLogoKey()).placeholder(2131165527).fitCenter();
            collapsedLogoRequest.into(logoCollapedAdState);
        }

        //api over 26, create channel
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // On API 26+ a notification posted to a channel that does not exist is not shown, so the
        // channel is created before notify. Creating an existing channel ID again does not
        // duplicate it.
        if (api >= 26) {
            NotificationHelper.prepare();
            NotificationChannel channel = NotificationHelper.couponChannel(
                    TheApplication.instance.getString(R.string.package_tracking_channel)
            );
            manager.createNotificationChannel(channel);
        }

        // Posted straight away. The Glide requests started above finish asynchronously.
        manager.notify(notifyId, notification);
    }

    /**
     * Builds the tap Intent for an email coupon. It copies the four routing keys from the message
     * data and adds an EmailCouponBridge that holds only this coupon at position 0, with
     * "coupon_info_source" set to "notify". Callers parse and null-check the same JSON first, so
     * this second parse is not wrapped in a try.
     */
    public final Intent buildEmailCouponIntent(RemoteMessage remoteMessage) {
        Gson gson = new Gson();
        UserEmailCouponRsp.EmailCoupon coupon = gson.fromJson(remoteMessage.getData().get("intent_data"), UserEmailCouponRsp.EmailCoupon.class);
        Intent intent = new Intent(this, NotificationBridgeActivity.class);
        // NEW_TASK is needed to start an activity from a service context. CLEAR_TASK removes the
        // app's existing task so the bridge activity starts as the root of a fresh one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        intent.putExtra("intent_target", remoteMessage.getData().get("intent_target"));
        intent.putExtra("intent_data", remoteMessage.getData().get("intent_data"));
        intent.putExtra("notification_id", remoteMessage.getData().get("notification_id"));
        intent.putExtra("source", remoteMessage.getData().get("source"));
        EmailCouponBridge coupons = new EmailCouponBridge();
        coupons.mCouponList.add(coupon);
        coupons.mCurrentPosition = 0;
        intent.putExtra("coupon_data", coupons);
        intent.putExtra("coupon_info_source", "notify");
        return intent;
    }

    /**
     * Shared tap Intent for most notifications. It copies intent_target, intent_data,
     * notification_id and source as String extras. A missing key becomes a null extra, and a
     * non-String value fails the cast.
     */
    public static Intent buildBridgeIntent(Map map, Context context) {
        Intent intent = new Intent(context, NotificationBridgeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        intent.putExtra("intent_target", (String) map.get("intent_target"));
        intent.putExtra("intent_data", (String)map.get("intent_data"));
        intent.putExtra("notification_id", (String)map.get("notification_id"));
        intent.putExtra("source", (String)map.get("source"));
        return intent;
    }

    /**
     * Posts a plain title-and-content notification on the ship-update channel. Below API 26 the
     * channel stays null, and buildAndNotify then skips channel setup.
     */
    public final void notifyWithChannel(RemoteMessage remoteMessage, int notifyId) {
        NotificationChannel channel = null;
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationHelper.prepare();
            channel = NotificationHelper.shipUpdateChannel(getString(R.string.updating_channel));
        }

        buildAndNotify(remoteMessage, notifyId, channel);
    }

    /**
     * Builds a standard notification from the "title" and "content" data keys. It auto-cancels on
     * tap and opens the bridge Intent, with notifyId as both the request code and the notification
     * ID. The channel is attached to the builder before build(), because a built Notification no
     * longer takes a channel.
     */
    public final void buildAndNotify(RemoteMessage remoteMessage, int notifyId, NotificationChannel channel) {
        Notification.Builder builder = new Notification.Builder(getBaseContext());
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        Intent intent = buildBridgeIntent(remoteMessage.getData(), getBaseContext());
        // FLAG_IMMUTABLE exists only from API 23, so older devices get FLAG_UPDATE_CURRENT alone.
        PendingIntent pending = Build.VERSION.SDK_INT >= 23 ?
            PendingIntent.getActivity(getBaseContext(), notifyId, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT) :
            PendingIntent.getActivity(getBaseContext(), notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        builder.setContentTitle(remoteMessage.getData().get("title"))
                .setContentText(remoteMessage.getData().get("content"))
                .setContentIntent(pending)
                .setAutoCancel(true)
                .setPriority(Notification.PRIORITY_HIGH)
                .setSmallIcon(R.drawable.ic_stat_onesignal_default);
        // From API 21 the builder adds visibility and category. The second setPriority call raises
        // priority from HIGH to MAX, because the last value set wins.
        if (Build.VERSION.SDK_INT >= 21) {
            builder.setVisibility(Notification.VISIBILITY_PRIVATE)
                    .setPriority(Notification.PRIORITY_MAX)
                    .setCategory(Notification.CATEGORY_MESSAGE)
                    .setSmallIcon(R.drawable.ic_stat_onesignal_default);
        }

        // A null channel skips this step. That happens for every path below API 26.
        if (Build.VERSION.SDK_INT >= 26 && null != channel) {
            NotificationHelper.setChannelId(builder, channel.getId());
            manager.createNotificationChannel(channel);
        }
        Notification notification = builder.build();
        manager.notify(notifyId, notification);
    }

    /**
     * Shows a text coupon notification: a length-limited title and body, the store logo as the
     * large icon, and big-text style. It adds two actions that open the same Intent as the body.
     * couponTag serves as both the request code and the notification ID. The logo is loaded
     * synchronously, so this relies on onMessageReceived running off the main thread, as
     * FirebaseMessagingService does.
     */
    public final void showEmailCouponNotification(        String emailTitle,
                                                     String content,
                                                     PublicStoreInfo couponInfo,
                                                     int couponTag,
                                                     Intent intent) {
        PendingIntent pendingIntent = PendingIntent.getActivity(this, couponTag, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
        );

        NotificationBuilder builder = new NotificationBuilder(this, "notification_id_coupon");
        builder.contentTitle = NotificationBuilder.limitLength(emailTitle);
        builder.contentText = NotificationBuilder.limitLength(content);
        builder.notification.icon = R.drawable.ic_stat_onesignal_default;
        builder.priority = Notification.PRIORITY_MAX;
        builder.visibility = Notification.VISIBILITY_PRIVATE;
        builder.category = Notification.CATEGORY_ALARM;
        builder.setOnlyAlertOnce(true);

        // night mode uses lighter action colors
        if ((getApplicationContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_YES) != 0) {
            // Both actions share pendingIntent, so tapping either one does the same as tapping the
            // notification body.
            builder.addAction(1, Html.fromHtml("<font color=\"#FFFFFF\">"+ couponInfo.storeName+"</font>"), pendingIntent);
            CharSequence contentStr = Html.fromHtml(
                    "<font color=\"#8E5BA9\">" + TheApplication.instance.getString(R.string.coupon_to_protect_your_purchase_from_privacy_violation) + "</font>"
            );
            builder.addAction(2, contentStr, pendingIntent);
        } else {
            builder.addAction(1, Html.fromHtml("<font color=\"#303030\">"+ couponInfo.storeName+"</font>"), pendingIntent);
            CharSequence contentStr = Html.fromHtml(
                    "<font color=\"#7119A0\">" + TheApplication.instance.getString(R.string.coupon_to_protect_your_purchase_from_privacy_violation) + "</font>"
            );
            builder.addAction(2, contentStr, pendingIntent);
        }

        Bitmap originLogo;
        FutureTarget<Bitmap> target = null;
        try {
            // submit(...).get() blocks until Glide returns the bitmap or throws. It runs through
            // the application context instead of the service.
            RequestBuilder<Bitmap> logoRequest = Glide.with(TheApplication.instance).asBitmap()
                    .override(DimenUtils.dpToPx(51), DimenUtils.dpToPx(51))
                    .load(couponInfo.logo)
                    .signature(couponInfo.GetLogoKey())
                    .placeholder(2131165527)
                    .fitCenter();
            target = logoRequest.submit(DimenUtils.dpToPx(51), DimenUtils.dpToPx(51));
            Bitmap resource = (Bitmap)target.get();
            // Rescaled to exactly 51 dp square in case the decoded bitmap comes back at a
            // different size.
            originLogo = Bitmap.createScaledBitmap(resource, DimenUtils.dpToPx(51), DimenUtils.dpToPx(51), true);
        } catch (Exception e) {
           e.printStackTrace();
            originLogo = BitmapFactory.decodeResource(
                    TheApplication.instance.getResources(),
                    2131165527
            );
        }
        builder.setLargeIcon(originLogo);

        NotificationStyle style = new NotificationStyle();
        style.bigText = NotificationBuilder.limitLength(content);
        builder.setStyle(style);
        builder.build();

        // A group key unique per millisecond, as in showCouponNotification, keeps this
        // notification out of any shared bundle.
        builder.groupKey = "push_" + System.currentTimeMillis();
        builder.contentIntent = pendingIntent;
        Notification notification = builder.build();

        //api over 26, create channel
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationHelper.prepare();
            NotificationChannel channel = NotificationHelper.couponChannel(TheApplication.instance.getString(R.string.package_tracking_channel));
            manager.createNotificationChannel(channel);
        }

        // A second coupon with the same couponTag replaces this notification instead of stacking
        // beside it.
        manager.notify(couponTag, notification);
        // Returns the FutureTarget's bitmap to Glide after posting. clear accepts null, which
        // target still is if building the request threw.
        Glide.with(TheApplication.instance).clear(target);
    }

    /**
     * Routes each push by whether it has a notification block and by "data_type". Random IDs fall
     * in 100000-wide bands: ship_update 100000–199999, track_too_long 200000–299999,
     * update_too_long 300000–399999, email_order_found 400000–499999, email_coupon 500000–599999.
     * Example: nextInt(100000) returning 42 gives 100042 for ship_update. Two messages that draw
     * the same ID replace each other. Unknown types post nothing.
     */
    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        String from = remoteMessage.getFrom();
        Map<String, String> idMap = remoteMessage.getData();
        // A missing key yields null. Objects.equals handles null, so such a message falls through
        // to the final branch.
        String dataType = idMap.get("data_type");
        // Messages with a notification block reach this method only while the app is in the
        // foreground. In the background the system tray displays them directly.
        if (remoteMessage.getNotification() != null) {
            if (Objects.equals(dataType, "ship_update")) {
                AnalyticsEvents.logNotificationReceiveSuccess("Update", "", remoteMessage.getData().get("notification_id"));
                int notifyId = new Random().nextInt(100000) + 100000;
                notifyWithChannel(remoteMessage, notifyId);
                return;
            } else if (Objects.equals(dataType, "track_too_long")) {
                AnalyticsEvents.logNotificationReceiveSuccess("24h check", "", remoteMessage.getData().get("notification_id"));
                int notifyId = new Random().nextInt(100000) + 200000;
                notifyWithChannel(remoteMessage, notifyId);
                return;
            } else if (Objects.equals(dataType, "update_too_long")) {
                AnalyticsEvents.logNotificationReceiveSuccess("3 days check", "", remoteMessage.getData().get("notification_id"));
                int notifyId = new Random().nextInt(100000) + 300000;
                notifyWithChannel(remoteMessage, notifyId);
                return;
            } else if (Objects.equals(dataType, "email_order_found")) {
                AnalyticsEvents.logNotificationReceiveSuccess("Order", "", remoteMessage.getData().get("notification_id"));
                int notifyId = new Random().nextInt(100000) + 400000;
                // The stored value is in epoch seconds, and its default of 0 lets the very first
                // message through. Example: last shown at 1,000,000 and now 1,020,000 gives a
                // difference of 20,000, under 28,800, so the message is dropped. At 1,030,000 the
                // difference is 30,000, so it is shown.
                long orderNotification = PrefsHelper.prefs.getLong("sp_order_found_notification", 0);
                // at most one order-found notification every 8 hours
                if ((System.currentTimeMillis() / 1000 - orderNotification) < 28800L) {
                    return;
                }

                NotificationChannel channel = null;
                if (Build.VERSION.SDK_INT >= 26) {
                    channel = NotificationHelper.orderFoundChannel(getString(R.string.order_found_channel));
                }
                buildAndNotify(remoteMessage, notifyId, channel);
                // Saved only after posting, so dropped messages do not extend the 8-hour window.
                PrefsHelper.putLong(System.currentTimeMillis()/ 1000, "sp_order_found_notification");
                return;
            } else if (Objects.equals(dataType, "email_coupon")) {
                // Returns before logging when the coupon JSON fails to parse, so analytics records
                // only coupons that parsed. EmailCoupon is passed where PublicStoreInfo is
                // expected, so it is that type or a subtype of it.
                int notifyId = new Random().nextInt(100000) + 500000;
                Map dataSet = remoteMessage.getData();
                UserEmailCouponRsp.EmailCoupon coupon;
                try {
                    Gson gson = new Gson();
                    coupon = gson.fromJson((String) dataSet.get("intent_data"), UserEmailCouponRsp.EmailCoupon.class);
                    if (coupon == null) {
                        return;
                    }
                } catch (Exception e) {
                    return;
                }
                AnalyticsEvents.logNotificationReceiveSuccess("Discount", coupon.emailId, remoteMessage.getData().get("notification_id"));
                Intent intent = buildEmailCouponIntent(remoteMessage);
                showEmailCouponNotification(coupon.title, coupon.snippet, coupon, notifyId, intent);
                return;
            } else if (Objects.equals(dataType, "common_coupon")) {
                // The counter is incremented before the ID is computed and before parsing, so even
                // a coupon that fails to parse advances the slot. Starting from 0, coupons get
                // 700001, 700002, 700003, 700004, then 700000. This path ignores screen state and
                // uses the text style, not the custom layout.
                ++couponNotifyCount;
                AnalyticsEvents.logNotificationReceiveSuccess("affiliate_coupon", "", remoteMessage.getData().get("notification_id"));
                int notifyId = FireMessageService.couponNotifyCount % 5 + 700000;
                Map dataSet = remoteMessage.getData();
                CommonCouponRsp.CouponData coupon;
                try {
                    Gson gson = new Gson();
                    coupon = gson.fromJson((String) dataSet.get("intent_data"), CommonCouponRsp.CouponData.class);
                    if (coupon == null) {
                        return;
                    }
                } catch (Exception e) {
                    return;
                }
                Intent intent = FireMessageService.buildBridgeIntent(remoteMessage.getData(), this);
                showEmailCouponNotification(coupon.commonCoupon.title, coupon.commonCoupon.des, coupon.storeInfo, notifyId, intent);
                return;
            } else {
                // Any other data_type that arrives with a notification block is ignored.
                return;
            }
        } else {
            // Data-only messages: order_list posts no notification. It acts only when the
            // message's user_id equals the logged-in user's ID and login info is present.
            String userId = idMap.get("user_id");
            if (Objects.equals(dataType, "order_list")) {
                if (!Objects.equals(userId, LoginSessionHolder.session.getUserId())) {
                    return;
                }
                LoginRsp.LoginInfo loginInfo = LoginSessionHolder.session.loginInfo;
                if (loginInfo == null) {
                    return;
                }
                if (!CollectionUtils.isEmpty(loginInfo.shopAccountList)) {
                    for (ShopAccount account : loginInfo.shopAccountList) {
                        // Compares the decimal string of mPlatformId with the raw "platform"
                        // value. Example: "3" matches platform ID 3, but "03" does not. Only the
                        // first matching account is posted to EventBus.
                        if (String.valueOf(account.mPlatformId).equals(idMap.get("platform"))) {
                            EventBus.getDefault().post(account);
                            break;
                        }
                    }
                }
            } else if (Objects.equals(dataType, "ship_update")) {
                // Data-only ship_update is logged before parsing, so it is logged even when
                // parsing then fails. It fills a custom tracking layout: status short name, status
                // icon, bold title and content.
                AnalyticsEvents.logNotificationReceiveSuccess("Update", "", remoteMessage.getData().get("notification_id"));
                int notifyId = new Random().nextInt(100000) + 100000;
                Map dataSet = remoteMessage.getData();
                TrackInfoRsp.TrackInfo info;
                try {
                    Gson gson = new Gson();
                    info = gson.fromJson((String) dataSet.get("intent_data"), TrackInfoRsp.TrackInfo.class);
                    if (info == null) {
                        return;
                    }
                } catch (Exception e) {
                    return;
                }

                Intent intent = buildBridgeIntent(dataSet, this);

                final int api = Build.VERSION.SDK_INT;
                final String packageName = getPackageName();
                final RemoteViews sampleView = api < 31 ?
                        new RemoteViews(packageName, R.layout.view_notification_sample_url) :
                        new RemoteViews(packageName, R.layout.view_notification_sample_url_snow_cone);
                // Below API 31 the bold track-info header goes into the expanded view. On API 31+
                // it is placed only on the collapsed view further down.
                if (Build.VERSION.SDK_INT < 31) {
                    sampleView.setTextViewText(R.id.item_name, Html.fromHtml(
                            "<b>" + TheApplication.instance.getString(R.string.track_info) + "</b>"
                    ));
                }
                sampleView.setTextViewText(R.id.coupon_content, (String)(dataSet.get("content")));
                sampleView.setTextViewText(R.id.store, TheApplication.instance.getString(info.GetStateShortName()));
                // String.format drops the raw title into HTML, so markup in the title is
                // interpreted. A missing title appears as the text "null".
                sampleView.setTextViewText(R.id.short_product_name, Html.fromHtml(String.format("<b>%s</b>", dataSet.get("title"))));
                // The tracking postStatus is mapped to an icon resource by TrackingManager.
                sampleView.setImageViewResource(R.id.state_icon, TrackingManager.getStatusResId(info.postStatus));

                NotificationBuilder builder = new NotificationBuilder(this, "notification_id_ship_update");
                builder.notification.icon = R.drawable.ic_stat_onesignal_default;
                builder.bigContentView = sampleView;
                builder.priority = Notification.PRIORITY_MAX;
                builder.visibility = Notification.VISIBILITY_PRIVATE;
                builder.category = Notification.CATEGORY_ALARM;
                builder.setOnlyAlertOnce(true);

                if (api >= 31) {    //snow cone
                    final String collapsedPackageName = getPackageName();
                    final RemoteViews collapsedView = new RemoteViews(collapsedPackageName, R.layout.view_notification_sample_url_collapsed_snow_cone);
                    collapsedView.setTextViewText(R.id.store, TheApplication.instance.getString(info.GetStateShortName()));
                    collapsedView.setTextViewText(R.id.coupon_content, (String)(dataSet.get("content")));
                    collapsedView.setTextViewText(R.id.short_product_name, Html.fromHtml(String.format("<b>%s</b>", dataSet.get("title"))));
                    collapsedView.setImageViewResource(R.id.state_icon, TrackingManager.getStatusResId(info.postStatus));
                    collapsedView.setTextViewText(R.id.item_name, Html.fromHtml(
                            "<b>" + TheApplication.instance.getString(R.string.track_info) + "</b>"
                    ));
                    builder.contentView = collapsedView;
                    builder.headsUpContentView = collapsedView;
                }

                //action jump
                final PendingIntent pendingIntent = PendingIntent.getActivity(
                        this, notifyId, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
                );

                if (RemoteConfigHolder.instance.getConfig().mNotificationAutoOpen) {
                    builder.groupKey = "push_" + System.currentTimeMillis();
                    builder.contentIntent = pendingIntent;
                } else {
                    builder.groupKey = "push_" + System.currentTimeMillis();
                    builder.contentIntent = pendingIntent;
                }
                // The group key and tap intent are set the same way whatever mNotificationAutoOpen
                // holds.
                Notification notification = builder.build();

                //api over 26, create channel
                NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (api >= 26) {
                    NotificationHelper.prepare();
                    NotificationChannel channel = NotificationHelper.shipUpdateChannel(getString(R.string.updating_channel));
                    manager.createNotificationChannel(channel);
                }
                // Random IDs in the 100000 band let successive updates stack instead of replacing
                // each other, unless two draws collide.
                manager.notify(notifyId, notification);
            } else if (Objects.equals(dataType, "track_too_long")) {
                AnalyticsEvents.logNotificationReceiveSuccess("24h check", "", remoteMessage.getData().get("notification_id"));
                int notifyId = new Random().nextInt(100000) + 200000;
                notifyWithChannel(remoteMessage, notifyId);
            } else if (Objects.equals(dataType, "update_too_long")) {
                AnalyticsEvents.logNotificationReceiveSuccess("3 days check", "", remoteMessage.getData().get("notification_id"));
                int notifyId = new Random().nextInt(100000) + 300000;
                notifyWithChannel(remoteMessage, notifyId);
            } else if (Objects.equals(dataType, "hourly_weather")) {
                // hourly_weather messages are accepted and discarded without logging or posting
                // anything.
                return;
            } else if (Objects.equals(dataType, "common_coupon")) {
                ++couponNotifyCount;
                AnalyticsEvents.logNotificationReceiveSuccess("affiliate_coupon", "", remoteMessage.getData().get("notification_id"));
                // Delegates to the static path with useFixedId false, so the screen-state check
                // and the saved last coupon apply here.
                FireMessageService.showCommonCouponNotification(getBaseContext(), remoteMessage.getData(), false);
                return;
            } else if (Objects.equals(dataType, "email_coupon")) {
                int notifyId = new Random().nextInt(100000) + 500000;
                Map dataSet = remoteMessage.getData();
                UserEmailCouponRsp.EmailCoupon coupon;
                try {
                    Gson gson = new Gson();
                    coupon = gson.fromJson((String) dataSet.get("intent_data"), UserEmailCouponRsp.EmailCoupon.class);
                    if (coupon == null) {
                        return;
                    }
                } catch (Exception e) {
                    return;
                }
                AnalyticsEvents.logNotificationReceiveSuccess("Discount", coupon.emailId, remoteMessage.getData().get("notification_id"));
                Intent intent = buildEmailCouponIntent(remoteMessage);

                Spanned title = Html.fromHtml(String.format("<b>%s</b>", remoteMessage.getData().get("title")));
                // The body is built from a string resource filled with the store name and the
                // coupon title. The message's own title, in bold, becomes the heading.
                String content = TheApplication.instance.getString(R.string.inform_product_available_on_sale_at_price, coupon.storeName, coupon.title);
                // Unlike the notification-block email_coupon branch, this one uses the custom
                // RemoteViews layout, with coupon supplying the store name and logo.
                showCouponNotification(this, title, content, coupon, notifyId, intent);
            }

        }
    }

    @Override
    public final void onNewToken(String s) {
        super.onNewToken(s);
        final PushTokenManager pushTokenManager = PushTokenHolder.pushState;
        // Empty or null tokens are ignored. Otherwise the token is saved under "sp_push_token"
        // first, then uploaded.
        if (!TextUtils.isEmpty(s)) {
            PrefsHelper.putString("sp_push_token", s);
            pushTokenManager.uploadToken(s);
        }
    }
}
