/*
 * Consumes every touch on its view, and calls CameraMainActivity.callC only while the flash is on.
 */
package app.camera.listener;

import android.view.MotionEvent;
import android.view.View;

import com.camera.function.main.ui.CameraMainActivity;

public class MainTouchListener implements View.OnTouchListener {

    public final CameraMainActivity activity;

    public MainTouchListener(CameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (this.activity.isFlashOn()) {
            CameraMainActivity.callC(activity);
        }
        // Returning true marks the event as handled, so the view's own touch handling, including
        // clicks, does not receive it.
        return true;
    }
}
