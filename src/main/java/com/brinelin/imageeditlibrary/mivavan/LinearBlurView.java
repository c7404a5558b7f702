/*
 * Fits an image or a mask into a square ARGB_4444 bitmap and erases a band around a rotated line
 * through the start point, keeping pixels only outside the band. drawLinearBlur picks the image
 * for type 0 and the mask otherwise, and type also decides whether the band has hard or soft
 * edges. The erasing is done by a rotated gradient drawn with DST_IN. The result becomes this
 * view's image and is what getLinearShiftBitmap returns until onDetachedFromWindow recycles it.
 */
package com.brinelin.imageeditlibrary.mivavan;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.camera.listener.CommonUtils;

public class LinearBlurView extends AppCompatImageView {

    public Canvas canvas;

    public Bitmap bitmap;

    public int size;

    public double scale;

    public Paint blurPaint;

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            if (this.bitmap != null && !this.bitmap.isRecycled()) {
                this.bitmap.recycle();
                this.bitmap = null;
            }
        } catch (Exception ex) {
            // ignored
        }
    }

    /**
     * Scales bm to fit inside the size square, keeping its aspect ratio, and centers it; a
     * 2000×1000 bitmap at size 1000 becomes 1000×500 drawn at (0, 250). Integer division drops
     * remainders, and a null or recycled bitmap draws nothing.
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
            this.canvas.drawBitmap(CommonUtils.scaleBitmap(bm, scaledBitmapWidth, scaledBitmapHeight), (float) ((this.size - scaledBitmapWidth) / 2), (float) ((this.size - scaledBitmapHeight) / 2), null);
        }
    }

    /**
     * Only this constructor creates the bitmap, canvas and paint that drawLinearBlur uses.
     */
    public LinearBlurView(Context context, int size2, double scale2) {
        super(context, null, 0);
        this.size = size2;
        this.scale = scale2;
        this.bitmap = Bitmap.createBitmap(size2, size2, Bitmap.Config.ARGB_4444);
        if (this.canvas == null) {
            this.canvas = new Canvas(this.bitmap);
        }
        if (this.blurPaint == null) {
            this.blurPaint = new Paint();
        }
    }

    public LinearBlurView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public void drawLinearBlur(int type, float startX, float startY, float angle, float maskSize, Bitmap image, Bitmap mask) {
        // Caller coordinates and band width are divided by scale into bitmap space.
        float s_startX = (float) (((double) startX) / this.scale);
        float s_start_y = (float) (((double) startY) / this.scale);
        float s_size = (float) (((double) maskSize) / this.scale);
        if (type == 0) {
            drawScaledBitmap(image);
        } else {
            drawScaledBitmap(mask);
        }
        // -1 is opaque white and 16777215 is white with zero alpha, so the gradient is opaque
        // outside the band and transparent inside it.
        int[] colors = {-1, -1, 16777215, 16777215, -1, -1};
        // Angle reduction; the result is not used.
        double remainingAngle = 360.0;
        double step = angle;
        do {
            remainingAngle -= step;
            step = 180.0;
        } while (remainingAngle >= 180.0);
        float s_stop_y = s_start_y + (s_size / 2.0f);
        float stop1 = CommonUtils.clampValue(s_start_y - (s_size / 2.0f), 0.0f, (float) this.size);
        float stop2;
        float stop3;
        // Type 0 fades over only 3 pixels at each edge, while other types fade over a quarter of
        // the band. With s_start_y 400 and s_size 200, type 0 gives 300, 303, 497, 500 and other
        // types give 300, 350, 450, 500, before clampValue with bounds 0 and size.
        if (type == 0) {
            stop2 = CommonUtils.clampValue((s_start_y - (s_size / 2.0f)) + 3.0f, 0.0f, (float) this.size);
            stop3 = CommonUtils.clampValue((s_start_y + (s_size / 2.0f)) - 3.0f, 0.0f, (float) this.size);
        } else {
            stop2 = CommonUtils.clampValue(s_start_y - (s_size / 4.0f), 0.0f, (float) this.size);
            stop3 = CommonUtils.clampValue((s_size / 4.0f) + s_start_y, 0.0f, (float) this.size);
        }
        float stop4 = CommonUtils.clampValue(s_stop_y, 0.0f, (float) this.size);
        // Stops are divided by size because the gradient spans y from 0 to size in the unrotated
        // frame.
        LinearGradient linearGradient = new LinearGradient(0.0f, 0.0f, 0.0f, (float) this.size, colors, new float[]{0.0f, stop1 / ((float) this.size), stop2 / ((float) this.size), stop3 / ((float) this.size), stop4 / ((float) this.size), 1.0f}, Shader.TileMode.CLAMP);
        this.blurPaint.setShader(linearGradient);
        this.blurPaint.setAntiAlias(true);
        // DST_IN keeps the drawn bitmap scaled by the gradient's alpha, so the image stays where
        // the gradient is opaque and is erased where it is transparent.
        this.blurPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        this.canvas.save();
        // Rotating about the start point tilts the band, and the rect from -size to 2*size still
        // covers the whole bitmap after rotation.
        this.canvas.rotate(angle, s_startX, s_start_y);
        this.canvas.drawRect((float) (-this.size), (float) (-this.size), (float) (this.size * 2), (float) (this.size * 2), this.blurPaint);
        this.canvas.restore();
        if (this.bitmap != null && !this.bitmap.isRecycled()) {
            setImageBitmap(this.bitmap);
        }
    }

    public Bitmap getLinearShiftBitmap() {
        return this.bitmap;
    }
}
