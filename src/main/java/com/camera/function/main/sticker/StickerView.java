/*
 * Keeps a layer of bitmap stickers over the preview that the user can place, select, move, resize
 * and delete by touch. addSticker sizes each bitmap, centres it, stores it in the bank and makes
 * it the current one. onDraw paints every sticker through its own matrix and frames only the
 * current one. onTouchEvent picks a sticker on ACTION_DOWN and applies each ACTION_MOVE to it.
 * drawStickers also renders the same stickers onto a canvas of another size.
 */
package com.camera.function.main.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.camera.function.main.ui.CameraMainActivity;

import app.camera.overlay.CropOverlayView;

import java.util.LinkedHashMap;

/**
 * The camera's sticker layer over the preview: each added bitmap is a CropOverlayView in the bank,
 * drawn through its matrix; a drag moves the touched sticker, a drag on its lower right rotate
 * handle scales it, a tap on its upper left handle removes it.
 */
public class StickerView extends View implements CameraMainActivity.Clearable {
    /** Receives the sticker layer's events. */
    public interface StickerCallback {
    }

    /**
     * Iterated in insertion order, so later stickers are drawn over earlier ones; keys come from
     * nextId and are never reused.
     */
    public final LinkedHashMap<Integer, CropOverlayView> bank = new LinkedHashMap<>();
    public int nextId;
    public CropOverlayView current;
    public float lastX;
    public float lastY;
    /**
     * Set on ACTION_DOWN: 0 means the drag does nothing, 1 moves the current sticker, 2 resizes it
     * from the lower right rotate handle.
     */
    public int dragMode;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinkedHashMap<Integer, CropOverlayView> getBank() {
        return bank;
    }

    /** Adds the bitmap in the middle of the view, at most a third of its width wide. */
    public void addSticker(Bitmap bitmap) {
        CropOverlayView item = new CropOverlayView(getContext());
        item.bitmap = bitmap;
        // Example: in a 1080 px wide view a 500 px bitmap gets 360 px and a 200 px bitmap keeps
        // 200; the max with 3 keeps the third positive before layout gives a width.
        float width = Math.min(bitmap.getWidth(), Math.max(getWidth(), 3) / 3f);
        // Keeps the aspect ratio: a 500x250 bitmap at 360 wide gets 180 high.
        float height = width * bitmap.getHeight() / bitmap.getWidth();
        float left = (getWidth() - width) / 2;
        float top = (getHeight() - height) / 2;
        item.minSize = width;
        item.cropRect = new RectF(left, top, left + width, top + height);
        item.matrix = new Matrix();
        // Maps the whole bitmap onto cropRect; moves later change the matrix and cropRect
        // together.
        item.matrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), item.cropRect, Matrix.ScaleToFit.FILL);
        item.expandedRect = new RectF();
        item.topLeftHandle = new RectF(0, 0, item.cornerSize * 2, item.cornerSize * 2);
        item.bottomRightHandle = new RectF(0, 0, item.cornerSize * 2, item.cornerSize * 2);
        item.bottomLeftHandle = new RectF(0, 0, item.handleSize * 2, item.handleSize * 2);
        item.topRightHandle = new RectF(0, 0, item.handleSize * 2, item.handleSize * 2);
        item.bottomLeftRotateHandle = new RectF(0, 0, item.handleSize * 2, item.handleSize * 2);
        item.topRightRotateHandle = new RectF(0, 0, item.handleSize * 2, item.handleSize * 2);
        item.topLeftRotateHandle = new RectF(0, 0, item.rotateSize * 2, item.rotateSize * 2);
        item.bottomRightRotateHandle = new RectF(0, 0, item.rotateSize * 2, item.rotateSize * 2);
        item.rotate(0);
        // The new sticker becomes current at once, so it is drawn with its frame.
        bank.put(nextId++, item);
        current = item;
        invalidate();
    }

    /** Removes every sticker. */
    @Override
    public void clear() {
        bank.clear();
        current = null;
        invalidate();
    }

    /** Redraws the stickers. */
    public void update() {
        invalidate();
    }

    /** Draws the stickers into a canvas of the given size, scaled from this view's size. */
    public void drawStickers(Canvas canvas, int width, int height) {
        canvas.save();
        // Scales from view size to target size, for example 2x for a 540 px view drawn into 1080
        // px; the max with 1 avoids dividing by zero before layout.
        canvas.scale((float) width / Math.max(getWidth(), 1), (float) height / Math.max(getHeight(), 1));
        for (CropOverlayView item : bank.values()) {
            canvas.drawBitmap(item.bitmap, item.matrix, null);
        }
        canvas.restore();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawStickers(canvas, getWidth(), getHeight());
        if (current != null) {
            // The frame is drawn after drawStickers restores the canvas, so it stays in view
            // coordinates.
            canvas.drawRect(current.expandedRect, current.strokePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragMode = 0;
                // The delete handle is tested first and consumes the tap, so no drag follows it.
                if (current != null && current.topLeftHandle.contains(x, y)) {
                    bank.values().remove(current);
                    current = null;
                    invalidate();
                    return true;
                }
                if (current != null && current.bottomRightRotateHandle.contains(x, y)) {
                    dragMode = 2;
                } else {
                    current = null;
                    // There is no break, so the last sticker that matches wins, which is the
                    // topmost one drawn.
                    for (CropOverlayView item : bank.values()) {
                        if (item.expandedRect.contains(x, y)) {
                            current = item;
                            dragMode = 1;
                        }
                    }
                }
                lastX = x;
                lastY = y;
                invalidate();
                // Returning false on a miss means this gesture sends no further events here.
                return current != null;
            case MotionEvent.ACTION_MOVE:
                if (dragMode == 1) {
                    current.matrix.postTranslate(x - lastX, y - lastY);
                    // Moved by the same amount as the matrix so that the hit areas follow the
                    // drawn bitmap.
                    current.cropRect.offset(x - lastX, y - lastY);
                    current.rotate(0);
                } else if (dragMode == 2) {
                    current.scaleByDrag(lastX, lastY, x - lastX, y - lastY, 1);
                }
                // Stored after every move so that each delta counts only from the previous event.
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            // Up and cancel leave dragMode as it is; the next ACTION_DOWN resets it.
            default:
                return true;
        }
    }
}
