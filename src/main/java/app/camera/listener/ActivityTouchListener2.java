/*
 * Touch listener that schedules a new HideTask on the activity for each touch of the view it is
 * attached to.
 */
package app.camera.listener;

import android.view.MotionEvent;
import android.view.View;

import com.camera.function.main.ui.CameraMainActivity;

public class ActivityTouchListener2 implements View.OnTouchListener {
    public final CameraMainActivity activity;

    public ActivityTouchListener2(
        final CameraMainActivity activity
    ) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(
        final View v,
        final MotionEvent event
    ) {
        this.activity.scheduleHideTask(
            this.activity.new HideTask(null));
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
