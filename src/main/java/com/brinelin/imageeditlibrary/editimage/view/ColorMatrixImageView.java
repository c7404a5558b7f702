/*
 * Holds a bitmap, a destination rectangle and an optional color filter, and draws the whole bitmap
 * into that rectangle each time draw runs. setBitmap clears any filter, so a filter must be set
 * after the bitmap it is meant for.
 */
package com.brinelin.imageeditlibrary.editimage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a bitmap into a target rectangle, optionally through a ColorMatrixColorFilter.
 */
public class ColorMatrixImageView extends View {
    public Paint paint;
    public Bitmap bitmap;
    public Rect srcRect;
    public RectF destRect;

    public ColorMatrixColorFilter colorFilter;

    public ColorMatrixImageView(Context context) {
        super(context);

        initialize(context);
    }

    public ColorMatrixImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initialize(context);
    }

    public ColorMatrixImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initialize(context);
    }

    /**
     * Shared by every constructor, so the rectangles and the paint exist before any setter is
     * called.
     */
    public final void initialize(Context context) {
        srcRect = new Rect();
        destRect = new RectF();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setDither(true);
        paint.setFilterBitmap(true);
    }

    public void setBitmap(Bitmap bitmap, RectF rect) {
        this.bitmap = bitmap;
        // The source is the whole bitmap; destRect is held by reference, so the caller's rectangle
        // decides where the bitmap lands.
        this.srcRect.set(0, 0, this.bitmap.getWidth(), this.bitmap.getHeight());
        this.destRect = rect;

        this.colorFilter = null;

        invalidate();
    }

    public void setColorMatrixColorFilter(ColorMatrixColorFilter filter) {
        this.colorFilter = filter;

        invalidate();
    }

    /**
     * Overrides draw rather than onDraw and draws after the standard View drawing; a null or
     * recycled bitmap is skipped.
     */
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        if (bitmap == null)
            return;

        canvas.save();

        if (colorFilter != null) {
            paint.setColorFilter(colorFilter);

            if (bitmap != null && bitmap.isRecycled() == false) {
                canvas.drawBitmap(bitmap, srcRect, destRect, paint);
            }
        } else {
            // The shared paint keeps the last filter it was given, so it is cleared here
            // explicitly.
            paint.setColorFilter(null);

            if (bitmap != null && bitmap.isRecycled() == false) {
                canvas.drawBitmap(bitmap, srcRect, destRect, paint);
            }
        }

        canvas.restore();
    }
}
