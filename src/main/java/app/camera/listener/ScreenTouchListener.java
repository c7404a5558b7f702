/*
 * Watches touches without consuming them. Unless the focus controller's roundController flag is
 * set, it cancels the countdown when metering is active and calls refreshActionTime with 5000 ms.
 */
package app.camera.listener;

import android.view.MotionEvent;
import android.view.View;

import com.camera.function.main.ui.CameraMainActivity;

public class ScreenTouchListener implements View.OnTouchListener {
    public final CameraMainActivity activity;

    public ScreenTouchListener(CameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!CameraMainActivity.getFocusController(this.activity).roundController) {
            if (this.activity.isMeteringActive()) {
                this.activity.cancelCountdown();
            }
            CameraMainActivity.refreshActionTime(this.activity, 5000L);
        }
        // Returning false passes the event on to the view's other handlers.
        return false;
    }
}
