/*
 * Swallows every touch on its view by returning true; the activity argument is ignored.
 */
package app.cutout.ui;

import android.view.MotionEvent;
import android.view.View;

import com.jalrevik.CutOutActivity;

public class ConsumeTouchListener implements View.OnTouchListener {
    public ConsumeTouchListener(CutOutActivity activity) {
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
