package com.telnoria.android.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.telnoria.android.R;
import com.telnoria.android.TheApplication;
import com.telnoria.android.manager.ApiClientFactory;
import com.telnoria.android.manager.LoginSession;
import com.telnoria.android.manager.LoginSessionHolder;
import com.telnoria.android.model.LoginReq;
import com.telnoria.android.model.RegisterReq;
import com.telnoria.android.model.VerifyCodeReq;
import com.telnoria.android.ui.login.emailregister.EmailRegisterActivity;
import com.telnoria.android.ui.login.login.LoginActivity;
import com.telnoria.android.ui.login.loginemail.LoginEmailActivity;
import com.telnoria.android.ui.login.register.RegisterActivity;
import com.telnoria.android.ui.login.resetpass.ResetPassActivity;
import com.telnoria.android.ui.login.verifyemail.VerifyEmailActivity;
import com.telnoria.android.ui.main.MainActivity;
import com.telnoria.android.ui.setting.SettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import api.ShopApi;
import app.normelin.SubscriptionGuideDialog;
import app.ui.setting.SettingsFragment;
import backend.Backend;

/**
 * The account jobs through their screens against the backend stand-in, and the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = TheApplication.class)
public class AccountTest {
    private final LoginSession session = LoginSessionHolder.session;

    @Before
    public void startBackend() throws Exception {
        ApiClientFactory.baseUrl = "http://127.0.0.1:" + Backend.start(0, "backend/catalogue.json") + "/";
        session.token = "";
        session.loginInfo = null;
    }

    @After
    public void stopBackend() {
        Backend.stop();
        ApiClientFactory.baseUrl = null;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; !done.getAsBoolean(); i++) {
            assertTrue(i < 500);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static boolean sent(String request) {
        return Backend.received().stream().anyMatch(r -> r.contains(request));
    }

    private static String text(int resId) {
        return RuntimeEnvironment.getApplication().getString(resId);
    }

    private static void register(String email, String password) throws Exception {
        RegisterReq req = new RegisterReq();
        req.email = email;
        req.password = password;
        ApiClientFactory.createRetrofit(false).create(ShopApi.class).registerUser(req).execute();
    }

    /** An email account, signed in through the session as the email login screen does. */
    private void signIn(String email) throws Exception {
        register(email, "secret1");
        LoginReq req = new LoginReq();
        req.loginType = 1;
        req.email = email;
        req.password = "secret1";
        session.sendLogin(req, null);
        waitFor(() -> session.loginInfo != null);
    }

    private static Intent nextStarted(Activity activity, Class<?> screen) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** The code screen sends a code when it opens; this returns once the backend mailed it. */
    private static VerifyEmailActivity openCodeScreen(Intent intent) throws InterruptedException {
        VerifyEmailActivity screen = Robolectric.buildActivity(VerifyEmailActivity.class, intent).setup().get();
        waitFor(() -> screen.resendText.getVisibility() == View.VISIBLE);
        return screen;
    }

    @Test
    public void autoLoginByDeviceIdThenByToken() throws Exception {
        session.autoLogin();
        waitFor(() -> session.loginInfo != null);
        assertTrue(sent("\"login_type\":4"));
        String userId = session.getUserId();
        session.loginInfo = null;
        session.autoLogin();
        waitFor(() -> session.loginInfo != null);
        assertTrue(sent("\"login_type\":0"));
        assertEquals(userId, session.getUserId());
    }

    @Test
    public void autoLoginRefusedOpensTheSignInScreen() throws Exception {
        session.token = "unknown";
        session.autoLogin();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("", session.token);
    }

    @Test
    public void signInWithGoogle() throws Exception {
        GoogleSignIn.setAccount(new GoogleSignInAccount("g-1", "ann@example.com", "Ann", null, null));
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        screen.googleLoginLayout.performClick();
        Intent signIn = shadowOf(screen).getNextStartedActivity();
        shadowOf(screen).receiveResult(signIn, Activity.RESULT_OK, new Intent());
        nextStarted(screen, MainActivity.class);
        assertTrue(sent("\"login_type\":3"));
        assertEquals("ann@example.com", session.loginInfo.email);
    }

    @Test
    public void backClosesTheSignInAndSignUpScreens() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(login.backButton.isShown() && login.backButton.getHeight() > 0);
        login.backButton.performClick();
        assertTrue(login.isFinishing());
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        assertTrue(register.backButton.isShown() && register.backButton.getHeight() > 0);
        register.backButton.performClick();
        assertTrue(register.isFinishing());
    }

    @Test
    public void signInWithEmail() throws Exception {
        register("bob@example.com", "secret1");
        LoginEmailActivity screen = Robolectric.buildActivity(LoginEmailActivity.class).setup().get();
        screen.emailInput.setText("bob@example.com");
        screen.passwordInput.setText("secret1");
        screen.registerText.performClick();
        nextStarted(screen, MainActivity.class);
        assertEquals(text(R.string.login_success), ShadowToast.getTextOfLatestToast());
        assertEquals("bob@example.com", session.loginInfo.email);
    }

    @Test
    public void signUpWithGoogle() throws Exception {
        GoogleSignIn.setAccount(new GoogleSignInAccount("g-2", "cy@example.com", "Cy", null, null));
        RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        screen.googleLoginLayout.performClick();
        Intent signIn = shadowOf(screen).getNextStartedActivity();
        shadowOf(screen).receiveResult(signIn, Activity.RESULT_OK, new Intent());
        nextStarted(screen, MainActivity.class);
        assertTrue(sent("\"register_type\":2"));
        assertEquals(2, session.loginInfo.registerType);
    }

    @Test
    public void signUpWithEmailThenConfirmTheEmail() throws Exception {
        EmailRegisterActivity screen = Robolectric.buildActivity(EmailRegisterActivity.class).setup().get();
        screen.emailInput.setText("dee@example.com");
        screen.passwordInput.setText("secret1");
        screen.actionText.performClick();
        // The most recent first: the code screen opens over MainActivity.
        Intent confirm = nextStarted(screen, VerifyEmailActivity.class);
        nextStarted(screen, MainActivity.class);
        assertEquals("dee@example.com", confirm.getStringExtra("USER_EMAIL"));

        VerifyEmailActivity code = openCodeScreen(confirm);
        code.codeInput.setText(Backend.mailedCode("dee@example.com"));
        code.verifyText.performClick();
        waitFor(code::isFinishing);
        assertTrue(sent("PUT v1/user/verify/email"));
        assertEquals(text(R.string.email_verified), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newPasswordThroughAnEmailedCode() throws Exception {
        register("eve@example.com", "old-pass");
        LoginEmailActivity login = Robolectric.buildActivity(LoginEmailActivity.class).setup().get();
        login.emailInput.setText("eve@example.com");
        login.forgotPasswordText.performClick();
        VerifyEmailActivity code = openCodeScreen(nextStarted(login, VerifyEmailActivity.class));
        code.codeInput.setText(Backend.mailedCode("eve@example.com"));
        code.verifyText.performClick();
        Intent reset = nextStarted(code, ResetPassActivity.class);

        ResetPassActivity screen = Robolectric.buildActivity(ResetPassActivity.class, reset).setup().get();
        screen.newPasswordInput.setText("new-pass");
        screen.confirmPasswordInput.setText("new-pass");
        screen.submitText.performClick();
        nextStarted(screen, LoginEmailActivity.class);
        assertTrue(sent("POST v1/user/reset"));

        LoginEmailActivity again = Robolectric.buildActivity(LoginEmailActivity.class).setup().get();
        again.emailInput.setText("eve@example.com");
        again.passwordInput.setText("new-pass");
        again.registerText.performClick();
        nextStarted(again, MainActivity.class);
    }

    @Test
    public void formRules() throws Exception {
        // An empty email is refused before anything is sent.
        LoginEmailActivity login = Robolectric.buildActivity(LoginEmailActivity.class).setup().get();
        login.passwordInput.setText("secret1");
        login.registerText.performClick();
        assertEquals(text(R.string.email_empty), ShadowToast.getTextOfLatestToast());

        // A confirmation that differs from the new password is refused.
        VerifyCodeReq verified = new VerifyCodeReq();
        verified.email = "fay@example.com";
        verified.authCode = "123456";
        ResetPassActivity reset = Robolectric.buildActivity(ResetPassActivity.class,
                new Intent().putExtra("auth_code", verified)).setup().get();
        reset.newPasswordInput.setText("new-pass");
        reset.confirmPasswordInput.setText("other-pass");
        reset.submitText.performClick();
        assertEquals(text(R.string.password_not_same), ShadowToast.getTextOfLatestToast());
        assertTrue(Backend.received().stream().noneMatch(r -> r.contains("v1/user/login") || r.contains("v1/user/reset")));
    }

    @Test
    public void aWrongCodeIsShownAndCleared() throws Exception {
        register("gus@example.com", "secret1");
        VerifyEmailActivity code = openCodeScreen(new Intent().putExtra("USER_EMAIL", "gus@example.com"));
        String wrong = Backend.mailedCode("gus@example.com").equals("000000") ? "111111" : "000000";
        code.codeInput.setText(wrong);
        code.verifyText.performClick();
        waitFor(() -> code.codeInput.getText().length() == 0);
        assertEquals(LoginSession.getErrorMessage(130), code.messageText.getText().toString());
        assertTrue(!code.isFinishing());
    }

    @Test
    public void aWrongPasswordIsRefused() throws Exception {
        register("hal@example.com", "secret1");
        LoginEmailActivity screen = Robolectric.buildActivity(LoginEmailActivity.class).setup().get();
        screen.emailInput.setText("hal@example.com");
        screen.passwordInput.setText("wrong");
        screen.registerText.performClick();
        waitFor(() -> screen.loadingOverlay.getVisibility() == View.GONE);
        assertEquals(LoginSession.getErrorMessage(40), ShadowToast.getTextOfLatestToast());
        assertEquals("", screen.passwordInput.getText().toString());
    }

    @Test
    public void signOut() throws Exception {
        signIn("ida@example.com");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SettingsFragment tab = new SettingsFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        tab.signOutText.performClick();
        ((TextView) ((SubscriptionGuideDialog) ShadowDialog.getLatestDialog()).source).performClick();
        nextStarted(host, LoginActivity.class);
        assertEquals("", session.token);
        assertNull(session.loginInfo);
        assertEquals(View.GONE, tab.signOutText.getVisibility());
    }

    @Test
    public void deleteTheAccount() throws Exception {
        signIn("jo@example.com");
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        screen.accountLayout.performClick();
        ((TextView) ((SubscriptionGuideDialog) ShadowDialog.getLatestDialog()).source).performClick();
        nextStarted(screen, LoginActivity.class);
        assertTrue(sent("DELETE v2/user/delete"));
        assertNull(session.loginInfo);
        assertTrue(screen.isFinishing());
    }
}
