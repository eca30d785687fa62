/*
 * Shows the theme setting screen with system, light and dark rows. It reads the saved mode from
 * the sp_theme_mode preference and marks the matching row. Each row and the back button get a
 * ThemeClickListener with its own index.
 */
package com.telnoria.android.ui.theme;

import app.theme.ThemeClickListener;

import app.storage.PrefsHelper;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnoria.android.R;
import com.telnoria.android.base.SimpleActivity;

public class ThemeActivity extends SimpleActivity {

    public static final int DEFAULT_VALUE;

    /**
     * Holds the mode that updateCheckStates draws; any code that changes it must call
     * updateCheckStates again to refresh the checks.
     */
    public int themeMode;

    public ImageView backButton;

    public TextView titleText;

    public LinearLayout systemRow;

    public ImageView systemCheck;

    public LinearLayout lightRow;

    public ImageView lightCheck;

    public LinearLayout darkRow;

    public ImageView darkCheck;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_theme_fragment;
    }

    @Override
    public final void createPresenter2() 
    {
        super.createPresenter2();
        backButton = findViewById(R.id.account_setting_back_button);
        titleText = findViewById(R.id.account_setting_screen_title_text);
        systemRow = findViewById(R.id.theme_setting_system_row);
        systemCheck = findViewById(R.id.theme_setting_check_system);
        lightRow = findViewById(R.id.theme_setting_light_row);
        lightCheck = findViewById(R.id.theme_setting_check_light);
        darkRow = findViewById(R.id.theme_setting_dark_row);
        darkCheck = findViewById(R.id.theme_setting_check_dark);
        // Falls back to -1 when nothing is saved, so a first visit marks the system row.
        themeMode = PrefsHelper.prefs.getInt("sp_theme_mode", -1);
        backButton.setOnClickListener(new ThemeClickListener(this, 0));
        systemRow.setOnClickListener(new ThemeClickListener(this, 1));
        lightRow.setOnClickListener(new ThemeClickListener(this, 2));
        darkRow.setOnClickListener(new ThemeClickListener(this, 3));
        titleText.setText(R.string.settings_theme_mode);
        updateCheckStates();
    }

    // -1 follows the system, 1 is light, 2 is dark
    public final void updateCheckStates() {
        // The three tests exclude each other, so at most one check is selected; any other stored
        // value, such as 0, selects none.
        systemCheck.setSelected(themeMode == -1);
        lightCheck.setSelected(themeMode == 1);
        darkCheck.setSelected(themeMode == 2);
    }
}
