/*
 * Shows the settings screen. It fills in the current language, the theme label and whether the
 * account row is visible, then gives each tappable view its own DispatchingCallback. The language
 * label is the localName of the entry in the language list whose language code matches the current
 * language. The theme label is refreshed again in onResume, so a change made elsewhere shows up
 * when the user comes back to this screen.
 */
package com.telnoria.android.ui.setting;

import app.storage.PrefsHelper;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnoria.android.R;
import com.telnoria.android.TheApplication;
import com.telnoria.android.base.SimpleActivity;
import com.telnoria.android.manager.LanguageStore;
import com.telnoria.android.manager.LanguageStoreHolder;
import com.telnoria.android.manager.LoginSessionHolder;
import com.telnoria.android.model.LanguageModel;
import com.telnoria.android.model.LoginRsp;

import java.util.ArrayList;

import settingui.DispatchingCallback;

public class SettingActivity extends SimpleActivity {

    public LinearLayout languageLayout;
    public LinearLayout themeLayout;
    public FrameLayout overlayLayout;
    public LinearLayout accountLayout;
    public TextView titleText;
    public TextView themeText;

    public ImageView backButton;
    public LinearLayout aboutLayout;

    public int pageMode = 1;
    public static final int defaultIndex = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public final void createPresenter2() {
        super.createPresenter2();

        backButton = findViewById(R.id.back_button);
        titleText = findViewById(R.id.title_text);
        languageLayout = findViewById(R.id.language_layout);
        themeLayout = findViewById(R.id.theme_layout);
        aboutLayout = findViewById(R.id.about_layout);
        themeText = findViewById(R.id.theme_text);
        accountLayout = findViewById(R.id.account_layout);
        TextView languageText = findViewById(R.id.language_text);

        titleText.setText(R.string.title_setting);
        // The language list is searched only when a current language is set. Without one, found
        // stays false and the fallback label below is used.
        LanguageStore languageStore = LanguageStoreHolder.store;
        String languageStr = null;
        boolean found = false;
        if (languageStore.getCurrentLanguage() != null) {
            ArrayList<LanguageModel> languages = languageStore.getLanguageList();
            for (int i = 0; i < languages.size(); i++) {
                LanguageModel lang = languages.get(i);
                // Compares language codes, not display names. The first matching entry's localName
                // wins, and the loop stops there.
                if (languageStore.currentLanguage.language.equals(lang.language)) {
                    languageStr = lang.localName;
                    found = true;
                    break;
                }
            }
        }
        // No matching language selected: show the "follow system" label
        if (!found) {
            languageStr = TheApplication.instance.getString(R.string.txt_follow_system);
        }
        languageText.setText(languageStr);
        updateThemeLabel();
        LoginRsp.LoginInfo loginInfo = LoginSessionHolder.session.loginInfo;
        // The account row is hidden both when there is no login info and when registerType is 3.
        // Every other register type shows it.
        if (loginInfo == null || loginInfo.registerType == 3) {
            accountLayout.setVisibility(View.GONE);
        } else {
            accountLayout.setVisibility(View.VISIBLE);
        }
        // The overlay is looked up here but gets no click listener in this method.
        overlayLayout = findViewById(R.id.overlay_layout);

        // The back button passes defaultIndex, which is 0. The language, theme, title, about and
        // account views pass 1 through 5 in that order, so each view gets a distinct number.
        backButton.setOnClickListener(new DispatchingCallback(this, defaultIndex));
        languageLayout.setOnClickListener(new DispatchingCallback(this, 1));
        themeLayout.setOnClickListener(new DispatchingCallback(this, 2));
        titleText.setOnClickListener(new DispatchingCallback(this, 3));
        aboutLayout.setOnClickListener(new DispatchingCallback(this, 4));
        accountLayout.setOnClickListener(new DispatchingCallback(this, 5));

    }

    /**
     * Maps the stored sp_theme_mode to a label: 2 shows dark and 1 shows light. Any other value,
     * including the -1 returned when the key is missing, shows follow system.
     */
    public final void updateThemeLabel() {
        int mode = PrefsHelper.prefs.getInt("sp_theme_mode", -1);
        if (mode == 2) {
            themeText.setText(R.string.txt_skin_dark);
        } else if (mode == 1) {
            themeText.setText(R.string.txt_settings_light);
        } else {
            themeText.setText(R.string.follow_system);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Re-read theme when returning to this screen
        updateThemeLabel();
    }

}
