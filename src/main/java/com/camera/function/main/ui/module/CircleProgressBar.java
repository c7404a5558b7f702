/*
 * Draws a stroked ring: a faint full-circle track and, over it, an arc that starts at the top and
 * sweeps clockwise in proportion to progress over max. setProgress clamps the value into 0..max
 * and invalidates, so onDraw repaints with the new sweep. Only progress goes into the SavedState
 * parcel, and restoring pushes it back through setProgress; max is not saved.
 */
package com.camera.function.main.ui.module;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import e.h.a.a.q.widget.CircleProgressBarSavedStateCreator;

/**
 * The ring around the shutter that fills while a clip records: an arc of progress out of max,
 * from the top clockwise. The progress survives a restore of the view's state.
 */
public class CircleProgressBar extends View {
    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF bounds = new RectF();
    public int max = 100;
    public int progress;

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The 4 dp stroke is converted to pixels by the screen density, so a density of 2.0 gives
        // 8 px.
        float stroke = 4 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(0x66FFFFFF);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setColor(0xFFE53935);
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public int getMax() {
        return max;
    }

    public void setProgress(int progress) {
        // Clamps against the current max (with max 100, 130 becomes 100 and -5 becomes 0), and
        // setMax does not clamp again, so set max before progress.
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Insetting the oval by half the stroke keeps the whole stroke inside the view; without
        // it, the outer half would be clipped at the edges.
        float inset = trackPaint.getStrokeWidth() / 2;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(bounds, 0, 360, false, trackPaint);
        // Android measures angles clockwise from three o'clock, so 270 is the top; progress 25 of
        // 100 sweeps 360 * 25 / 100 = 90 degrees.
        canvas.drawArc(bounds, 270, 360f * progress / max, false, progressPaint);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.progress = progress;
        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        SavedState saved = (SavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        // Restoring through setProgress clamps the value against the current max and triggers a
        // redraw.
        setProgress(saved.progress);
    }

    public static class SavedState extends BaseSavedState {
        public static final Parcelable.Creator CREATOR = new CircleProgressBarSavedStateCreator();
        public int progress;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        /**
         * Reads must mirror writeToParcel: the superclass state first, then the single int.
         */
        public SavedState(Parcel in, ClassLoader loader) {
            super(in);
            progress = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(progress);
        }
    }
}
