/*
 * Static pass-throughs, each a single platform or AndroidX call. They cover building WindowInsets
 * and setting stable or system insets on the builder, popup window touch and clipping settings,
 * notification contextual-action and bubble options, and saving styleable attribute data for a
 * ViewPager2. The class is abstract and holds only static methods with no state.
 */
package app.windowcompat;

import android.app.Notification;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Insets;
import android.util.AttributeSet;
import android.view.WindowInsets;

import android.widget.PopupWindow;
import androidx.viewpager2.widget.ViewPager2;

public abstract class ApiCompat {
    public static WindowInsets.Builder createWindowInsetsBuilder() {
        return new WindowInsets.Builder();
    }

    public static WindowInsets.Builder createWindowInsetsBuilder(WindowInsets windowInsets) {
        return new WindowInsets.Builder(windowInsets);
    }

    public static void disableTouchModal(PopupWindow appCompatPopupWindow) {
        appCompatPopupWindow.setTouchModal(false);
    }

    public static void saveStyleableAttributes(ViewPager2 viewPager2, Context context, int[] iArr, AttributeSet attributeSet, TypedArray typedArray) {
        // Passes 0 for both the default style attribute and the default style resource.
        viewPager2.saveAttributeDataForStyleable(context, iArr, attributeSet, typedArray, 0, 0);
    }

    public static void setActionContextual(Notification.Action.Builder builder, boolean z) {
        builder.setContextual(z);
    }

    public static void setAllowContextualActions(Notification.Builder builder, boolean z) {
        builder.setAllowSystemGeneratedContextualActions(z);
    }

    public static void clearBubbleMetadata(Notification.Builder builder) {
        // Passing null removes any bubble metadata from the notification being built.
        builder.setBubbleMetadata(null);
    }

    public static void setClippedToScreen(PopupWindow appCompatPopupWindow) {
        // Always passes true; callers cannot turn clipping off through this method.
        appCompatPopupWindow.setIsClippedToScreen(true);
    }

    public static void setStableInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setStableInsets(insets);
    }

    public static void setSystemInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemWindowInsets(insets);
    }
}
