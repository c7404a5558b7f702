package app.camera.listener;

import android.view.MotionEvent;
import android.view.View;

import com.camera.function.main.ui.CameraMainActivity;

/**
 * Touch listener for the zoom seek bar that schedules a fresh hide task on every touch event.
 */
public class ZoomSeekBarTouchListener implements View.OnTouchListener {
    public final CameraMainActivity activity;

    public ZoomSeekBarTouchListener(CameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        this.activity.scheduleHideTask(this.activity.new HideTask(null));
        // Returning false leaves the event unconsumed, so the seek bar still handles the touch
        // itself.
        return false;
    }
}
