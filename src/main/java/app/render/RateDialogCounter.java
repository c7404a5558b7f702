package app.render;

import android.content.Context;

import base.util.ScreenUtils;

/**
 * Counts taps between rating prompts, shared by all screens, and opens the app's store page.
 */
public class RateDialogCounter {
    public static int count;
    public static int clickCount;

    public static void openStorePage(Context context, String packageName) {
        ScreenUtils.openStorePage(context, packageName);
    }
}
