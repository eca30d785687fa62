package app.theme;

import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;

import app.storage.PrefsHelper;

import com.telnoria.android.ui.theme.ThemeActivity;

/**
 * The theme screen's clicks: 0 goes back; 1, 2 and 3 choose follow system (-1), light (1) or dark (2), which is
 * saved in sp_theme_mode and applied at once.
 */
public final class ThemeClickListener implements View.OnClickListener {
    public final ThemeActivity activity;
    public final int kind;

    public ThemeClickListener(ThemeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            activity.finish();
            return;
        }
        int mode = kind == 1 ? AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM : kind - 1;
        activity.themeMode = mode;
        PrefsHelper.putInt(mode, "sp_theme_mode");
        activity.updateCheckStates();
        AppCompatDelegate.setDefaultNightMode(mode);
    }
}
