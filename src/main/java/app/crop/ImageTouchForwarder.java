/*
 * Redirects touches from the view it is attached to onto the MivaVanFragment's seek bar and
 * returns the bar's handled result.
 */
package app.crop;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

public class ImageTouchForwarder implements View.OnTouchListener {
    public final MivaVanFragment panel;
    
    public ImageTouchForwarder(MivaVanFragment fragment) {
        this.panel = fragment;
    }
    
    // Forwards the touch to the seek bar, clamped to its width and centred vertically
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Rect rect = new Rect();
        panel.seekBar.getHitRect(rect);
        
        // For a hit rect from 30 to 330, a touch at x 100 becomes 70 and one at 400 becomes 300.
        float x = event.getX() - rect.left;
        
        if (x < 0) x = 0;
        else if (x > rect.width()) x = rect.width();
        
        // With a rect top of 200 and height 60, the forwarded y is 230.
        MotionEvent forwardEvent = MotionEvent.obtain(
                event.getDownTime(),
                event.getEventTime(),
                event.getAction(),
                x,
                rect.height() / 2 + rect.top,
                event.getMetaState());
        
        return panel.seekBar.onTouchEvent(forwardEvent);
    }
}
