/*
 * Fits an image or a mask into a square ARGB_4444 bitmap and erases a disc around a center point,
 * keeping pixels only outside it. The disc is made by a radial gradient drawn with DST_IN.
 * drawRadialBlur picks the image for type 0 and the mask otherwise, and type also sets the width
 * of the soft edge. The bitmap becomes this view's image, is returned by getRoundShiftBitmap and
 * is recycled on detach.
 */
package com.brinelin.imageeditlibrary.mivavan;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.camera.listener.CommonUtils;

public class RoundBlurView extends AppCompatImageView {

    public Canvas canvas;

    public Bitmap roundBitmap;

    public int size;

    public double scale;

    public Paint paint;

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            if (this.roundBitmap != null && !this.roundBitmap.isRecycled()) {
                this.roundBitmap.recycle();
                this.roundBitmap = null;
            }
        } catch (Exception ex) {
            // ignored
        }
    }

    /**
     * Fits bm inside the size square with its aspect ratio kept and centers it; 1000×2000 at size
     * 1000 becomes 500×1000 drawn at (250, 0). A null or recycled bitmap draws nothing.
     */
    public final void drawScaledBitmap(Bitmap bm) {
        if (bm != null && !bm.isRecycled()) {
            int scaledBitmapWidth;
            int scaledBitmapHeight;
            if (bm.getWidth() > bm.getHeight()) {
                scaledBitmapWidth = this.size;
                scaledBitmapHeight = (bm.getHeight() * this.size) / bm.getWidth();
            } else {
                scaledBitmapHeight = this.size;
                scaledBitmapWidth = (bm.getWidth() * this.size) / bm.getHeight();
            }
            Bitmap bmCopyScaled = CommonUtils.scaleBitmap(bm, scaledBitmapWidth, scaledBitmapHeight);
            float x = (float) ((this.size - scaledBitmapWidth) / 2);
            float y = (float) ((this.size - scaledBitmapHeight) / 2);
            this.canvas.drawBitmap(bmCopyScaled, x, y, null);
        }
    }

    /**
     * Only this constructor creates the bitmap, canvas and paint used by drawRadialBlur.
     */
    public RoundBlurView(Context context, int size2, double scale2) {
        super(context, null, 0);
        this.size = size2;
        this.scale = scale2;
        this.roundBitmap = Bitmap.createBitmap(size2, size2, Bitmap.Config.ARGB_4444);
        if (this.canvas == null) {
            this.canvas = new Canvas(this.roundBitmap);
        }
        if (this.paint == null) {
            this.paint = new Paint();
        }
    }

    public RoundBlurView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public void drawRadialBlur(int type, float startX, float startY, float size2, Bitmap image, Bitmap mask) {
        // Half the requested size; for non-zero types the fade runs from this radius out to the
        // full size.
        float s_radius = size2 / 2.0f;
        if (type == 0) {
            drawScaledBitmap(image);
        } else {
            drawScaledBitmap(mask);
        }
        // Center and radius are divided by scale, and size2/scale must be positive for
        // RadialGradient. Stop positions use the unscaled size2: with size2 400 and size 1000,
        // type 0 gives 397/400 and other types give 200/400 = 0.5, then 1.0. A size2 above size is
        // capped by min, so 1200 gives 1000/1200. The color is zero-alpha white inside and opaque
        // at the edge.
        RadialGradient maskRadialGradient = new RadialGradient((float) (((double) startX) / this.scale), (float) (((double) startY) / this.scale), (float) (((double) size2) / this.scale), new int[]{16777215, 16777215, -1, -1}, new float[]{0.0f, Math.max(Math.min(type == 0 ? size2 - 3.0f : size2 - s_radius, (float) this.size), 0.0f) / size2, Math.max(Math.min(size2, (float) this.size), 0.0f) / size2, 1.0f}, Shader.TileMode.CLAMP);
        this.paint.setShader(maskRadialGradient);
        // With DST_IN the bitmap is erased where the gradient is transparent and kept where it is
        // opaque; CLAMP keeps everything beyond the radius opaque.
        this.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        this.canvas.drawRect(0.0f, 0.0f, (float) this.size, (float) this.size, this.paint);
        if (this.roundBitmap != null && !this.roundBitmap.isRecycled()) {
            setImageBitmap(this.roundBitmap);
        }
    }

    public Bitmap getRoundShiftBitmap() {
        return this.roundBitmap;
    }
}
