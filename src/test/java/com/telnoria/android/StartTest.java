package com.telnoria.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import api.ShopApi;

import app.normelin.EmailReconnectDialog;
import app.normelin.MessageDialog;
import app.normelin.PromptDialog;
import app.normelin.RateGuideDialog;
import app.storage.PrefsHelper;
import app.tutorial.ui.GuideFragment;

import backend.Backend;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.telnoria.android.manager.ApiClientFactory;
import com.telnoria.android.manager.LoginSessionHolder;
import com.telnoria.android.event.EmailCouponReadAllEvent;
import com.telnoria.android.model.EmailTokenReq;
import com.telnoria.android.model.TrackInfoRsp;
import com.telnoria.android.ui.guide.GuideActivity;
import com.telnoria.android.ui.main.MainActivity;
import com.telnoria.android.ui.shipping.addcode.AddCodeActivity;
import com.telnoria.android.ui.shipping.trackdetail.TrackDetailActivity;
import com.telnoria.android.ui.shop.account.ShopManagerActivity;
import com.telnoria.android.ui.splash.SplashActivity;
import com.telnoria.android.ui.sub.HomeSubActivity;
import com.telnoria.android.ui.sub.SubActivity;
import com.telnoria.android.ui.sub.SubTestSupport;
import com.telnoria.android.ui.syncemail.emailmanager.EmailManagerActivity;
import com.telnoria.android.view.HomePageTitleView;

import org.greenrobot.eventbus.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * The app's start as Android runs it: TheApplication, then the launch intent of SplashActivity, against the backend
 * stand-in on the shipped catalogue. start() is also the README's start command: it follows each screen that opens
 * until MainActivity shows, printing it and writing its picture under target/start/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    /** What a user taps to go on from each page of the guide: start, then skip. */
    private static final int[] GUIDE_NEXT = {R.id.text_welcome_close, R.id.text_skip, R.id.tv_title, R.id.tv_title};
    private final List<String> screens = new ArrayList<>();
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    /** A fresh install against a fresh backend; the app's stores are static, so the last test's state is cleared. */
    @Before
    public void freshInstall() throws Exception {
        ApiClientFactory.baseUrl = "http://127.0.0.1:" + Backend.start(0, "backend/catalogue.json") + "/";
        PrefsHelper.prefs.edit().clear().putInt("sp_install_version", 299).commit();
        LoginSessionHolder.session.token = "";
        LoginSessionHolder.session.loginInfo = null;
    }

    @After
    public void close() {
        opened.forEach(screen -> screen.pause().stop().destroy());
        EventBus.getDefault().removeAllStickyEvents();
        Backend.stop();
    }

    @Test
    public void start() {
        Activity screen = launch(null);
        while (!(screen instanceof MainActivity)) {
            if (screen instanceof GuideActivity) {
                GuideActivity guide = (GuideActivity) screen;
                for (int page = 0; !guide.isFinishing(); page++) {
                    run(2000);
                    picture(guide, "GuideActivity-page" + page);
                    ((Fragment) guide.pages.get(page)).requireView().findViewById(GUIDE_NEXT[page]).performClick();
                }
            } else if (screen instanceof HomeSubActivity) {
                screen.findViewById(R.id.back_view).performClick();
            }
            screen = next();
        }
        run(2000);
        picture(screen, "MainActivity-tabs");
        assertEquals(Arrays.asList("SplashActivity", "GuideActivity", "MainActivity"), screens);
        assertTrue(Backend.received().toString(), Backend.received().stream().anyMatch(r -> r.startsWith("POST v1/user/login")));
    }

    @Test
    public void unsubscribedUserMeetsThePaywallWhichLeadsToMainWithTheDeepLink() {
        PrefsHelper.putBoolean("sp_guide_show", true);
        launch(Uri.parse("https://telnoria.example/track?p=LX123456789CN&c=china-post&ps=abc"));
        Activity paywall = next();
        assertTrue(paywall instanceof HomeSubActivity);
        assertEquals("app_open", paywall.getIntent().getStringExtra("sub_source"));
        paywall.findViewById(R.id.back_view).performClick();
        Activity main = next();
        assertTrue(main instanceof MainActivity);
        TrackInfoRsp.TrackInfo deepLink = (TrackInfoRsp.TrackInfo) main.getIntent().getSerializableExtra("intent_data");
        assertEquals("LX123456789CN", deepLink.postCode);
        assertEquals(-20, deepLink.postStatus);
        assertEquals(TrackDetailActivity.class.getName(), startedScreens().get(0).getComponent().getClassName());
    }

    @Test
    public void subscribedUserGoesStraightToMainAndThePaywallClosesForHim() throws Exception {
        // This device's user buys the year on the subscription screen, the store holding the test's purchase.
        SubTestSupport.offerPlans(new HashMap<>());
        SubTestSupport.subscribe();
        PrefsHelper.putBoolean("sp_guide_show", true);
        // A deep link without its parameters (no number, no carrier): Main opens no shipment.
        launch(Uri.parse("https://telnoria.example/track"));
        assertTrue(next() instanceof MainActivity);
        assertTrue(startedScreens().isEmpty());
        open(new Intent(RuntimeEnvironment.getApplication(), HomeSubActivity.class).putExtra("intent_target", "target_sub"));
        Activity main = next();
        assertTrue(main instanceof MainActivity);
        assertEquals("target_sub", main.getIntent().getStringExtra("intent_target"));
        assertEquals(SubActivity.class.getName(), startedScreens().get(0).getComponent().getClassName());
    }

    @Test
    public void mainOpensTheScreenItsLaunchTargets() {
        assertEquals(EmailManagerActivity.class.getName(), targetOf(new Intent().putExtra("target", 301)));
        assertEquals(ShopManagerActivity.class.getName(), targetOf(new Intent().putExtra("target", 303)));
    }

    @Test
    public void shipmentScreenReturning102OffersTheRating() {
        MainActivity main = main(new Intent());
        main.onActivityResult(101, 102, null);
        assertTrue(ShadowDialog.getLatestDialog() instanceof RateGuideDialog);
    }

    @Test
    public void aMailboxWhoseGrantIsRevokedAsksToReconnectAtTheStart() throws Exception {
        SubTestSupport.offerPlans(new HashMap<>());
        SubTestSupport.subscribe();
        EmailTokenReq gmail = new EmailTokenReq();
        gmail.email = "me@gmail.com";
        gmail.emailType = 1;
        gmail.authCode = "gmail-code";
        ApiClientFactory.createRetrofit(true).create(ShopApi.class).updateEmailConfig(gmail).execute();
        Backend.revokeMailbox("me@gmail.com");
        PrefsHelper.putBoolean("sp_guide_show", true);
        launch(null);
        assertTrue(next() instanceof MainActivity);
        run(500);
        EmailReconnectDialog reconnect = (EmailReconnectDialog) ShadowDialog.getLatestDialog();
        reconnect.confirmView.performClick();
        assertEquals(EmailManagerActivity.class.getName(), startedScreens().get(0).getComponent().getClassName());
    }

    @Test
    public void theGuidesGmailSignInBindsTheMailbox() {
        launch(null);
        GuideActivity guide = (GuideActivity) next();
        run(1000);
        ((Fragment) guide.pages.get(0)).requireView().findViewById(GUIDE_NEXT[0]).performClick();
        GoogleSignIn.setAccount(new GoogleSignInAccount("google-1", "me@gmail.com", "Me", "gmail-code",
                Set.of(new Scope("https://www.googleapis.com/auth/gmail.readonly"))));
        ((GuideFragment) guide.pages.get(1)).rippleLayout.performClick();
        ShadowActivity.IntentForResult signIn = shadowOf(guide).getNextStartedActivityForResult();
        shadowOf(guide).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent());
        // The Google login makes the guest a Google user (register type 2).
        for (int i = 0; i < 300 && (LoginSessionHolder.session.loginInfo == null
                || LoginSessionHolder.session.loginInfo.registerType != 2); i++) {
            run(10);
        }
        EmailManagerActivity mailboxes = (EmailManagerActivity) open(new Intent(guide, EmailManagerActivity.class));
        run(500);
        assertEquals("me@gmail.com", ((TextView) mailboxes.emailList.getChildAt(0).findViewById(R.id.email_item_text)).getText().toString());
    }

    @Test
    public void notificationsOffArePromptedAndAskedFor() {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        main(new Intent());
        MessageDialog prompt = (MessageDialog) ShadowDialog.getLatestDialog();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.str_need_notify_permission), prompt.messageView.getText().toString());
        ((View) prompt.message).performClick();
        assertFalse(prompt.isShowing());
        Intent ask = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Arrays.asList("android.permission.POST_NOTIFICATIONS"),
                Arrays.asList(ask.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")));
    }

    @Test
    public void locationIsSentWithTheUserConfig() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(48.85);
        here.setLongitude(2.35);
        for (String provider : locations.getAllProviders()) {
            shadowOf(locations).setProviderEnabled(provider, true);
            shadowOf(locations).simulateLocation(provider.equals(here.getProvider()) ? here : new Location(here) {{ setProvider(provider); }});
        }
        main(new Intent());
        for (int i = 0; i < 300 && Backend.received().stream().noneMatch(r -> r.startsWith("POST v1/user/config")); i++) {
            run(10);
        }
        assertTrue(Backend.received().toString(), Backend.received().stream().anyMatch(r -> r.startsWith("POST v1/user/config") && r.contains("48.85,2.35")));
    }

    @Test
    public void copiedNumberOpensTheAddScreenOnceTheUserAllowsIt() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("number", "LX123456789CN"));
        main(new Intent());
        run(1000);
        PromptDialog consent = (PromptDialog) ShadowDialog.getLatestDialog();
        consent.confirmView.performClick();
        run(500);
        assertEquals(AddCodeActivity.class.getName(), startedScreens().get(0).getComponent().getClassName());
    }

    @Test
    public void unreadEmailCouponsMarkTheCouponTab() {
        MainActivity main = main(new Intent());
        EventBus.getDefault().post(new EmailCouponReadAllEvent(false));
        HomePageTitleView couponTab = (HomePageTitleView) main.magicIndicator.getNavigator().getTitleContainer().getChildAt(2);
        assertEquals(View.VISIBLE, couponTab.redDotView.getVisibility());
    }

    private MainActivity main(Intent intent) {
        return (MainActivity) open(intent.setClass(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    private String targetOf(Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        opened.add(Robolectric.buildActivity(MainActivity.class, intent).setup());
        List<Intent> started = startedScreens();
        // The opened screen is not handed the launch target, which would route it on again.
        return started.isEmpty() || started.get(0).hasExtra("target") ? null : started.get(0).getComponent().getClassName();
    }

    /** Starts the app by its launch intent, with a deep link if one is given. */
    private Activity launch(Uri deepLink) {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return open(intent.setData(deepLink));
    }

    @SuppressWarnings("unchecked")
    private Activity open(Intent intent) {
        Class<? extends Activity> type;
        try {
            type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        Activity screen = controller.get();
        screens.add(type.getSimpleName());
        System.out.println("start: " + type.getSimpleName());
        picture(screen, type.getSimpleName());
        return screen;
    }

    /** The screen that opens next; the splash may take its whole wait. */
    private Activity next() {
        for (int i = 0; i < 3000; i++) {
            List<Intent> started = startedScreens();
            if (!started.isEmpty()) {
                return open(started.get(0));
            }
            run(10);
        }
        throw new AssertionError("no screen opened after " + screens);
    }

    /** The app's screens started since the last look, oldest first (the system's, as the permission dialog, left out). */
    private static List<Intent> startedScreens() {
        List<Intent> started = new ArrayList<>();
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null) {
                started.add(0, intent);
            }
        }
        return started;
    }

    /** Lets ms pass on the main thread's clock, with as much real time for the network. */
    private static void run(long ms) {
        for (long t = 0; t < ms; t += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Writes what the screen shows to target/start/NN-name.png. */
    private void picture(Activity screen, String name) {
        View decor = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/start", String.format("%02d-%s.png", screens.size(), name));
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        System.out.println("start:   " + file.getPath());
    }
}
