package app.ui.main;

import android.content.Intent;

import app.activitylist.ClickDispatcher;
import app.message.DateUtil;
import app.normelin.PromptDialog;
import app.storage.PrefsHelper;

import com.telnoria.android.R;
import com.telnoria.android.manager.ExcludeFilterHolder;
import com.telnoria.android.ui.main.MainActivity;
import com.telnoria.android.ui.shipping.addcode.AddCodeActivity;
import util.ClipboardUtils;

/**
 * MainActivity's clipboard check. Kind 1 asks once a day whether the app may read the clipboard;
 * kinds 0 (consent given before) and 2 (just given) read it, and a tracking number there that
 * was not offered before opens the add screen, where it can be pasted.
 */
public final class MainActivityTask implements Runnable {
    public final MainActivity activity;
    public final int kind;

    public MainActivityTask(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 1) {
            PromptDialog dialog = new PromptDialog(activity, 0);
            dialog.show();
            dialog.setTitle(activity.getString(R.string.clip_board_title));
            dialog.setTexts(activity.getString(R.string.clip_board_desc), activity.getString(R.string.clip_board_allow));
            dialog.setConfirmListener(new ClickDispatcher(activity, dialog, 5));
            dialog.setOnDismissListener(d -> activity.clipboardDialogShowing = false);
            activity.clipboardDialogShowing = true;
            PrefsHelper.putString("sp_clip_board_dialog_showed", DateUtil.getToday());
            return;
        }
        String text = ClipboardUtils.getText().trim();
        if (!ExcludeFilterHolder.filter.isValidNumber(text) || text.equals(PrefsHelper.prefs.getString("sp_clip_board_text", ""))) {
            return;
        }
        PrefsHelper.putString("sp_clip_board_text", text);
        activity.startActivity(new Intent(activity, AddCodeActivity.class));
    }
}
