package com.telnoria.android.ui.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.telnoria.android.R;
import com.telnoria.android.TheApplication;
import com.telnoria.android.manager.LoginSessionHolder;
import com.telnoria.android.model.CommonCouponRsp;
import com.telnoria.android.model.EmailCouponBridge;
import com.telnoria.android.model.TrackInfoRsp;
import com.telnoria.android.push.FireMessageServiceTest;
import com.telnoria.android.push.PushTestBase;
import com.telnoria.android.push.ShipInfoService;
import com.telnoria.android.ui.coupon_list.coupon_detail.CommonCouponDetailActivity;
import com.telnoria.android.ui.main.MainActivity;
import com.telnoria.android.ui.notify_manager.NotificationManagerActivity;
import com.telnoria.android.ui.shipping.addcode.AddCodeActivity;
import com.telnoria.android.ui.shipping.emailcoupon.EmailCouponActivity;
import com.telnoria.android.ui.shipping.select_ship.SelectShipmentActivity;
import com.telnoria.android.ui.shipping.trackdetail.TrackDetailActivity;
import com.telnoria.android.ui.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.storage.PrefsHelper;
import backend.Backend;

public class NotifyScreensTest extends PushTestBase {
    /** Taps a notification of that target; returns the screen the bridge opened (null for none). */
    static Intent tap(String target, String data) {
        Intent intent = new Intent(TheApplication.instance, NotificationBridgeActivity.class).putExtra("intent_target", target)
                .putExtra("intent_data", data).putExtra("notification_id", "n7").putExtra("source", "push");
        NotificationBridgeActivity bridge = Robolectric.buildActivity(NotificationBridgeActivity.class, intent).create().get();
        assertTrue(bridge.isFinishing());
        return shadowOf(bridge).getNextStartedActivity();
    }

    static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void aTapOpensTheSplashWhileTheAppIsInTheBackground() {
        TheApplication.instance.lifecycleEvent = Lifecycle.Event.ON_STOP;
        Intent splash = tap("TrackUpdate", FireMessageServiceTest.TRACK);
        assertEquals(SplashActivity.class.getName(), screen(splash));
        assertEquals("TrackUpdate", splash.getStringExtra("intent_target"));
        assertEquals(FireMessageServiceTest.TRACK, splash.getStringExtra("intent_data"));
    }

    @Test
    public void aTapOpensItsTargetWhileTheAppIsInUse() {
        TheApplication.instance.lifecycleEvent = Lifecycle.Event.ON_START;
        Intent detail = tap("TrackUpdate", FireMessageServiceTest.TRACK);
        assertEquals(TrackDetailActivity.class.getName(), screen(detail));
        assertEquals("LX123456789CN", ((TrackInfoRsp.TrackInfo) detail.getSerializableExtra("track_info_key")).postCode);
        Intent resident = tap("intent_target_code_detail", FireMessageServiceTest.TRACK);
        assertEquals(TrackDetailActivity.class.getName(), screen(resident));
        assertEquals("common_code_data", resident.getStringExtra("intent_target"));
        assertEquals(MainActivity.class.getName(), screen(tap("weather", null)));
        assertEquals(SelectShipmentActivity.class.getName(), screen(tap("intent_target_select_ship", null)));
        assertEquals(AddCodeActivity.class.getName(), screen(tap("intent_target_add_code", null)));
        assertNull(tap("email_order_list", null));

        Intent email = tap("email_coupon_detail", FireMessageServiceTest.EMAIL_COUPON);
        assertEquals(EmailCouponActivity.class.getName(), screen(email));
        assertEquals("m501", ((EmailCouponBridge) email.getSerializableExtra("coupon_data")).mCouponList.get(0).emailId);
        Intent coupon = tap("common_coupon_detail", FireMessageServiceTest.COMMON_COUPON);
        assertEquals(CommonCouponDetailActivity.class.getName(), screen(coupon));
        assertEquals("d101", ((CommonCouponRsp.CouponData) coupon.getSerializableExtra("coupon_data_key")).commonCoupon.dealId);
        // A store's coupon message without the coupon itself still opens the detail screen.
        assertEquals(CommonCouponDetailActivity.class.getName(), screen(tap("common_coupon_detail", "{\"store\":{\"id\":1,\"name\":\"Amazon\"}}")));
        waitFor(() -> sent("POST v1/coupon/click"));
    }

    @Test
    public void aSignedInUsersSettingsGoToTheServer() {
        NotifyActivity settings = Robolectric.buildActivity(NotifyActivity.class).setup().get();
        View notFound = settings.findViewById(R.id.btn_setting_notify_7);
        assertTrue(notFound.isSelected());
        notFound.performClick();
        waitFor(() -> LoginSessionHolder.session.loginInfo.notificationStatus == 0x7007E);
        assertTrue(sent("PUT v1/user/push {\"status\":458878,\"open\":1}"));
        assertFalse(notFound.isSelected());

        settings.findViewById(R.id.btn_all_notify).performClick();
        waitFor(() -> LoginSessionHolder.session.loginInfo.notificationOpen == 0);
        assertFalse(notFound.isEnabled());
        notFound.performClick();
        assertFalse(notFound.isSelected());
        assertEquals(2, Backend.received().stream().filter(r -> r.startsWith("PUT v1/user/push")).count());
    }

    @Test
    public void aSettingMadeWithoutASessionIsKeptUntilTheNextSignIn() {
        NotifyActivity settings = Robolectric.buildActivity(NotifyActivity.class).setup().get();
        LoginSessionHolder.session.loginInfo = null;
        settings.findViewById(R.id.btn_setting_notify_1).performClick();
        assertEquals("{\"status\":458877,\"open\":1}", PrefsHelper.prefs.getString("sp_notify_setting", ""));
        assertFalse(settings.findViewById(R.id.btn_setting_notify_1).isSelected());
        assertFalse(sent("PUT v1/user/push"));

        LoginSessionHolder.session.autoLogin();
        waitFor(() -> PrefsHelper.prefs.getString("sp_notify_setting", "").isEmpty());
        assertTrue(sent("PUT v1/user/push {\"status\":458877,\"open\":1}"));
    }

    @Test
    public void theManagersOptionsAndTheResidentNotificationGoToTheServer() {
        NotificationManagerActivity manager = Robolectric.buildActivity(NotificationManagerActivity.class).setup().get();
        View coupons = manager.findViewById(R.id.btn_notification_manger_option_2);
        View resident = manager.findViewById(R.id.btn_notification_manger_consider_resident);
        assertTrue(coupons.isSelected());
        assertEquals(View.VISIBLE, manager.findViewById(R.id.lay_notification_resident_container).getVisibility());
        assertFalse(resident.isSelected());

        coupons.performClick();
        waitFor(() -> LoginSessionHolder.session.loginInfo.notificationStatus == 0x5007F);
        assertTrue(sent("PUT v1/user/push {\"status\":327807,\"open\":1}"));
        assertFalse(coupons.isSelected());
        resident.performClick();
        waitFor(() -> LoginSessionHolder.session.loginInfo.notificationStatus == 0xD007F);
        assertTrue(resident.isSelected());
        assertEquals(ShipInfoService.class.getName(), screen(shadowOf(TheApplication.instance).getNextStartedService()));

        manager.findViewById(R.id.lay_container_notification_header_item).performClick();
        assertEquals(NotifyActivity.class.getName(), screen(shadowOf(manager).getNextStartedActivity()));
    }
}
