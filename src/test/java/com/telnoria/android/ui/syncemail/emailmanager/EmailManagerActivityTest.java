package com.telnoria.android.ui.syncemail.emailmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.telnoria.android.R;
import com.telnoria.android.event.EmailBindEvent;
import com.telnoria.android.manager.ApiClientFactory;
import com.telnoria.android.manager.LoginResultListener;
import com.telnoria.android.manager.LoginSessionHolder;
import com.telnoria.android.model.CommonRsp;
import com.telnoria.android.model.EmailTokenReq;
import com.telnoria.android.model.LoginReq;
import com.telnoria.android.ui.main.MainActivity;
import com.telnoria.android.ui.shipping.trackdetail.DetailTestBase;
import com.telnoria.android.ui.syncemail.outlook.OutlookLoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import api.ShopApi;
import app.emailsync.outlook.WebBridge;
import app.emailsync.ui.UserEmailFetchCallback;
import app.normelin.RippleDialog;
import app.normelin.SubscriptionGuideDialog;
import retrofit2.Response;

public class EmailManagerActivityTest extends DetailTestBase {
    private static final String GMAIL = "https://www.googleapis.com/auth/gmail.readonly";
    public final List<EmailBindEvent> events = new ArrayList<>();

    @Subscribe
    public void onEmailBind(EmailBindEvent event) {
        events.add(event);
    }

    /** Adds mailboxes on the backend; with relogin the session learns them at once, else the screen's refresh does. */
    private static void mailboxes(boolean relogin, String... emails) throws Exception {
        for (String email : emails) {
            EmailTokenReq req = new EmailTokenReq();
            req.email = email;
            req.emailType = 1;
            req.authCode = "code-" + email;
            ApiClientFactory.createRetrofit(true).create(ShopApi.class).updateEmailConfig(req).execute();
        }
        if (relogin) {
            LoginSessionHolder.session.loginInfo = null;
            LoginSessionHolder.session.autoLogin();
            waitFor(() -> LoginSessionHolder.session.loginInfo != null);
        }
    }

    private static void signInWithGoogle() {
        LoginReq req = new LoginReq();
        req.loginType = 3;
        req.loginId = "google-1";
        req.email = "me@gmail.com";
        LoginSessionHolder.session.loginInfo = null;
        LoginSessionHolder.session.sendLogin(req, new LoginResultListener(LoginSessionHolder.session));
        waitFor(() -> LoginSessionHolder.session.loginInfo != null);
    }

    private static EmailManagerActivity start() {
        return Robolectric.buildActivity(EmailManagerActivity.class).setup().visible().get();
    }

    private static void returnFromGoogle(EmailManagerActivity activity, String... scopes) {
        List<Scope> granted = new ArrayList<>();
        for (String scope : scopes) {
            granted.add(new Scope(scope));
        }
        GoogleSignIn.setAccount(new GoogleSignInAccount("google-1", "me@gmail.com", "Me", "server-code", Set.copyOf(granted)));
        activity.gmailButton.performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(101, started.requestCode);
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent());
    }

    @Test
    public void listsTheMailboxesAndRefreshesThem() throws Exception {
        mailboxes(false, "a@mail.com", "b@mail.com");
        EmailManagerActivity activity = start();
        waitFor(() -> activity.emailList.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, activity.emailList.getVisibility());
        assertEquals(2, LoginSessionHolder.session.loginInfo.emailConfigs.size());
    }

    @Test
    public void atMostFourMailboxes() throws Exception {
        mailboxes(true, "a@mail.com", "b@mail.com", "c@mail.com");
        EmailManagerActivity activity = start();
        assertTrue(activity.gmailButton.isEnabled());
        mailboxes(true, "d@mail.com");
        activity = start();
        assertFalse(activity.gmailButton.isEnabled());
        assertFalse(activity.outlookButton.isEnabled());
    }

    @Test
    public void addsGmailWithItsAuthCode() {
        signInWithGoogle();
        EventBus.getDefault().register(this);
        EmailManagerActivity activity = start();
        returnFromGoogle(activity, GMAIL);
        waitFor(() -> activity.emailList.getAdapter().getItemCount() == 1);
        EventBus.getDefault().unregister(this);
        assertTrue(sent("POST v1/user/email/config").contains("\"auth_code\":\"server-code\""));
        assertEquals("me@gmail.com", events.get(0).email);
        SubscriptionGuideDialog dialog = (SubscriptionGuideDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.email_success_title), dialog.titleView.getText().toString());
    }

    @Test
    public void aRefusedScopeOffersToRetry() {
        signInWithGoogle();
        EmailManagerActivity activity = start();
        returnFromGoogle(activity);
        SubscriptionGuideDialog dialog = (SubscriptionGuideDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.gmail_grant_failure_title), dialog.titleView.getText().toString());
        ((TextView) dialog.source).performClick();
        assertEquals(101, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        assertEquals(0, count("POST v1/user/email/config"));
    }

    @Test
    public void aGuestLogsInWithGmailThenGoesHome() {
        EmailManagerActivity activity = start();
        returnFromGoogle(activity, GMAIL);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof RippleDialog);
        assertTrue(sent("POST v1/user/login").contains("\"login_type\":3"));
        ((RippleDialog) ShadowDialog.getLatestDialog()).rippleLayout.performClick();
        shadowOf(activity.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void addsOutlookThroughItsAuthorizePage() throws Exception {
        EmailManagerActivity activity = start();
        activity.outlookButton.performClick();
        Uri page = shadowOf(activity).getNextStartedActivity().getData();
        assertEquals("login.microsoftonline.com", page.getHost());
        String state = page.getQueryParameter("state");
        assertEquals(LoginSessionHolder.session.getUserId(), state);
        Intent back = new Intent(Intent.ACTION_VIEW, Uri.parse("https://callback.example/call_back_handle4.html?code=ms-code&state=" + state));
        // The list the returning screen asks for, answered before its save: a reply that may come last.
        Response<CommonRsp> listBeforeTheSave = ApiClientFactory.createRetrofit(true).create(ShopApi.class).getEmailConfig().execute();
        EmailManagerActivity returned = Robolectric.buildActivity(EmailManagerActivity.class, back).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SubscriptionGuideDialog);
        assertEquals(1, returned.emailList.getAdapter().getItemCount());
        assertTrue(sent("POST v1/user/email/config").contains("\"auth_code\":\"ms-code\""));
        new UserEmailFetchCallback(returned.presenter).onResponse(null, listBeforeTheSave);
        assertEquals(1, returned.emailList.getAdapter().getItemCount());
    }

    @Test
    public void twoOutlookBoxesAreBothListed() {
        for (String code : new String[]{"ms-code-1", "ms-code-2"}) {
            String state = LoginSessionHolder.session.getUserId();
            Robolectric.buildActivity(EmailManagerActivity.class, new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://callback.example/call_back_handle4.html?code=" + code + "&state=" + state))).setup();
        }
        waitFor(() -> count("POST v1/user/email/config") == 2);
        EmailManagerActivity activity = start();
        waitFor(() -> activity.emailList.getAdapter().getItemCount() == 2);
    }

    @Test
    public void outlooksReplyMustCarryTheUsersState() {
        Intent back = new Intent(Intent.ACTION_VIEW, Uri.parse("https://callback.example/call_back_handle4.html?code=ms-code&state=someone-else"));
        EmailManagerActivity activity = Robolectric.buildActivity(EmailManagerActivity.class, back).setup().get();
        assertEquals(activity.getString(R.string.toast_try_again_later), ShadowToast.getTextOfLatestToast());
        shadowOf(activity.getMainLooper()).idle();
        assertEquals(0, count("POST v1/user/email/config"));
    }

    @Test
    public void withoutABrowserOutlookSignsInInTheApp() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        EmailManagerActivity activity = start();
        activity.outlookButton.performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(201, started.requestCode);
        ActivityController<OutlookLoginActivity> login = Robolectric.buildActivity(OutlookLoginActivity.class, started.intent).setup();
        WebView web = login.get().webView;
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://login.microsoftonline.com/"));
        ((WebBridge) shadowOf(web).getJavascriptInterface("android")).onAuthCode("web-code", LoginSessionHolder.session.getUserId());
        assertTrue(login.get().isFinishing());
        shadowOf(activity).receiveResult(started.intent, shadowOf(login.get()).getResultCode(), shadowOf(login.get()).getResultIntent());
        waitFor(() -> count("POST v1/user/email/config") == 1);
        assertTrue(sent("POST v1/user/email/config").contains("\"email_type\":2"));
    }

    @Test
    public void stopsSyncingAMailboxAfterTheConfirm() throws Exception {
        mailboxes(true, "a@mail.com");
        int added = count("POST v1/user/email/config");
        EmailManagerActivity activity = start();
        shadowOf(activity.getMainLooper()).idle();
        View row = activity.emailList.getChildAt(0);
        row.findViewById(R.id.email_item_action_btn).performClick();
        SubscriptionGuideDialog dialog = (SubscriptionGuideDialog) ShadowDialog.getLatestDialog();
        ((TextView) dialog.firstView).performClick();
        assertEquals(added, count("POST v1/user/email/config"));
        row.findViewById(R.id.email_item_action_btn).performClick();
        dialog = (SubscriptionGuideDialog) ShadowDialog.getLatestDialog();
        ((TextView) dialog.source).performClick();
        waitFor(() -> activity.emailList.getVisibility() == View.GONE);
        assertTrue(sent("POST v1/user/email/config").contains("\"email_status\":1"));
    }

    /** The requests of one kind received so far, run together. */
    private static String sent(String request) {
        return backend.Backend.received().stream().filter(r -> r.startsWith(request)).reduce("", String::concat);
    }
}
