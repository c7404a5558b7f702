package app.util;

import android.content.res.Resources;

/**
 * dp to pixel conversions with the screen's density, for code that holds no context. Members that
 * do the same thing under another name hand over to dpToPx.
 */
public class DensityUtil {

    /** dp in whole pixels, rounded: 330 dp is 990 px at density 3.0. */
    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    public static int toPx(float dp) {
        return dpToPx(dp);
    }

    public static int toPixels(float dp) {
        return dpToPx(dp);
    }
}
