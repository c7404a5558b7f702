/*
 * Wraps a Bitmap as a Drawable that draws it unscaled at the canvas origin, ignoring the
 * drawable's bounds, with dithering and bitmap filtering on. The bitmap's pixel size serves as
 * both the intrinsic and the minimum size. Alpha and color filter are applied through the single
 * Paint.
 */
package app.zoom.anim;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

public class BitmapDrawableWrapper extends Drawable implements ImageDrawableMarker {
    public Bitmap bitmap;
    public Paint paint;

    public BitmapDrawableWrapper(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.paint = new Paint();
        this.paint.setDither(true);
        this.paint.setFilterBitmap(true);
    }

    public void draw(Canvas canvas) {
        // A null or recycled bitmap draws nothing. The size getters below do not check for this,
        // so they need a non-null bitmap.
        if (this.bitmap != null && !this.bitmap.isRecycled()) {
            canvas.drawBitmap(this.bitmap, 0.0F, 0.0F, this.paint);
        }

    }

    public int getIntrinsicHeight() {
        return this.bitmap.getHeight();
    }

    public int getIntrinsicWidth() {
        return this.bitmap.getWidth();
    }

    public int getMinimumHeight() {
        return this.bitmap.getHeight();
    }

    public int getMinimumWidth() {
        return this.bitmap.getWidth();
    }

    /**
     * -3 is PixelFormat.TRANSLUCENT, so the drawable is treated as possibly having transparent
     * pixels, whatever the bitmap holds.
     */
    public int getOpacity() {
        return -3;
    }

    public void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
    }

    public void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
    }
}
