/*
 * Returns true for every touch, so the attached view consumes all touch events and its own
 * onTouchEvent is skipped.
 */
package app.camera.listener;

import android.view.MotionEvent;
import android.view.View;

import com.camera.function.main.ui.CameraMainActivity;

public class TouchConsumeListener implements View.OnTouchListener {
    public TouchConsumeListener(CameraMainActivity cameraMainActivity) {
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
