/*
 * Finishes the one-pixel activity on any touch and reports the touch as consumed.
 */
package e.h.a.a.onepixel;

import android.view.MotionEvent;
import android.view.View;

import com.camera.function.main.daemon.CameraOnePixelActivity;

public class FinishOnTouchListener implements View.OnTouchListener {

    public final CameraOnePixelActivity activity;

    public FinishOnTouchListener(CameraOnePixelActivity cameraOnePixelActivity) {
        this.activity = cameraOnePixelActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Skips a second finish while one is already under way, and any exception from finish is
        // dropped.
        if (!activity.isFinishing()) {
            try {
                activity.finish();
            } catch (Exception unused) {
            }
        }
        return true;
    }
}
