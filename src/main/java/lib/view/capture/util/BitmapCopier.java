package lib.view.capture.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Bitmap copies: of a bitmap, of a part of one, and of what a view draws. Members that do the same
 * thing under another name hand over to one body.
 */
public class BitmapCopier {

    /** What view draws, at its current size, in a new ARGB bitmap. */
    public static Bitmap captureView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static Bitmap fromView(View view) {
        return captureView(view);
    }

    /** A mutable copy of bitmap. */
    public static Bitmap copy(Bitmap bitmap) {
        return bitmap.copy(bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888, true);
    }

    /**
     * The part of bitmap at x, y of size width x height, trimmed to the bitmap: rounded rect edges
     * may pass its border by a pixel.
     */
    public static Bitmap crop(Bitmap bitmap, int x, int y, int width, int height) {
        x = Math.max(0, Math.min(x, bitmap.getWidth() - 1));
        y = Math.max(0, Math.min(y, bitmap.getHeight() - 1));
        width = Math.max(1, Math.min(width, bitmap.getWidth() - x));
        height = Math.max(1, Math.min(height, bitmap.getHeight() - y));
        return Bitmap.createBitmap(bitmap, x, y, width, height);
    }

    public static Bitmap cropBitmap(Bitmap bitmap, int x, int y, int width, int height) {
        return crop(bitmap, x, y, width, height);
    }
}
