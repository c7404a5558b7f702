/*
 * Lets touches on another view drive the shape fragment's seek bar: each event is rebuilt as a new
 * event that keeps its times, action and meta state and is fed to the bar.
 */
package app.crop;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

public class ForwardTouchListener implements View.OnTouchListener {
    public final ShapeFrameFragment alphaFragment;

    public ForwardTouchListener(ShapeFrameFragment alphaFragment) {
        this.alphaFragment = alphaFragment;
    }

    // Re-targets the touch onto the seek bar's vertical center, clamped to its width.
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Rect seekBarRect = new Rect();
        alphaFragment.seekBar.getHitRect(seekBarRect);
        // height() / 2 is integer division, so a bar 25 pixels tall with top 100 gives y = 112.
        float y = seekBarRect.top + seekBarRect.height() / 2;
        float x = event.getX() - seekBarRect.left;
        // For example, with the bar's left edge at 40, a touch at x = 30 gives -10, which is
        // clamped to 0, the bar's start.
        if (x < 0) {
            x = 0;
        } else if (x > seekBarRect.width()) {
            x = seekBarRect.width();
        }
        MotionEvent transformedEvent = MotionEvent.obtain(
                event.getDownTime(),
                event.getEventTime(),
                event.getAction(),
                x,
                y,
                event.getMetaState()
        );
        // The bar's own touch handling decides the return value, that is, whether the touch is
        // consumed.
        return alphaFragment.seekBar.onTouchEvent(transformedEvent);
    }
}
