/*
 * Paints a background layer and then an image on top of it. The background is either a solid color
 * or a fill bitmap drawn unscaled from the bounds' top-left corner. The image is stretched into
 * the bounds shrunk by inset and clipped to a rounded rectangle of the given radius. setBounds
 * must come before setImage and setFillBitmap, which read bounds; setImage copies the edges and
 * derives the clip rectangle, and setSize and setRadius adjust it afterwards. onDraw and
 * getCompoundBitmap run the same drawing steps, the latter into an off-screen bitmap cropped to
 * the bounds.
 */
package com.brinelin.imageeditlibrary.editimage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

public class BorderView extends View {
    public float left;
    public float top;
    public float right;
    public float bottom;
    public RectF bounds;

    /**
     * Inner rectangle the image fills: the edges moved inward by inset, recomputed by setImage and
     * setSize.
     */
    public float clipLeft;
    public float clipTop;
    public float clipRight;
    public float clipBottom;
    public float radius = 0.0f;

    public float inset = 0.0f;

    public boolean isFillColor;
    public int fillColor;
    /**
     * Last upscale factor applied in setFillBitmap; it stays 1 until a fill smaller than the
     * bounds arrives.
     */
    public float scaleValue = 1.0f;
    public int fillWidth;
    public int fillHeight;

    public Paint paint = new Paint();

    public Bitmap image;
    public Bitmap fillBitmap;

    public BorderView(Context context, AttributeSet attr) {
        super(context, attr);

        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setFilterBitmap(true);
    }

    public void setBounds(RectF rectF) {
        // Only stores the rectangle; the edge and clip fields change on the next setImage.
        bounds = rectF;
    }

    public Bitmap getCompoundBitmap() {
        // Off-screen ARGB_4444 copy of onDraw's output; any failure, including running out of
        // memory, reaches the caller.
        Bitmap bmp = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bmp);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        canvas.clipRect(Math.round(left), Math.round(top), Math.round(right), Math.round(bottom));

        if (isFillColor) {
            canvas.drawColor(fillColor);
        } else if (fillBitmap != null) {
            canvas.drawBitmap(fillBitmap, left, top, paint);
        }

        // Saved before the rounded clip, so restore removes that clip but keeps the bounds clip.
        canvas.save();

        Path path = new Path();
        path.addRoundRect(new RectF(clipLeft, clipTop, clipRight, clipBottom), radius, radius, Path.Direction.CCW);
        // From API 28, clipPath intersects with the bounds clip; earlier versions use REPLACE,
        // which discards the bounds clip for the image.
        if (Build.VERSION.SDK_INT >= 28) {
            canvas.clipPath(path);
        } else {
            canvas.clipPath(path, Region.Op.REPLACE);
        }

        // The whole image is stretched into the inset rectangle, ignoring its aspect ratio.
        canvas.drawBitmap(image, null, new Rect(Math.round(clipLeft), Math.round(clipTop), Math.round(clipRight), Math.round(clipBottom)), paint);

        canvas.restore();

        // Crops to the bounds only when they fit inside the bitmap; otherwise the full view-size
        // bitmap is returned.
        if ((left + bounds.width() <= bmp.getWidth()) && (top + bounds.height() <= bmp.getHeight())) {
            Bitmap bitmap = Bitmap.createBitmap(bmp, Math.round(left), Math.round(top), Math.round(bounds.width()), Math.round(bounds.height()));
            return bitmap;
        } else {
            return bmp;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        canvas.clipRect(Math.round(left), Math.round(top), Math.round(right), Math.round(bottom));

        if (isFillColor) {
            canvas.drawColor(fillColor);
        } else if (fillBitmap != null) {
            // Drawn at its own size from the bounds' top-left corner; the bounds clip trims any
            // overflow.
            canvas.drawBitmap(fillBitmap, left, top, paint);
        }

        canvas.save();

        Path path = new Path();
        path.addRoundRect(new RectF(clipLeft, clipTop, clipRight, clipBottom), radius, radius, Path.Direction.CCW);
        if (Build.VERSION.SDK_INT >= 28) {
            canvas.clipPath(path);
        } else {
            canvas.clipPath(path, Region.Op.REPLACE);
        }

        canvas.drawBitmap(image, null, new Rect(Math.round(clipLeft), Math.round(clipTop), Math.round(clipRight), Math.round(clipBottom)), paint);

        canvas.restore();
    }

    // 원본배경
    public void setFillBitmap(Bitmap image) {
        Bitmap result = null;

        fillBitmap = image;

        fillWidth = fillBitmap.getWidth();
        fillHeight = fillBitmap.getHeight();

        // Upscales by the larger side ratio when either side is short. A 500 x 800 fill in 1000 x 1000 bounds gets
        // scale 2, giving 1000 x 1600. When no scaling is needed, scaleValue keeps its previous
        // value.
        if (fillWidth < bounds.width() || fillHeight < bounds.height()) {
            scaleValue = Math.max((float)bounds.width() / (float)fillWidth, (float)bounds.height() / (float)fillHeight);
            result = Bitmap.createScaledBitmap(fillBitmap, (int)(fillWidth * scaleValue), (int)(fillHeight * scaleValue), true);
            fillBitmap = result;
        }
        else {
            fillBitmap = image;
        }

        invalidate();
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
        invalidate();
    }

    public void setIsFillColor(boolean isFillColor) {
        this.isFillColor = isFillColor;
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    /**
     * Sets inset and recomputes the clip from the stored edges; with left 0, right 1000 and size
     * 20, the clip runs from 20 to 980.
     */
    public void setSize(float size) {
        this.inset = size;
        clipLeft = left + inset;
        clipTop = top + inset;
        clipRight = right - inset;
        clipBottom = bottom - inset;
        invalidate();
    }

    /**
     * bounds must already be set; the bitmap is kept by reference, not copied.
     */
    public void setImage(Bitmap bitmap) {
        this.image = bitmap;
        int imgWidth = image.getWidth();
        int imgHeight = image.getHeight();
        this.left = bounds.left;
        this.top = bounds.top;
        this.right = bounds.right;
        this.bottom = bounds.bottom;
        this.clipLeft = left + inset;
        this.clipTop = top + inset;
        this.clipRight = right - inset;
        this.clipBottom = bottom - inset;
        invalidate();
    }

    /**
     * Frees and nulls both bitmaps, swallowing any exception. The view must not draw afterwards,
     * as onDraw uses image without a null check.
     */
    public void recycle() {
        try {
            if (image != null && !image.isRecycled()) {
                image.recycle();
                image = null;
            }

            if (fillBitmap != null && !fillBitmap.isRecycled()) {
                fillBitmap.recycle();
                fillBitmap = null;
            }
        } catch (Exception ex) {

        }
    }
}
