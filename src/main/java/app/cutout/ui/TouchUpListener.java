/*
 * Restores the draw view's auto path whenever a finger lifts from the watched view.
 */
package app.cutout.ui;

import android.view.MotionEvent;
import android.view.View;

import com.jalrevik.CutOutActivity;

public class TouchUpListener implements View.OnTouchListener {
    public final CutOutActivity activity;

    public TouchUpListener(CutOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // 6 is ACTION_POINTER_UP and 1 is ACTION_UP, so both an extra finger and the last finger
        // count.
        if (event.getActionMasked() == 6) {
            CutOutActivity.getDrawView(activity).restoreAutoPath();
        } else if (event.getAction() == 1) {
            CutOutActivity.getDrawView(activity).restoreAutoPath();
        }
        // false leaves the event unconsumed for the view's own handling.
        return false;
    }
}
