package util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.telnoria.android.TheApplication;

/**
 * The app's clipboard helper.
 */
public final class ClipboardUtils {
    /**
     * Puts text on the clipboard, as plain text.
     */
    public static void copy(String text) {
        clipboard().setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /**
     * The clipboard's text, or "" when it holds none.
     */
    public static String getText() {
        ClipData clip = clipboard().getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return "";
        }
        return clip.getItemAt(0).getText().toString();
    }

    private static ClipboardManager clipboard() {
        return (ClipboardManager) TheApplication.instance.getSystemService(Context.CLIPBOARD_SERVICE);
    }
}
