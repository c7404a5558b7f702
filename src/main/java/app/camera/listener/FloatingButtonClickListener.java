package app.camera.listener;

import com.camera.function.main.ui.CameraMainActivity;
import com.camera.function.main.ui.FloatingCameraButton;

import app.camera.state.IndicatorState;

/**
 * Routes taps on the floating camera button to one of two CameraMainActivity handlers, chosen by
 * the shared static IndicatorState.mode.
 */
public class FloatingButtonClickListener implements FloatingCameraButton.FloatingCBClickListener {

    public final CameraMainActivity activity;

    public FloatingButtonClickListener(CameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCameraButtonClick() {
        // Mode 3 gets its own handler; every other mode uses the general one.
        if (IndicatorState.mode == 3) {
            CameraMainActivity.handleFloatingClickForModeThree(activity);
        } else {
            CameraMainActivity.handleFloatingClick(activity);
        }
    }
}
