/*
 * Static one-line wrappers around platform builder and PopupWindow calls. Each wrapped method
 * needs API level 23 or later, so callers check the SDK level before using them.
 */
package app.storage;

import android.app.Notification;
import android.app.PendingIntent;
import android.graphics.drawable.Icon;
import android.media.MediaDescription;
import android.net.Uri;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;

import android.widget.PopupWindow;

public abstract class UiHelper {
    public static Notification.Action.Builder createActionBuilder(Icon icon, CharSequence title, PendingIntent actionIntent) {
        return new Notification.Action.Builder(icon, title, actionIntent);
    }

    public static StaticLayout.Builder obtainStaticLayoutBuilder(CharSequence source, int end, TextPaint textPaint, int width) {
        // The range always starts at 0, so end is the exclusive end index into source: end 5 lays
        // out characters 0 to 4.
        return StaticLayout.Builder.obtain(source, 0, end, textPaint, width);
    }

    public static void setMediaUri(MediaDescription.Builder builder, Uri uri) {
        builder.setMediaUri(uri);
    }

    public static void setMaxLines(StaticLayout.Builder builder, int maxLines) {
        builder.setMaxLines(maxLines);
    }

    public static void setTextDirection(StaticLayout.Builder builder, TextDirectionHeuristic textDirection) {
        builder.setTextDirection(textDirection);
    }

    public static void disableEnterTransition(PopupWindow host) {
        // Passing null removes the transition, so the popup appears without an animation.
        host.setEnterTransition(null);
    }

    public static void disableExitTransition(PopupWindow host) {
        host.setExitTransition(null);
    }
}
