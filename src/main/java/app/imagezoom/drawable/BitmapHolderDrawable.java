/*
 * Drawable that draws a held bitmap at the canvas origin with dithering and bitmap filtering, and
 * reports the bitmap's size as its intrinsic and minimum size. Alpha and color filter go to the
 * shared paint, so they apply to every later draw.
 */
package app.imagezoom.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class BitmapHolderDrawable extends Drawable implements Recyclable {

    public Paint paint;
    public Bitmap bitmap;

    public BitmapHolderDrawable(Bitmap bitmap) {
        this.bitmap = bitmap;
        paint = new Paint();
        paint.setDither(true);
        paint.setFilterBitmap(true);
    }

    @Override
    public void draw(Canvas canvas) {
        // A null or recycled bitmap draws nothing, and any exception from drawing is caught and
        // dropped.
        try {
            if (bitmap != null && !bitmap.isRecycled()) {
                canvas.drawBitmap(bitmap, 0, 0, paint);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public int getIntrinsicWidth() {
        // There is no null check here, so bitmap must be set.
        return bitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return bitmap.getHeight();
    }

    @Override
    public int getMinimumWidth() {
        return bitmap.getWidth();
    }

    @Override
    public int getMinimumHeight() {
        return bitmap.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

}
