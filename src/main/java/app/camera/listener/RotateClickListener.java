/*
 * Switches camera on a tap. The switch state is prepared and reset first. Unless ClickGuard
 * reports a repeat for this id, the preview image then flips on rotationX over 300 ms while
 * switchCamera(0) runs, and RotateEndListener carries on when the flip ends.
 */
package app.camera.listener;

import android.view.View;

import com.camera.function.main.ui.CameraMainActivity;

import app.analytics.AnalyticsHelper;
import app.util.ClickGuard;

public class RotateClickListener implements View.OnClickListener {
    public final CameraMainActivity activity;

    public RotateClickListener(CameraMainActivity cameraMainActivity) {
        this.activity = cameraMainActivity;
    }

    @Override
    public void onClick(View view) {
        CameraMainActivity.prepareSwitch(this.activity);
        CameraMainActivity.resetSwitchState(this.activity);
        // prepareSwitch and resetSwitchState above run even for taps that ClickGuard treats as
        // repeats.
        if (!ClickGuard.isRepeat(2131297416)) {
            CameraMainActivity.getPreviewImage(this.activity).setImageResource(2131231825);
            AnalyticsHelper.animateProperty(CameraMainActivity.getPreviewImage(this.activity), "rotationX", new float[]{180.0f, 120.0f, 60.0f, 0.0f}, 300).addListener(new RotateEndListener(this));
            CameraMainActivity.switchCamera(this.activity, 0);
        }
    }
}
