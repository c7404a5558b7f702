/*
 * Redirects touches from the view it is attached to onto the ColorMatrixFragment's seek bar, and
 * reports whether the bar handled them.
 */
package app.crop;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

public class HitTouchForwarder implements View.OnTouchListener {
    public final ColorMatrixFragment panel;
    
    public HitTouchForwarder(ColorMatrixFragment fragment) {
        this.panel = fragment;
    }
    
    // Forwards the touch to the seek bar, clamped to its width and centred vertically
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Rect rect = new Rect();
        ColorMatrixFragment.getSeekBar(panel).getHitRect(rect);
        // Moves x into the bar's frame and clamps it: with a hit rect from 40 that is 500 wide, a
        // touch at 20 becomes 0 and one at 600 becomes 500.
        float x = ((event.getX() - rect.left));
        if (x < 0) {
            x = 0;
        } else if (x > rect.width()) {
            x = rect.width();
        }
        MotionEvent me = MotionEvent.obtain(event.getDownTime(),
                event.getEventTime(), event.getAction(), x, rect.top
                        + (rect.height() / 2), event.getMetaState());
        boolean handled = ColorMatrixFragment.getSeekBar(panel).onTouchEvent(me);
        // The copied event comes from the obtain pool and is handed back once the bar has used it.
        me.recycle();
        return handled;
    }
}
