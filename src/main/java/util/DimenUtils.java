package util;

import android.content.Context;
import android.content.res.Resources;

/**
 * Screen measures in pixels.
 */
public final class DimenUtils {
    /**
     * dp to whole pixels, rounded: 10 dp at density 2.5 gives 25 px.
     */
    public static int dpToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
