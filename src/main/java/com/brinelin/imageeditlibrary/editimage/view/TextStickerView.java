/*
 * The text's state is an anchor point, a scale and an angle in degrees. onDraw draws the text
 * through drawText, then a border around the measured text under the same rotation and scale, so
 * the two stay aligned. Touch changes those fields only while canTouch is set. ACTION_DOWN and
 * ACTION_POINTER_UP set the one-finger reference point, ACTION_POINTER_DOWN seeds the two-finger
 * span and angle, and ACTION_MOVE applies the change since the last event.
 */
package com.brinelin.imageeditlibrary.editimage.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * The text tool's overlay: the typed text at (layoutX, layoutY), scaled and rotated; one finger
 * moves it, two fingers scale and rotate it. drawText draws it the same way onto any canvas.
 */
public class TextStickerView extends View {
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Never null: setText turns null into an empty string, and empty text draws nothing.
     */
    public String text = "";
    public float layoutX;
    public float layoutY;
    public float scale = 1.0f;
    public float rotateAngle;
    public boolean canTouch;
    public View compareButton;
    public EditText editText;
    /**
     * Reference values from the previous event; each move applies only the difference from them.
     */
    public float lastX, lastY, lastSpan, lastAngle;

    public TextStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // 32 density-independent pixels; for example, a density of 2 gives 64 pixels.
        textPaint.setTextSize(getResources().getDisplayMetrics().density * 32);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(3);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Centres the text only while the anchor is still at the origin, as on the first layout;
        // later size changes keep the spot the user chose.
        if (layoutX == 0 && layoutY == 0) {
            resetView();
        }
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        invalidate();
    }

    public void setIsCanTouch(boolean canTouch) {
        this.canTouch = canTouch;
    }

    public void setCompareBtn(View compareButton) {
        this.compareButton = compareButton;
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    /** A font of the app's assets, such as fonts/brookes8.ttf. */
    public void setTextFont(String assetPath) {
        textPaint.setTypeface(Typeface.createFromAsset(getContext().getAssets(), assetPath));
        invalidate();
    }

    /** A downloaded font file. */
    public void setTextTypeface(String path) {
        textPaint.setTypeface(Typeface.createFromFile(path));
        invalidate();
    }

    public void clearTextContent() {
        if (editText != null) {
            // Clears the linked input box too, so it and the overlay agree.
            editText.setText(null);
        }
        setText(null);
    }

    /** Back to the middle of the view, unscaled and unrotated. */
    public void resetView() {
        layoutX = getWidth() / 2f;
        layoutY = getHeight() / 2f;
        scale = 1.0f;
        rotateAngle = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        drawText(canvas, layoutX, layoutY, scale, rotateAngle);
        Rect bounds = new Rect();
        // Bounds are measured on unscaled text from its baseline, so bounds.top is negative and
        // layoutY + bounds.top is the top of the glyphs.
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        canvas.save();
        canvas.rotate(rotateAngle, layoutX, layoutY);
        canvas.scale(scale, scale, layoutX, layoutY);
        // The 10-unit margin is drawn on the scaled canvas, so it grows with the text; for
        // example, 200-unit-wide text at scale 2 gets a box 440 pixels wide.
        canvas.drawRect(layoutX - bounds.width() / 2f - 10, layoutY + bounds.top - 10,
                layoutX + bounds.width() / 2f + 10, layoutY + bounds.bottom + 10, borderPaint);
        canvas.restore();
    }

    /** Draws the text centred on (x, y), scaled and rotated about that point. */
    public void drawText(Canvas canvas, float x, float y, float scale, float rotate) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        canvas.save();
        // Rotation and scale both pivot on (x, y), so the anchor stays still; with centre
        // alignment, x is the text's middle and y its baseline.
        canvas.rotate(rotate, x, y);
        canvas.scale(scale, scale, x, y);
        canvas.drawText(text, x, y, textPaint);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canTouch) {
            // Returning false while touch is off lets the events reach other handlers.
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When a finger lifts, the reference moves to a finger still down, so the next
                // one-finger move does not jump; with two fingers, if index 0 lifts, index 1 is
                // kept.
                int keepIndex = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(keepIndex);
                lastY = event.getY(keepIndex);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Seeding these when the second finger lands makes the first two-finger move
                // relative to that moment.
                lastSpan = span(event);
                lastAngle = angle(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    float span = span(event), angle = angle(event);
                    if (lastSpan > 0) {
                        // Scale is multiplied by the span ratio; for example, fingers going from
                        // 100 to 120 pixels apart scale by 1.2. A zero span is skipped to avoid
                        // dividing by zero.
                        scale *= span / lastSpan;
                    }
                    rotateAngle += angle - lastAngle;
                    lastSpan = span;
                    lastAngle = angle;
                } else {
                    layoutX += event.getX() - lastX;
                    layoutY += event.getY() - lastY;
                    lastX = event.getX();
                    lastY = event.getY();
                }
                invalidate();
                break;
            default:
                break;
        }
        // Every event is claimed while touchable, so the whole gesture keeps coming here.
        return true;
    }

    private static float span(MotionEvent e) {
        // Only pointers 0 and 1 are read, so callers must have at least two.
        return (float) Math.hypot(e.getX(0) - e.getX(1), e.getY(0) - e.getY(1));
    }

    private static float angle(MotionEvent e) {
        // The direction from pointer 0 to pointer 1 in degrees, between -180 and 180.
        return (float) Math.toDegrees(Math.atan2(e.getY(1) - e.getY(0), e.getX(1) - e.getX(0)));
    }
}
