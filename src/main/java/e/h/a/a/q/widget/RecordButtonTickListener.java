/*
 * Computes how far a RecordButton press has progressed on each tick from TickHandler. Nothing
 * happens until 500 ms after the button's start time. At that point the state moves from 0 to 1
 * and onPressLaunched runs. If the button is recordable, a progress ring sweeps through 360
 * degrees over the next 10 seconds, and the ring grows outward during the first second. Once the
 * progress passes 1, endPress is called.
 */
package e.h.a.a.q.widget;

import android.graphics.RectF;

import com.camera.function.main.ui.module.RecordButton;

public class RecordButtonTickListener implements TickHandler.TickCallback {
    public final RecordButton recordButton;

    public RecordButtonTickListener(RecordButton button) {
        this.recordButton = button;
    }

    public void updateProgress() {
        long currentTimeMillis = System.currentTimeMillis() - RecordButton.getStartTime(this.recordButton);
        long sinceLaunch = currentTimeMillis - 500;
        // Progress runs over 10 seconds once the 500 ms long-press threshold has passed
        float f = ((float) sinceLaunch) / 10000.0f;
        if (currentTimeMillis >= 500) {
            // The check and the set run under the button's lock, so onPressLaunched runs once for
            // the change from state 0 to 1.
            synchronized (RecordButtonTickListener.this.recordButton) {
                if (RecordButton.getState(this.recordButton) == 0) {
                    RecordButton.setState(this.recordButton, 1);
                    RecordButton.onPressLaunched(this.recordButton);
                }
            }
            if (RecordButton.isRecordable(this.recordButton)) {
                RecordButton.getFillPaint(this.recordButton).setColor(RecordButton.getProgressColor(this.recordButton));
                RecordButton.getTrackPaint(this.recordButton).setColor(RecordButton.getTrackColor(this.recordButton));
                RecordButton.setSweepAngle(this.recordButton, f * 360.0f);
                if (f <= 1.0f) {
                    // During the first tenth of the progress the ring grows outwards
                    if (f <= 0.1f) {
                        // f2 rises from 0 to 1 over the first tenth. For example, f = 0.05 gives
                        // f2 = 0.5: half the inset offset, and the base stroke width plus half the
                        // inner stroke width.
                        float f2 = f / 0.1f;
                        float inset = RecordButton.getInsetOffset(this.recordButton) * f2;
                        float strokeWidth = RecordButton.getStrokeWidth(this.recordButton) + (RecordButton.getInnerStrokeWidth(this.recordButton) * f2);
                        RecordButton.getProgressPaint(this.recordButton).setStrokeWidth(strokeWidth);
                        RecordButton.getTrackPaint(this.recordButton).setStrokeWidth(strokeWidth);
                        // The inner and outer radii lie half a stroke on each side of radius plus
                        // inset, so the ring stays centered on the grown arc.
                        RecordButton.setRingInnerRadius(this.recordButton, RecordButton.getRadius(this.recordButton) + inset - (strokeWidth / 2.0f));
                        RecordButton.setRingOuterRadius(this.recordButton, RecordButton.getRadius(this.recordButton) + inset + (strokeWidth / 2.0f));
                        RecordButton.setArcBounds(this.recordButton, new RectF((RecordButton.getCenterX(this.recordButton) - RecordButton.getRadius(this.recordButton)) - inset, (RecordButton.getCenterY(this.recordButton) - RecordButton.getRadius(this.recordButton)) - inset, RecordButton.getCenterX(this.recordButton) + RecordButton.getRadius(this.recordButton) + inset, RecordButton.getCenterY(this.recordButton) + RecordButton.getRadius(this.recordButton) + inset));
                        RecordButton.setPressedRadius(this.recordButton, (int) (((float) RecordButton.getRadius(this.recordButton)) + inset));
                        // The inner circle grows from 0 to the press radius. After f passes 0.1,
                        // these sizes keep whatever the last tick at or below 0.1 set.
                        RecordButton.setCircleRadius(this.recordButton, RecordButton.getPressRadius(this.recordButton) * f2);
                    }
                    this.recordButton.invalidate();
                    return;
                }
                this.recordButton.endPress();
            }
        }
    }
}
