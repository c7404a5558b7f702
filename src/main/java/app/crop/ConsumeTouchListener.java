/*
 * Reports every touch as handled, so the view it is set on swallows all touch events.
 */
package app.crop;

import android.view.MotionEvent;
import android.view.View;

public class ConsumeTouchListener implements View.OnTouchListener {
    public ConsumeTouchListener(VignetteFragment vignetteFragment){
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent){
        return true;
    }
}
