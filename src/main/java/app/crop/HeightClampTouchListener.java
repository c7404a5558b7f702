/*
 * Same forwarding as ClampTouchListener but aimed at sizeSeekBar: each touch is rebuilt with x
 * made relative to the bar and clamped into 0..width, and y set to the bar's vertical center.
 */
package app.crop;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

public class HeightClampTouchListener implements View.OnTouchListener {
    public final BorderFragment editor;

    public HeightClampTouchListener(BorderFragment fragment) {
        this.editor = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        Rect rect = new Rect();
        this.editor.sizeSeekBar.getHitRect(rect);
        float y = (float) (rect.top + (rect.height() / 2));
        // Example: bar left 50, width 200; x=30 becomes -20 and clamps to 0, x=300 becomes 250 and
        // clamps to 200.
        float x = motionEvent.getX() - ((float) rect.left);
        if (x < 0.0f) {
            x = 0.0f;
        } else if (x > ((float) rect.width())) {
            x = (float) rect.width();
        }
        motionEvent = MotionEvent.obtain(motionEvent.getDownTime(), motionEvent.getEventTime(), motionEvent.getAction(), x, y, motionEvent.getMetaState());
        boolean handled = this.editor.sizeSeekBar.onTouchEvent(motionEvent);
        // Recycles the copy from obtain, never the original event.
        motionEvent.recycle();
        return handled;
    }
}
