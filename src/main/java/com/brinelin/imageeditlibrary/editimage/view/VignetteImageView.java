/*
 * The host sets bitmapRect to where the main image is shown and sourceBitmap to the picture. The
 * intensity and feather setters reset paintAlpha to 255, so the guide oval reappears on each
 * change, and the host can fade it through setPaintAlpha. drawShade paints the same gradient on
 * screen inside bitmapRect and in getOriginBitmap on a full-size copy, so preview and output match
 * in proportion. Only intensity and feather are saved across a configuration change.
 */
package com.brinelin.imageeditlibrary.editimage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import app.editimage.effect.SavedStateCreator;

/**
 * The vignette tool's preview: the source bitmap in the rectangle the main image had, with a
 * radial shade over it, dark for a positive intensity and light for a negative one; the feather
 * (0..1) is how far in from the corners the shade starts. While the paint alpha is above 0 the
 * oval guide of the shade shows too.
 */
public class VignetteImageView extends View {
    public Bitmap sourceBitmap;
    public RectF bitmapRect = new RectF();
    public int intensity;
    public float feather = 0.7f;
    /**
     * Alpha of the guide oval, 0..255, cut to an int when drawn.
     */
    public float paintAlpha = 255f;
    public final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public final Paint shadePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint guidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public VignetteImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        guidePaint.setStyle(Paint.Style.STROKE);
        guidePaint.setColor(Color.WHITE);
        guidePaint.setStrokeWidth(3);
    }

    public void setBitmapRectF(RectF rect) {
        // The rectangle is copied, so later changes to the caller's rectangle do not move the
        // preview.
        bitmapRect = new RectF(rect);
        invalidate();
    }

    public void setSourceBitmap(Bitmap bitmap) {
        sourceBitmap = bitmap;
        paintAlpha = 255f;
        invalidate();
    }

    /** -100..100. */
    public void setVignetteIntensity(int intensity) {
        this.intensity = intensity;
        paintAlpha = 255f;
        invalidate();
    }

    public void setVignetteFeather(float feather) {
        this.feather = feather;
        paintAlpha = 255f;
        invalidate();
    }

    public float getPaintAlpha() {
        return paintAlpha;
    }

    public void setPaintAlpha(float alpha) {
        paintAlpha = alpha;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (sourceBitmap == null || sourceBitmap.isRecycled()) {
            return;
        }
        // A null source rectangle draws the whole bitmap, stretched into bitmapRect.
        canvas.drawBitmap(sourceBitmap, null, bitmapRect, bitmapPaint);
        drawShade(canvas, bitmapRect);
        if (paintAlpha > 0) {
            guidePaint.setAlpha((int) paintAlpha);
            // For example, a feather of 0.7 on a 1000x600 rectangle gives an inset of 0.3 * 600 /
            // 2 = 90 pixels on every side; a feather of 1 makes the oval touch the edges.
            float inset = (1 - feather) * Math.min(bitmapRect.width(), bitmapRect.height()) / 2;
            canvas.drawOval(new RectF(bitmapRect.left + inset, bitmapRect.top + inset, bitmapRect.right - inset, bitmapRect.bottom - inset), guidePaint);
        }
    }

    private void drawShade(Canvas canvas, RectF rect) {
        if (intensity == 0) {
            return;
        }
        // Half the diagonal, so the gradient reaches the corners; for example, 600x800 gives 500.
        float radius = (float) Math.hypot(rect.width(), rect.height()) / 2;
        // Integer maths sets the edge alpha; for example, intensity 50 gives black at alpha 127,
        // and -50 gives white at alpha 127.
        int edge = intensity > 0 ? Color.argb(255 * intensity / 100, 0, 0, 0) : Color.argb(-255 * intensity / 100, 255, 255, 255);
        // The same colour with zero alpha, so the gradient fades in alpha only, not in hue.
        int clear = edge & 0x00ffffff;
        // The clear area ends at feather * 0.8 of the radius, clamped to 0.01..0.99 so the stops
        // stay inside 0..1; a feather of 0.7 gives 0.56.
        float start = Math.max(0.01f, Math.min(0.99f, feather * 0.8f));
        shadePaint.setShader(new RadialGradient(rect.centerX(), rect.centerY(), radius,
                new int[]{clear, clear, edge}, new float[]{0, start, 1}, Shader.TileMode.CLAMP));
        // The shader covers the canvas, but only the rectangle is painted.
        canvas.drawRect(rect, shadePaint);
    }

    /** The source with the shade, at the source's size; null without a source or memory. */
    public Bitmap getOriginBitmap() {
        if (sourceBitmap == null || sourceBitmap.isRecycled()) {
            return null;
        }
        try {
            // A mutable ARGB_8888 copy leaves the source untouched and can be drawn into.
            Bitmap out = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
            drawShade(new Canvas(out), new RectF(0, 0, out.getWidth(), out.getHeight()));
            return out;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.intensity = intensity;
        state.feather = feather;
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The cast expects the state this view's onSaveInstanceState produced.
        SavedState saved = (SavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        intensity = saved.intensity;
        feather = saved.feather;
    }

    /** The intensity and feather across a configuration change. */
    public static class SavedState extends BaseSavedState {
        public static final Parcelable.Creator CREATOR = new SavedStateCreator();
        public int intensity;
        public float feather;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        /**
         * Reads intensity, then feather, after the superclass's part: the order writeToParcel
         * writes them.
         */
        public SavedState(Parcel source, ClassLoader loader) {
            super(source);
            intensity = source.readInt();
            feather = source.readFloat();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(intensity);
            out.writeFloat(feather);
        }
    }
}
