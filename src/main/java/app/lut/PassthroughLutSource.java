package app.lut;

import android.graphics.Bitmap;

/** Maps the given bitmap's own pixels through the LUT, into a new bitmap of the same size. */
public class PassthroughLutSource implements LutSource {
    public Bitmap applyLut(Bitmap bitmap, LutImage lutImage) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = lutImage.lookupColor(pixels[i]);
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
