/*
 * Consumes every touch on the view it is attached to by always returning true; the constructor
 * argument is unused.
 */
package app.camera.listener;

import android.view.MotionEvent;
import android.view.View;

import com.camera.function.main.ui.CameraMainActivity;

public class TouchBlockListener implements View.OnTouchListener {
    public TouchBlockListener(CameraMainActivity cameraMainActivity) {
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
