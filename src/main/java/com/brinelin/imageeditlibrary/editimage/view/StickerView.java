/*
 * The bank is insertion-ordered and keyed by a rising id, so stickers are drawn in the order they
 * were added and later ones lie on top. current is the selected sticker, and touchMode records
 * what the gesture began on. After every matrix change, update must run so the hit-test rectangles
 * match what is drawn. onTouchEvent chooses the action on ACTION_DOWN and applies it on each
 * ACTION_MOVE.
 */
package com.brinelin.imageeditlibrary.editimage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.LinkedHashMap;

import app.editimage.effect.StickerItem;

/**
 * The sticker tool's overlay. Each added bitmap is a StickerItem in the bank, drawn through its
 * matrix; a touch selects the top one under the finger, which then moves with the finger, is
 * removed by its delete corner, and scales and rotates about its centre from its control corner.
 */
public class StickerView extends View {
    public final LinkedHashMap<Integer, StickerItem> bank = new LinkedHashMap<>();
    /**
     * Pre-incremented on each add, so the first id is 1; clear leaves it as it is.
     */
    public int nextId;
    public StickerItem current;
    /**
     * 0 means idle, 1 dragging the sticker, 2 scaling and rotating from the control corner.
     */
    public int touchMode;
    public float lastX, lastY;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Adds bmp at a third of the shown image's size, near the middle of the view. */
    public void addBitmap(Bitmap bmp, float width, float height) {
        StickerItem item = new StickerItem(getContext());
        item.image = bmp;
        item.bounds = new Rect(0, 0, bmp.getWidth(), bmp.getHeight());
        // For example, a shown image of 900x600 and a 400x200 bitmap give 600 / 3 / 400 = 0.5, so
        // the sticker's long side is 200, a third of the shorter side.
        item.baseScale = Math.min(width, height) / 3f / Math.max(bmp.getWidth(), bmp.getHeight());
        item.matrix = new Matrix();
        item.matrix.postScale(item.baseScale, item.baseScale);
        // The translate comes after the scale, so the offsets are in view pixels and centre the
        // scaled bitmap in this view.
        item.matrix.postTranslate((getWidth() - bmp.getWidth() * item.baseScale) / 2f, (getHeight() - bmp.getHeight() * item.baseScale) / 2f);
        // Both drawing and touch read the rectangles that update builds, so it must run before
        // either.
        update(item);
        if (current != null) {
            current.selected = false;
        }
        item.selected = true;
        current = item;
        bank.put(++nextId, item);
        invalidate();
    }

    /** Recomputes the item's shown rectangle and its corner buttons from its matrix. */
    private void update(StickerItem item) {
        // mapRect gives the axis-aligned box of the transformed bitmap, so a rotated sticker's
        // border and hit area are its bounding box, not its turned outline.
        item.imageBounds = new RectF(item.bounds);
        item.matrix.mapRect(item.imageBounds);
        item.borderRect = new RectF(item.imageBounds);
        item.inflateBorder();
        // Each corner square has half-size r: half the delete icon's width, or 30 pixels when no
        // icon is loaded.
        float r = StickerItem.deleteIcon != null ? StickerItem.deleteIcon.getWidth() / 2f : 30f;
        RectF b = item.borderRect;
        item.deleteBounds = new RectF(b.left - r, b.top - r, b.left + r, b.top + r);
        item.scaleBounds = new RectF(b.right - r, b.bottom - r, b.right + r, b.bottom + r);
        // The rotate square is the scale square: a single corner handle does both.
        item.rotateBounds = new RectF(item.scaleBounds);
        item.flipBounds = new RectF(b.left - r, b.bottom - r, b.left + r, b.bottom + r);
    }

    public LinkedHashMap<Integer, StickerItem> getBank() {
        return bank;
    }

    public void clear() {
        bank.clear();
        current = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (StickerItem item : bank.values()) {
            canvas.drawBitmap(item.image, item.matrix, item.bitmapPaint);
            if (item.selected) {
                canvas.drawRect(item.borderRect, item.borderPaint);
                if (StickerItem.deleteIcon != null) {
                    canvas.drawBitmap(StickerItem.deleteIcon, null, item.deleteBounds, null);
                }
                if (StickerItem.controlIcon != null) {
                    canvas.drawBitmap(StickerItem.controlIcon, null, item.scaleBounds, null);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchMode = 0;
                // Only the selected sticker's delete corner is tested, and before hit-testing, so
                // a tap there removes it even over another sticker.
                if (current != null && current.deleteBounds.contains(x, y)) {
                    bank.values().remove(current);
                    current = null;
                    invalidate();
                    return true;
                }
                if (current != null && current.scaleBounds.contains(x, y)) {
                    touchMode = 2;
                } else {
                    StickerItem hit = null;
                    // There is no break, so the last match wins, and that is the sticker drawn on
                    // top.
                    for (StickerItem item : bank.values()) {
                        if (item.imageBounds.contains(x, y)) {
                            hit = item;
                        }
                    }
                    if (current != null) {
                        current.selected = false;
                    }
                    current = hit;
                    // A tap on empty space deselects everything and returns false, so the rest of
                    // the gesture is not delivered here.
                    if (hit == null) {
                        invalidate();
                        return false;
                    }
                    hit.selected = true;
                    touchMode = 1;
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (current == null) {
                    return false;
                }
                if (touchMode == 1) {
                    current.matrix.postTranslate(x - lastX, y - lastY);
                } else if (touchMode == 2) {
                    float cx = current.imageBounds.centerX(), cy = current.imageBounds.centerY();
                    // Scale is the ratio of the finger's distances from the sticker centre, and
                    // rotation is the change in its angle around that centre; for example, going
                    // from 100 to 150 pixels away scales by 1.5.
                    float before = (float) Math.hypot(lastX - cx, lastY - cy);
                    float after = (float) Math.hypot(x - cx, y - cy);
                    float angle = (float) Math.toDegrees(Math.atan2(y - cy, x - cx) - Math.atan2(lastY - cy, lastX - cx));
                    // A finger exactly on the centre gives a zero distance, and scaling is skipped
                    // there to avoid dividing by zero.
                    if (before > 0) {
                        current.matrix.postScale(after / before, after / before, cx, cy);
                    }
                    current.matrix.postRotate(angle, cx, cy);
                    // Keeps the total turn in degrees beside the matrix.
                    current.rotation += angle;
                }
                lastX = x;
                lastY = y;
                // Refreshed after every move so the next event hit-tests the moved sticker.
                update(current);
                invalidate();
                return true;
            default:
                // Up and cancel events count as handled only while a sticker is selected.
                return current != null;
        }
    }
}
