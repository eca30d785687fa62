package com.bumptech.glide;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.telnoria.android.TheApplication;

/**
 * The app's clipboard helper (its package is where the build placed it; Glide has no such class).
 */
public final class e_2 {
    /**
     * Puts text on the clipboard, as plain text.
     */
    public static void a(String text) {
        clipboard().setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /**
     * The clipboard's text, or "" when it holds none.
     */
    public static String b() {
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
