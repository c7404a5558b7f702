// Stand-in for the native vintage photo processor (see the class comment).
package com.brinelin.imageeditlibrary.editimage.fliter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

/**
 * Stands in for the native vintage photo processor (its .so is not served): each filter number is
 * a colour matrix drawn over the picture (0 original, 1 sepia, 2 black and white, 3 warm, 4 cool,
 * 5 faded, 6 vivid, 7 negative; numbers repeat every 8).
 */
public class PhotoProcessing {
    /** The work is done in Java here, so the processor is always there. */
    public static boolean loaded = true;

    private static final float[][] MATRICES = {
            {1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0},
            {.393f, .769f, .189f, 0, 0, .349f, .686f, .168f, 0, 0, .272f, .534f, .131f, 0, 0, 0, 0, 0, 1, 0},
            {.299f, .587f, .114f, 0, 0, .299f, .587f, .114f, 0, 0, .299f, .587f, .114f, 0, 0, 0, 0, 0, 1, 0},
            {1.1f, 0, 0, 0, 20, 0, 1, 0, 0, 5, 0, 0, .85f, 0, -10, 0, 0, 0, 1, 0},
            {.85f, 0, 0, 0, -10, 0, 1, 0, 0, 5, 0, 0, 1.15f, 0, 20, 0, 0, 0, 1, 0},
            {.8f, 0, 0, 0, 40, 0, .8f, 0, 0, 40, 0, 0, .8f, 0, 40, 0, 0, 0, 1, 0},
            {1.4f, 0, 0, 0, -50, 0, 1.4f, 0, 0, -50, 0, 0, 1.4f, 0, -50, 0, 0, 0, 1, 0},
            {-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0},
    };

    public static Bitmap applyFilter(Bitmap bitmap, int type) {
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(MATRICES[Math.abs(type) % MATRICES.length])));
        new Canvas(out).drawBitmap(bitmap, 0, 0, paint);
        return out;
    }

    /** The same as applyFilter, under its second name. */
    public static Bitmap a(Bitmap bitmap, int type) {
        return applyFilter(bitmap, type);
    }
}
