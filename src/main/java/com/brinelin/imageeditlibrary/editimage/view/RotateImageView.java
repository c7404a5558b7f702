/*
 * Draws a bitmap over the ImageView's own content, stretched into caller-supplied bounds, rotated
 * by rotation degrees about the view center and enlarged by a factor that grows with the angle. In
 * preview it adds a white outline and a grid that divides the bounds into fifths, and
 * isToSaveBitmap leaves both out. setBitmapRectF must run before setScaledBitmap, which resizes
 * the bitmap to those bounds. The flips swap in mirrored copies, and getCompoundBitmap copies the
 * bitmap without the rotation.
 */
package com.brinelin.imageeditlibrary.editimage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.util.DensityUtil;

public class RotateImageView extends androidx.appcompat.widget.AppCompatImageView {
    public RectF bounds;
    public Bitmap bitmap;
    public boolean isToSaveBitmap;
    public Paint bitmapPaint;
    public Matrix matrix;
    public float rectWidth;
    public float rectHeight;
    public int rotation;
    public Paint gridPaint;
    public Paint framePaint;
    public RotateImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs, 0);
        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setDither(true);
        bitmapPaint.setFilterBitmap(true);
        matrix = new Matrix();
        framePaint = new Paint();
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setAntiAlias(true);
        framePaint.setColor(0xffffffff);
        framePaint.setStrokeWidth(DensityUtil.dp2px(2f));
        gridPaint = new Paint();
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setAntiAlias(true);
        gridPaint.setColor(0x80ffffff);
        gridPaint.setStrokeWidth(DensityUtil.dp2px(1f));
    }

    public void setScaledBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // Reads rectWidth and rectHeight, so setBitmapRectF must come first, since zero sizes make
        // createScaledBitmap throw. When the input already has the target size, the same object
        // comes back, and clear would then recycle it.
        this.bitmap = Bitmap.createScaledBitmap(this.bitmap, (int)rectWidth, (int)rectHeight, true);
    }

    public void flipVertical() {
        Matrix matrix = new Matrix();
        matrix.postScale(1F, -1F);
        // createBitmap with the mirror matrix yields a new bitmap of the same size; setImageBitmap
        // also hands it to the ImageView, so super.draw paints it beneath the rotated copy.
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        setImageBitmap(bitmap);
    }

    public void flipHorizontal() {
        Matrix matrix = new Matrix();
        matrix.postScale(-1F, 1F);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        setImageBitmap(bitmap);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if(isToSaveBitmap) {
            canvas.save();
            // Bounds more than 1.7 times as long in one direction get a steeper zoom. Example at
            // 15 degrees: a normal rect scales by 1 + 15/45, about 1.33, and an elongated one by 1
            // + 1.55*15/45, about 1.52.
            if(rectHeight/rectWidth > 1.7 || rectWidth/rectHeight > 1.7) {
                float scaleFactor = Math.abs(1.55f * rotation) / 45;
                canvas.scale(1 + scaleFactor, 1 + scaleFactor,canvas.getWidth() / 2, canvas.getHeight() / 2);
            } else {
                float scaleFactor = Math.abs(rotation) / 45.0F;
                canvas.scale(1 + scaleFactor, 1 + scaleFactor,canvas.getWidth() / 2, canvas.getHeight() / 2);
            }
            // Scale and rotation both pivot on the canvas center, taken as integer halves of its
            // size, and the bitmap is then stretched into bounds; this save branch has no catch,
            // so its errors propagate.
            canvas.rotate(rotation,canvas.getWidth() / 2, canvas.getHeight() / 2);
            canvas.drawBitmap(bitmap, null, bounds, bitmapPaint);
            canvas.restore();
        } else {
            // The preview branch swallows exceptions, for instance from drawing before bounds is
            // set.
            try {
                canvas.save();
                if(rectHeight/rectWidth > 1.7 || rectWidth/rectHeight > 1.7) {
                    float scaleFactor = Math.abs(1.55f * rotation) / 45;
                    canvas.scale(1 + scaleFactor, 1 + scaleFactor,canvas.getWidth() / 2, canvas.getHeight() / 2);
                } else {
                    float scaleFactor = Math.abs(rotation) / 45.0F;
                    canvas.scale(1 + scaleFactor, 1 + scaleFactor,canvas.getWidth() / 2, canvas.getHeight() / 2);
                }
                canvas.rotate(rotation, canvas.getWidth() / 2, canvas.getHeight() / 2);
                canvas.drawBitmap(bitmap, null, bounds, bitmapPaint);
                canvas.restore();
                // Drawn after restore, so the outline and grid stay unrotated and unzoomed while
                // the image turns.
                canvas.drawRect(bounds,framePaint);
                // drawLines reads four floats per line, so 16 floats make four lines: verticals at
                // 1/5 to 4/5 of the width here, such as x 100, 200, 300 and 400 for bounds from 0
                // to 500, with the horizontals after them at fifths of the height.
                float[] pts = new float[16];
                pts[0] = bounds.left + bounds.width() / 5;
                pts[1] = bounds.top;
                pts[2] = bounds.left + bounds.width() / 5;
                pts[3] = bounds.bottom;
                pts[4] = bounds.left + bounds.width() / 5 * 2;
                pts[5] = bounds.top;
                pts[6] = bounds.left + bounds.width() / 5 * 2;
                pts[7] = bounds.bottom;
                pts[8] = bounds.left + bounds.width() / 5 * 3;
                pts[9] = bounds.top;
                pts[10] = bounds.left + bounds.width() / 5 * 3;
                pts[11] = bounds.bottom;
                pts[12] = bounds.left + bounds.width() / 5 * 4;
                pts[13] = bounds.top;
                pts[14] = bounds.left + bounds.width() / 5 * 4;
                pts[15] = bounds.bottom;
                canvas.drawLines(pts, gridPaint);
                pts = new float[16];
                pts[0] = bounds.left;
                pts[1] = bounds.top + bounds.height() / 5;
                pts[2] = bounds.right;
                pts[3] = bounds.top + bounds.height() / 5;
                pts[4] = bounds.left;
                pts[5] = bounds.top + bounds.height() / 5 * 2;
                pts[6] = bounds.right;
                pts[7] = bounds.top + bounds.height() / 5 * 2;
                pts[8] = bounds.left;
                pts[9] = bounds.top + bounds.height() / 5 * 3;
                pts[10] = bounds.right;
                pts[11] = bounds.top + bounds.height() / 5 * 3;
                pts[12] = bounds.left;
                pts[13] = bounds.top + bounds.height() / 5 * 4;
                pts[14] = bounds.right;
                pts[15] = bounds.top + bounds.height() / 5 * 4;
                canvas.drawLines(pts, gridPaint);
            } catch (Exception e) {
            }
        }
    }

    public void clear() {
        try {
            // Only a live bitmap is recycled and dropped, while the ImageView image and the
            // rotation are reset in every case.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
                bitmap = null;
            }
        } catch (Exception e) {}
        setImageBitmap(null);
        rotation = 0;
    }

    /**
     * Copies the bitmap at its own size through the identity matrix with anti-alias and filtering
     * flags, so no rotation is applied; ARGB_4444 keeps four bits per channel, and the bitmap must
     * be set first.
     */
    public Bitmap getCompoundBitmap() {
        Bitmap compoundBitmap = Bitmap.createBitmap(bitmap.getWidth(),bitmap.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(compoundBitmap);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0,Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG));
        matrix.reset();
        matrix.postScale(1,1);
        canvas.save();
        canvas.drawBitmap(bitmap, matrix, bitmapPaint);
        canvas.restore();
        return compoundBitmap;
    }

    public void setBitmapRectF(RectF bounds) {
        // Keeps the caller's RectF itself, so later edits to it move the drawing, while rectWidth
        // and rectHeight stay at the sizes read here.
        this.bounds = bounds;
        this.rectWidth = this.bounds.width();
        this.rectHeight = this.bounds.height();
    }

    public void setIsToSaveBitmap(boolean isToSaveBitmap) {
        this.isToSaveBitmap = isToSaveBitmap;
        // postInvalidate requests the redraw and also works off the UI thread; the next draw then
        // includes or omits the overlays.
        postInvalidate();
    }
}
