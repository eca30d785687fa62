package com.telnoria.android.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.telnoria.android.BackendTestBase;
import com.telnoria.android.R;
import com.telnoria.android.TheApplication;
import com.telnoria.android.manager.ApiClientFactory;
import com.telnoria.android.manager.LanguageStoreHolder;
import com.telnoria.android.manager.LoginSessionHolder;
import com.telnoria.android.ui.language.LanguageActivity;
import com.telnoria.android.ui.login.login.LoginActivity;
import com.telnoria.android.ui.secret.SecretActivity;
import com.telnoria.android.ui.splash.SplashActivity;
import com.telnoria.android.ui.theme.ThemeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Collection;

import app.normelin.PromptDialog;
import app.normelin.SubscriptionGuideDialog;
import app.storage.PrefsHelper;
import app.ui.setting.SettingsFragment;
import backend.Backend;

/** The settings screens and the user tab, for a device user signed in to a fresh backend. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = TheApplication.class)
public class SettingsTest extends BackendTestBase {
    @Before
    public void signInAfresh() {
        PrefsHelper.prefs.edit().clear().commit();
        LanguageStoreHolder.store.currentLanguage = null;
        signIn();
    }

    static String started(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void theRowsOpenTheirScreens() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(activity.getString(R.string.txt_follow_system), ((TextView) activity.findViewById(R.id.language_text)).getText().toString());
        // A device guest has no account to delete.
        assertEquals(View.GONE, activity.accountLayout.getVisibility());
        activity.languageLayout.performClick();
        assertEquals(LanguageActivity.class.getName(), started(activity));
        activity.themeLayout.performClick();
        assertEquals(ThemeActivity.class.getName(), started(activity));
        activity.titleText.performClick();
        assertEquals(SecretActivity.class.getName(), started(activity));
        activity.aboutLayout.performClick();
        assertEquals(activity.getString(R.string.about_version), ((PromptDialog) ShadowDialog.getLatestDialog()).messageView.getText().toString());
        activity.backButton.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theChosenThemeIsSavedAndApplied() throws Exception {
        // Robolectric keeps the screens of earlier tests, their windows gone: none of them is to be redrawn.
        Field screens = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        screens.setAccessible(true);
        ((Collection<?>) screens.get(null)).clear();
        ThemeActivity theme = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        assertTrue(theme.systemCheck.isSelected());
        theme.darkRow.performClick();
        assertEquals(2, PrefsHelper.prefs.getInt("sp_theme_mode", -1));
        assertTrue(theme.darkCheck.isSelected() && !theme.systemCheck.isSelected());
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(settings.getString(R.string.txt_skin_dark), settings.themeText.getText().toString());
        assertEquals(Configuration.UI_MODE_NIGHT_YES, settings.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        ((Collection<?>) screens.get(null)).clear();
        theme.systemRow.performClick();
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());
    }

    /** Picks the language at that position and returns the app's relaunch. */
    static Intent pick(int position) {
        LanguageActivity activity = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        RecyclerView list = activity.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The device's own language first, then the ones the app has texts for: English and German.
        assertEquals(3, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent relaunch = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), relaunch.getComponent().getClassName());
        assertEquals("language", relaunch.getStringExtra("open_source"));
        return relaunch;
    }

    @Test
    public void aLanguageIsKeptLocallyWhenLoggedOut() {
        LoginSessionHolder.session.loginInfo = null;
        pick(2);
        assertEquals("de", LanguageStoreHolder.store.getLanguageCode());
        assertEquals("de", TheApplication.instance.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertTrue(PrefsHelper.prefs.getString("sp_language_setting", "").contains("\"language\":\"de\""));
        assertEquals(0, Backend.received().stream().filter(r -> r.startsWith("PUT v1/user/language")).count());
    }

    @Test
    public void aLanguageIsSentWhenLoggedInAndTheAppRestartsInIt() {
        Intent relaunch = pick(2);
        assertTrue(Backend.received().contains("PUT v1/user/language {\"language\":\"de\"}"));
        assertEquals("de", LoginSessionHolder.session.loginInfo.language);
        // The relaunched app finds the choice in the preferences alone, the resources back on the device's language.
        RuntimeEnvironment.setQualifiers("en-rUS");
        LanguageStoreHolder.store.currentLanguage = null;
        Robolectric.buildActivity(SplashActivity.class, relaunch).setup();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("Einstellungen", settings.titleText.getText().toString());
        assertEquals("Sprache", ((TextView) settings.languageLayout.getChildAt(0)).getText().toString());
        assertEquals("Deutsch", ((TextView) settings.findViewById(R.id.language_text)).getText().toString());
        assertEquals("Systemstandard", settings.themeText.getText().toString());
    }

    @Test
    public void theDebugScreenShowsAndSwitches() {
        SecretActivity secret = Robolectric.buildActivity(SecretActivity.class).setup().get();
        assertEquals("Uid: " + LoginSessionHolder.session.loginInfo.userId, secret.uidText.getText().toString());
        assertEquals("baseurl: " + ApiClientFactory.baseUrl, secret.baseUrlText.getText().toString());
        secret.blockJsCheckBox.performClick();
        assertTrue(PrefsHelper.prefs.getBoolean("sp_block_js", false));
        assertEquals("isBlocked", secret.blockJsCheckBox.getText().toString());
        secret.customUrlInput.setText("http://127.0.0.1:1/");
        secret.submitButton.performClick();
        assertEquals("baseurl: http://127.0.0.1:1/", secret.baseUrlText.getText().toString());
    }

    @Test
    public void theUserTabOpensSettingsAndSignsOut() {
        LoginSessionHolder.session.loginInfo.registerType = 0;
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SettingsFragment tab = new SettingsFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        tab.getView().findViewById(R.id.user_settings_text).performClick();
        assertEquals(SettingActivity.class.getName(), started(host));
        tab.signOutText.performClick();
        ((TextView) ((SubscriptionGuideDialog) ShadowDialog.getLatestDialog()).source).performClick();
        assertNull(LoginSessionHolder.session.loginInfo);
        assertEquals(View.GONE, tab.signOutText.getVisibility());
        assertEquals(LoginActivity.class.getName(), started(host));
    }
}
