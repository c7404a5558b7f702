package app.camera.listener;

import android.content.Context;
import android.graphics.BitmapFactory;

/** Bitmap sampling and density helpers. */
public class jf {
    /** The largest power-of-two sample size that keeps the decoded picture at least w x h. */
    public static int a(BitmapFactory.Options options, int w, int h) {
        int sample = 1;
        if (w <= 0 || h <= 0) {
            return sample;
        }
        while (options.outWidth / (sample * 2) >= w && options.outHeight / (sample * 2) >= h) {
            sample *= 2;
        }
        return sample;
    }

    /** dp in pixels. */
    public static float b(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
