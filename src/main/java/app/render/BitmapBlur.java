package app.render;

import android.graphics.Bitmap;

/**
 * A soft blur for backgrounds: the bitmap scaled down by radius and filtered back up.
 */
public class BitmapBlur {

    public static Bitmap blurBitmap(Bitmap bitmap, int radius) {
        int width = Math.max(1, bitmap.getWidth() / radius);
        int height = Math.max(1, bitmap.getHeight() / radius);
        Bitmap small = Bitmap.createScaledBitmap(bitmap, width, height, true);
        return Bitmap.createScaledBitmap(small, bitmap.getWidth(), bitmap.getHeight(), true);
    }
}
