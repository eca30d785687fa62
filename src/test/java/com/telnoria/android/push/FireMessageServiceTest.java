package com.telnoria.android.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.view.View;
import android.widget.TextView;

import com.telnoria.android.R;
import com.telnoria.android.TheApplication;
import com.telnoria.android.manager.ApiClientFactory;
import com.telnoria.android.manager.LoginSessionHolder;
import com.telnoria.android.model.EmailCouponBridge;
import com.telnoria.android.model.ShopAccount;
import com.telnoria.android.ui.notify.NotificationBridgeActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.List;

import api.ShopApi;
import app.storage.PrefsHelper;
import backend.Backend;

public class FireMessageServiceTest extends PushTestBase {
    public static final String TRACK = "{\"id\":5,\"post_code\":\"LX123456789CN\",\"post_status\":10}";
    public static final String EMAIL_COUPON = "{\"email_coupon_id\":501,\"email_id\":\"m501\",\"id\":1,\"name\":\"Amazon\",\"logo\":\"{base}/img/store-amazon.png\",\"title\":\"Weekend deals\",\"snippet\":\"Up to 40% off\"}";
    public static final String COMMON_COUPON = "{\"common_coupon\":{\"deal_id\":\"d101\",\"advertiser_id\":\"a1\",\"platform\":1,\"title\":\"20% off headphones\",\"des\":\"Save 20% on headphones.\"},"
            + "\"store\":{\"id\":1,\"name\":\"Amazon\",\"logo\":\"{base}/img/store-amazon.png\"}}";

    final List<ShopAccount> posted = new ArrayList<>();

    static String json(String template) {
        return template.replace("{base}", "http://127.0.0.1:" + Backend.port());
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static View expanded(Notification notification) {
        return notification.bigContentView.apply(TheApplication.instance, null);
    }

    @Subscribe
    public void onShopAccount(ShopAccount account) {
        posted.add(account);
    }

    @Test
    public void aNewTokenIsSavedAndUploaded() {
        start(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "token-42"));
        assertEquals("token-42", PrefsHelper.prefs.getString("sp_push_token", ""));
        waitFor(() -> Backend.received().stream().anyMatch(r -> r.startsWith("POST v1/user/push") && r.contains("token-42")));
    }

    @Test
    public void shipmentMessagesShowTheirTextOnTheUpdateChannelAndTapThroughTheBridge() {
        push(false, "data_type", "ship_update", "title", "Parcel moved", "content", "At the hub", "intent_data", TRACK,
                "intent_target", "TrackUpdate", "notification_id", "n1", "source", "push");
        Notification custom = shown(100000)[0];
        assertEquals("notification_id_ship_update", custom.getChannelId());
        assertNotNull(manager().getNotificationChannel("notification_id_ship_update"));
        View view = expanded(custom);
        assertEquals("Parcel moved", text(view, R.id.short_product_name));
        assertEquals("At the hub", text(view, R.id.coupon_content));
        assertEquals(TheApplication.instance.getString(R.string.state_name_transit), text(view, R.id.store));
        Intent tap = tap(custom);
        assertEquals(NotificationBridgeActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("TrackUpdate", tap.getStringExtra("intent_target"));
        assertEquals(TRACK, tap.getStringExtra("intent_data"));

        push(true, "data_type", "ship_update", "title", "Parcel delivered", "content", "Signed by J.", "intent_target", "TrackUpdate");
        push(true, "data_type", "track_too_long", "title", "Still no news", "content", "24 hours");
        push(false, "data_type", "track_too_long", "title", "Still no news", "content", "24 hours");
        push(true, "data_type", "update_too_long", "title", "No update for 3 days", "content", "3 days");
        push(false, "data_type", "update_too_long", "title", "No update for 3 days", "content", "3 days");
        push(false, "data_type", "hourly_weather", "title", "Sunny");
        assertEquals(2, shown(100000).length);
        assertEquals(2, shown(200000).length);
        assertEquals(2, shown(300000).length);
        assertEquals(6, shadowOf(manager()).getActiveNotifications().length);
        for (Notification n : shown(300000)) {
            assertEquals("No update for 3 days", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
            assertEquals("3 days", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
            assertEquals("notification_id_ship_update", n.getChannelId());
        }
    }

    @Test
    public void anOrderFoundMessageIsShownAtMostOnceInEightHours() {
        push(true, "data_type", "email_order_found", "title", "New orders found", "content", "2 orders", "intent_target", "email_order_list");
        push(true, "data_type", "email_order_found", "title", "New orders found", "content", "3 orders", "intent_target", "email_order_list");
        assertEquals(1, shown(400000).length);
        assertEquals("notification_id_order_found", shown(400000)[0].getChannelId());
        assertEquals("2 orders", shown(400000)[0].extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        PrefsHelper.putLong(System.currentTimeMillis() / 1000 - 8 * 3600 - 1, "sp_order_found_notification");
        push(true, "data_type", "email_order_found", "title", "New orders found", "content", "4 orders", "intent_target", "email_order_list");
        assertEquals(2, shown(400000).length);
    }

    @Test
    public void anEmailCouponShowsItsStoreAndItsTapCarriesTheCoupon() {
        push(false, "data_type", "email_coupon", "title", "Deals for you", "intent_data", json(EMAIL_COUPON), "intent_target", "email_coupon_detail");
        Notification custom = shown(500000)[0];
        assertEquals("notification_id_coupon", custom.getChannelId());
        View view = expanded(custom);
        assertEquals("Deals for you", text(view, R.id.short_product_name));
        assertEquals(TheApplication.instance.getString(R.string.inform_product_available_on_sale_at_price, "Amazon", "Weekend deals"),
                text(view, R.id.coupon_content));
        EmailCouponBridge bridge = (EmailCouponBridge) tap(custom).getSerializableExtra("coupon_data");
        assertEquals("m501", bridge.mCouponList.get(0).emailId);

        push(true, "data_type", "email_coupon", "title", "Deals for you", "intent_data", json(EMAIL_COUPON), "intent_target", "email_coupon_detail");
        assertEquals(2, shown(500000).length);
        Notification text = shown(500000)[0] == custom ? shown(500000)[1] : shown(500000)[0];
        assertEquals("Weekend deals", text.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(2, text.actions.length);
        assertTrue(text.actions[0].title.toString().contains("Amazon"));
        assertNotNull(text.getLargeIcon());
    }

    @Test
    public void anAffiliateCouponIsShownOrKeptUntilTheScreenTurnsOn() {
        push(false, "data_type", "common_coupon", "intent_data", json(COMMON_COUPON), "intent_target", "common_coupon_detail");
        push(true, "data_type", "common_coupon", "intent_data", json(COMMON_COUPON), "intent_target", "common_coupon_detail");
        Notification[] coupons = shown(700000);
        assertEquals(2, coupons.length);
        for (Notification n : coupons) {
            assertEquals("notification_id_coupon", n.getChannelId());
        }

        PowerManager power = (PowerManager) TheApplication.instance.getSystemService(Context.POWER_SERVICE);
        shadowOf(power).turnScreenOn(false);
        push(false, "data_type", "common_coupon", "intent_data", json(COMMON_COUPON), "intent_target", "common_coupon_detail", "source", "push");
        String key = "sp_last_coupon" + LoginSessionHolder.session.getUserId();
        assertEquals(json(COMMON_COUPON), PrefsHelper.prefs.getString(key, ""));
        assertEquals("push", tap(shadowOf(manager()).getNotification(20004)).getStringExtra("source"));

        ServiceController<ShipInfoService> resident = Robolectric.buildService(ShipInfoService.class).create();
        shadowOf(power).turnScreenOn(true);
        waitFor(() -> PrefsHelper.prefs.getString(key, "").isEmpty());
        Notification shown = shadowOf(manager()).getNotification(20004);
        assertEquals("local", tap(shown).getStringExtra("source"));
        assertEquals("20% off headphones", text(expanded(shown), R.id.short_product_name));
        resident.destroy();
    }

    @Test
    public void anOrderListMessageRefreshesTheUsersShopAccountOfThatPlatform() throws Exception {
        ShopAccount account = new ShopAccount();
        account.mPlatformId = 2;
        ApiClientFactory.createRetrofit(true).create(ShopApi.class).addPlatformAccount(account).blockingFirst();
        LoginSessionHolder.session.autoLogin();
        waitFor(() -> LoginSessionHolder.session.loginInfo.shopAccountList != null && !LoginSessionHolder.session.loginInfo.shopAccountList.isEmpty());
        EventBus.getDefault().register(this);
        try {
            push(false, "data_type", "order_list", "user_id", "someone-else", "platform", "2");
            push(false, "data_type", "order_list", "user_id", LoginSessionHolder.session.getUserId(), "platform", "1");
            assertTrue(posted.isEmpty());
            push(false, "data_type", "order_list", "user_id", LoginSessionHolder.session.getUserId(), "platform", "2");
            assertEquals(1, posted.size());
            assertEquals(2, posted.get(0).mPlatformId);
            assertEquals(0, shadowOf(manager()).getActiveNotifications().length);
            waitFor(() -> sent("PUT v1/platform/account/list"));
            assertEquals(1, Backend.received().stream().filter(r -> r.startsWith("PUT v1/platform/account/list") && r.contains("\"platform_id\":2")).count());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
