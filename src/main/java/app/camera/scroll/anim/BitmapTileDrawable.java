/*
 * Paints its bitmap at the canvas origin through one dithering, filtering Paint, and reports the
 * bitmap's width and height as both intrinsic and minimum size.
 */
package app.camera.scroll.anim;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * A  {@link Drawable} that
 * draws a {@link Bitmap} directly without any scaling.
 */
public class BitmapTileDrawable extends Drawable implements BitmapHolder {
    public Bitmap bitmap;
    public Paint paint;
    @Override
    public void draw(Canvas canvas) {
        // Drawing is skipped for a null or recycled bitmap, since drawing a recycled bitmap
        // throws.
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, 0, 0, paint);
        }
    }
    @Override
    public int getOpacity() {
        // Always reported as translucent whatever the bitmap holds, so what lies beneath is still
        // drawn.
        return PixelFormat.TRANSLUCENT;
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
    public int getIntrinsicWidth() {
        // Unlike draw, the size getters do not check the bitmap, so a null bitmap throws
        // NullPointerException here.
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
    /**
     * The Paint is created once, and setAlpha and setColorFilter change it in place, so they
     * affect every later draw.
     */
    public BitmapTileDrawable(Bitmap b) {
        bitmap = b;
        paint = new Paint();
        paint.setDither(true);
        paint.setFilterBitmap(true);
    }


}
