/*
 * Draws the on-screen guide for a circular blur into a square ARGB_4444 bitmap: a translucent
 * ring, a small center icon, and a translucent white radial gradient that is clear in the middle.
 * drawBlurCircle divides the caller's coordinates by scale and clears the bitmap, only inside the
 * bound when one is set. It then draws the ring, the icon and the gradient in that order and shows
 * the bitmap as this view's image. setBound supplies the clip, moved to the bitmap center on the
 * first draw, and the bitmap is recycled on detach.
 */
package com.brinelin.imageeditlibrary.mivavan;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.camera.listener.CommonUtils;
import app.res.drawable.DrawableRes;

public class RoundView extends AppCompatImageView {

    public Canvas canvas;

    public Bitmap bitmap;

    /**
     * Icon drawn at the circle center, built once in the constructor by getCenterBitmap.
     */
    public Bitmap centerBitmap;

    public double scale;

    public Paint clearPaint;

    public Paint ringPaint;

    public Paint gradientPaint;

    public Context context;

    public RectF bound;

    // Whether the bound still has to be moved to the canvas center on the next draw.
    public boolean needsCentering = true;

    /**
     * Needs context and scale to be set already. With density 3 and scale 2, 25*3 + 0.5 = 75.5
     * truncates to 75, and 75/2 = 37.5 truncates to 37, giving a 37×37 icon.
     */
    private Bitmap getCenterBitmap() {
        Bitmap centerSource = BitmapFactory.decodeResource(this.context.getResources(), DrawableRes.photo_blur_round_center);
        // 25dp converted to pixels, then scaled down
        double side = (int) (25.0f * this.context.getResources().getDisplayMetrics().density + 0.5f);
        int side2 = (int) (side / this.scale);
        return CommonUtils.scaleBitmap(centerSource, side2, side2);
    }

    /**
     * Takes unscaled values and divides by scale itself, and uses the bitmap width as its size.
     * With maskRadius 400 and width 1000 the stops are 0, 0.5, 1.0 and 1.0: clear inside half the
     * radius, fading to white at the radius, with CLAMP keeping it white beyond. The paint has no
     * transfer mode, so it draws over the ring and icon at alpha 178. It is clipped to the bound
     * only when called inside drawBlurCircle's save.
     */
    public void drawGradient(float startX, float startY, float maskRadius) {
        int size = this.bitmap.getWidth();
        RadialGradient maskRadialGradient = new RadialGradient((float) (((double) startX) / this.scale), (float) (((double) startY) / this.scale), (float) (((double) maskRadius) / this.scale), new int[]{16777215, 16777215, -1, -1}, new float[]{0.0f, Math.max(Math.min(maskRadius - (maskRadius / 2.0f), (float) size), 0.0f) / maskRadius, Math.max(Math.min(maskRadius, (float) size), 0.0f) / maskRadius, 1.0f}, Shader.TileMode.CLAMP);
        this.gradientPaint.setShader(maskRadialGradient);
        this.canvas.drawRect(0.0f, 0.0f, (float) size, (float) size, this.gradientPaint);
    }

    public void drawBlurCircle(float startX, float startY, float maskRadius) {
        float s_startX = (float) (((double) startX) / this.scale);
        float s_startY = (float) (((double) startY) / this.scale);
        float s_radius = (float) (((double) maskRadius) / this.scale);
        // The outer save pairs with the restore after drawGradient, so the bound clip applies to
        // the clear, the ring, the icon and the gradient, then is removed.
        this.canvas.save();
        if (this.bound != null) {
            if (this.needsCentering) {
                // The clip bounds read before clipRect cover the whole bitmap, so the bound is
                // moved onto its center once; for example, (0,0,400,300) in a 1000 bitmap is moved
                // to (300,350,700,650).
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
        this.canvas.drawPaint(this.clearPaint);
        // The ring is stroked 3 pixels wide at the scaled radius around the scaled center.
        this.canvas.drawCircle(s_startX, s_startY, s_radius, this.ringPaint);
        // The icon is offset by half its size, truncated by integer division, so a 37-pixel icon
        // starts 18 pixels left of and above the center.
        this.canvas.drawBitmap(this.centerBitmap, s_startX - ((float) (this.centerBitmap.getWidth() / 2)), s_startY - ((float) (this.centerBitmap.getHeight() / 2)), null);
        // The raw arguments are passed on because drawGradient applies scale itself.
        drawGradient(startX, startY, maskRadius);
        this.canvas.restore();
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
            if (this.bitmap != null && !this.bitmap.isRecycled()) {
                this.bitmap.recycle();
                this.bitmap = null;
            }
        } catch (Exception ex) {
            // ignored
        }
    }

    /**
     * The values are copied into a RectF owned by this view; needsCentering is not reset, so a
     * bound set after the first draw is used as given.
     */
    public void setBound(RectF bound2) {
        if (this.bound == null) {
            this.bound = new RectF();
        }
        this.bound.set(bound2);
    }

    public RoundView(Context context2, int size, double scale2) {
        super(context2, null, 0);
        this.context = context2;
        this.context = context2;
        this.scale = scale2;
        // context and scale are assigned above because getCenterBitmap reads both.
        this.centerBitmap = getCenterBitmap();
        this.bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_4444);
        if (this.canvas == null) {
            this.canvas = new Canvas(this.bitmap);
        }
        if (this.clearPaint == null) {
            this.clearPaint = new Paint();
            this.clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }
        if (this.ringPaint == null) {
            this.ringPaint = new Paint();
            this.ringPaint.setAntiAlias(true);
            this.ringPaint.setStyle(Paint.Style.STROKE);
            this.ringPaint.setARGB(178, 255, 255, 255);
            this.ringPaint.setStrokeWidth(3.0f);
        }
        if (this.gradientPaint == null) {
            this.gradientPaint = new Paint();
            this.gradientPaint.setARGB(178, 255, 255, 255);
        }
    }

    /**
     * Leaves the bitmap, canvas, paints, scale and center icon unset.
     */
    public RoundView(Context context2, AttributeSet attrs) {
        super(context2, attrs, 0);
        this.context = context2;
    }
}
