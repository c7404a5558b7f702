/*
 * Draws a translucent white guide overlay for a linear blur into a private square ARGB_4444 bitmap
 * and shows it as this view's image. drawLineBlur divides the caller's coordinates by scale to get
 * bitmap coordinates. It then clears the bitmap, only inside the bound when one is set. It draws
 * two rotated edge lines and a rotated gradient that is clear in the middle of the band, then
 * hands the bitmap to setImageBitmap. setBound supplies a clip rectangle, which the first draw
 * moves to the bitmap center, and the bitmap is recycled when the view leaves its window.
 */
package com.brinelin.imageeditlibrary.mivavan;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.camera.listener.CommonUtils;

public class LineView extends AppCompatImageView {

    public Canvas canvas;

    public Bitmap bitmap;

    /**
     * Side length in pixels of the square bitmap, and the upper bound given to clampValue for
     * every line and gradient stop.
     */
    public int size;

    /**
     * Divisor from caller coordinates to bitmap coordinates; with scale 2, a point at x=600
     * becomes 300.
     */
    public double scale;

    public Paint clearPaint;

    public Paint linePaint;

    public Paint gradientPaint;

    public RectF bound;

    // Whether the bound still has to be moved to the canvas center on the next draw.
    public boolean needsCentering = true;

    /**
     * Only this constructor creates the bitmap, canvas and paints, so drawLineBlur needs a view
     * built this way.
     */
    public LineView(Context context, int size2, double scale2) {
        super(context, null, 0);
        this.size = size2;
        this.scale = scale2;
        this.bitmap = Bitmap.createBitmap(size2, size2, Bitmap.Config.ARGB_4444);
        if (this.canvas == null) {
            this.canvas = new Canvas(this.bitmap);
        }
        if (this.clearPaint == null) {
            this.clearPaint = new Paint();
            this.clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }
        if (this.linePaint == null) {
            this.linePaint = new Paint();
            // Alpha 178 of 255 makes the lines translucent white; gradientPaint uses the same
            // alpha, which scales its shader's colors.
            this.linePaint.setARGB(178, 255, 255, 255);
            this.linePaint.setStrokeWidth(3.0f);
            this.linePaint.setAntiAlias(true);
        }
        if (this.gradientPaint == null) {
            this.gradientPaint = new Paint();
            this.gradientPaint.setARGB(178, 255, 255, 255);
        }
    }

    public void drawLineBlur(float startX, float startY, float angle, float maskSize) {
        double s_startX = (double) (startX / this.scale);
        double s_start_y = (double) (startY / this.scale);
        double s_size = (double) (maskSize / this.scale);
        // This outer save pairs with the final restore, so the bound clip is removed after each
        // call and applied again on the next.
        this.canvas.save();
        if (this.bound != null) {
            if (this.needsCentering) {
                // The clip bounds read before clipRect cover the whole bitmap, so the bound is
                // moved onto its center: for a 1000 bitmap, bound (0,0,400,300) with center
                // (200,150) is offset by (300,350) to (300,350,700,650).
                Rect bounds = this.canvas.getClipBounds();
                int centerX = bounds.centerX();
                int centerY = bounds.centerY();
                float centerX2 = this.bound.centerX();
                float centerY2 = this.bound.centerY();
                this.bound.offset(((float) centerX) - centerX2, ((float) centerY) - centerY2);
                this.needsCentering = false;
            }
            this.canvas.clipRect(this.bound);
        }
        // CLEAR wipes the previous overlay, but only inside the clip when a bound is set.
        this.canvas.drawPaint(this.clearPaint);
        float centerX3 = (float) s_startX;
        float centerY3 = (float) s_start_y;
        float s_stop_y = centerY3 + (((float) s_size) / 2.0f);
        // The band edges sit s_size/2 above and below the start point before rotation: with scale
        // 2, startY 800 and maskSize 400, the center is 400 and the edges start from 300 and 500
        // before clampValue with bounds 0 and size.
        float stop1 = CommonUtils.clampValue(centerY3 - (((float) s_size) / 2.0f), 0.0f, (float) this.size);
        float stop2 = CommonUtils.clampValue(s_stop_y, 0.0f, (float) this.size);
        this.canvas.save();
        // Rotating about the start point tilts both lines to the angle, and their span from -size
        // to 2*size keeps them crossing the whole bitmap at any angle.
        this.canvas.rotate(angle, (float) s_startX, centerY3);
        this.canvas.drawLine((float) (-this.size), stop1, (float) (this.size * 2), stop1, this.linePaint);
        this.canvas.drawLine((float) (-this.size), stop2, (float) (this.size * 2), stop2, this.linePaint);
        this.canvas.restore();
        float radius = (float) (((double) maskSize) / this.scale);
        // As Android ARGB ints, -1 is opaque white and 16777215 is white with zero alpha, so the
        // gradient is white outside the band and clear in its middle.
        int[] colors = {-1, -1, 16777215, 16777215, -1, -1};
        // Angle reduction; the result is not used.
        double remainingAngle = 360.0;
        double step = angle;
        do {
            remainingAngle -= step;
            step = 180.0;
        } while (remainingAngle >= 180.0);
        float centerY4 = centerY3 + (radius / 2.0f);
        // These stops split the band into quarters: with center 400 and radius 200 they come from
        // 300, 350, 450 and 500. The white therefore fades out over 300 to 350, stays clear up to
        // 450 and returns by 500.
        float stop12 = CommonUtils.clampValue(centerY3 - (radius / 2.0f), 0.0f, (float) this.size);
        float stop22 = CommonUtils.clampValue((centerY3 - (radius / 2.0f)) + radius * 0.25f, 0.0f, (float) this.size);
        float stop3 = CommonUtils.clampValue(centerY4 - radius * 0.25f, 0.0f, (float) this.size);
        float stop4 = CommonUtils.clampValue(centerY4, 0.0f, (float) this.size);
        // The gradient runs down the unrotated y axis from 0 to size, so each stop is divided by
        // size to give its 0 to 1 position, and CLAMP extends the end colors.
        LinearGradient linearGradient = new LinearGradient(0.0f, 0.0f, 0.0f, (float) this.size, colors, new float[]{0.0f, stop12 / ((float) this.size), stop22 / ((float) this.size), stop3 / ((float) this.size), stop4 / ((float) this.size), 1.0f}, Shader.TileMode.CLAMP);
        this.gradientPaint.setShader(linearGradient);
        this.gradientPaint.setAntiAlias(true);
        this.canvas.save();
        this.canvas.rotate(angle, centerX3, centerY3);
        // The oversized rect is drawn in the rotated frame, so it still covers every bitmap pixel
        // whatever the angle.
        this.canvas.drawRect((float) (-this.size), (float) (-this.size), (float) (this.size * 2), (float) (this.size * 2), this.gradientPaint);
        this.canvas.restore();
        this.canvas.restore();
        // After onDetachedFromWindow the bitmap field is null, so this check skips the image
        // update.
        if (this.bitmap != null && !this.bitmap.isRecycled()) {
            setImageBitmap(this.bitmap);
        }
    }

    public RectF getBound() {
        return this.bound;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            if (!(this.bitmap == null || this.bitmap.isRecycled())) {
                this.bitmap.recycle();
                this.bitmap = null;
            }
        } catch (Exception ex) {
            // ignored
        }
    }

    /**
     * The values are copied into a RectF owned by this view. needsCentering is not reset here, so
     * a bound set after the first draw is used where it lies.
     */
    public void setBound(RectF bound2) {
        if (this.bound == null) {
            this.bound = new RectF();
        }
        this.bound.set(bound2);
    }

    /**
     * Leaves the bitmap, canvas and paints null.
     */
    public LineView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }
}
