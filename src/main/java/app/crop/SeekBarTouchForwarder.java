/*
 * Turns each touch on the listened view into a synthetic event for the vignette fragment's
 * intensity seek bar, keeping the original times, action and meta state, and returns the bar's
 * result.
 */
package app.crop;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

public class SeekBarTouchForwarder implements View.OnTouchListener {
    public final VignetteFragment owner;

    public SeekBarTouchForwarder(VignetteFragment vignetteFragment){
        this.owner = vignetteFragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent){
        Rect rect = new Rect();
        VignetteFragment.getIntensitySeekBar(this.owner).getHitRect(rect);
        int i = rect.top + (rect.height() / 2);
        // y is always the hit rect's vertical middle, and x becomes the offset from its left edge,
        // clamped to 0..width; with left 30 and width 500, x 300 gives 270 and x 10 gives 0.
        float touchX = ((float) motionEvent.getX()) - ((float) rect.left);
        if(touchX < 0.0f){
            touchX = 0.0f;
        } else{
            if(touchX > ((float) rect.width())){
                touchX = (float) rect.width();
            }
        }

        MotionEvent forwarded = MotionEvent.obtain(motionEvent.getDownTime(), motionEvent.getEventTime(), motionEvent.getAction(), touchX, (float) i, motionEvent.getMetaState());
        boolean handled = VignetteFragment.getIntensitySeekBar(this.owner).onTouchEvent(forwarded);
        forwarded.recycle();
        return handled;
    }
}
