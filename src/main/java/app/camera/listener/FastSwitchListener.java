/*
 * Turns swipes on the preview into mode switches through the burst controller. Swipes are ignored
 * while video is recording. Forward swipes work only while IndicatorState.mode is below 3, and
 * backward swipes only while it is above 0. Plain swipes set the fast-switching flag and log an
 * analytics event; silent swipes clear the flag, pass true to the controller and log nothing.
 */
package app.camera.listener;

import com.camera.function.main.ui.CameraMainActivity;
import com.umeng.analytics.MobclickAgent;

import app.camera.state.IndicatorState;
import app.photo.save.CameraFocusController;

public class FastSwitchListener implements CameraFocusController.TouchCallback {
    public final CameraMainActivity activity;

    public FastSwitchListener(CameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSwipeForward() {
        // A mode of 2 can still move forward; at 3 or higher the swipe does nothing.
        if (IndicatorState.mode < 3 && !CameraMainActivity.isVideoRecording(this.activity)) {
            // The flag and the preview stage are set before the controller is asked to switch.
            CameraMainActivity.setFastSwitching(this.activity, true);
            CameraMainActivity.showPreviewStage(this.activity);
            CameraMainActivity.getBurstController(this.activity).switchToNext(false);
            MobclickAgent.onEvent(this.activity, "page_fast_switch ");
        }
    }

    @Override
    public void onSwipeBackward() {
        // At mode 0 or lower a backward swipe is dropped; mode 1 can still step back.
        if (IndicatorState.mode > 0 && !CameraMainActivity.isVideoRecording(this.activity)) {
            CameraMainActivity.setFastSwitching(this.activity, true);
            CameraMainActivity.showPreviewStage(this.activity);
            CameraMainActivity.getBurstController(this.activity).switchToPrevious(false);
            MobclickAgent.onEvent(this.activity, "page_fast_switch ");
        }
    }

    @Override
    public void onSwipeForwardSilent() {
        if (IndicatorState.mode < 3 && !CameraMainActivity.isVideoRecording(this.activity)) {
            // Silent switches clear the flag instead of setting it.
            CameraMainActivity.setFastSwitching(this.activity, false);
            CameraMainActivity.showPreviewStage(this.activity);
            CameraMainActivity.getBurstController(this.activity).switchToNext(true);
        }
    }

    @Override
    public void onSwipeBackwardSilent() {
        if (IndicatorState.mode > 0 && !CameraMainActivity.isVideoRecording(this.activity)) {
            CameraMainActivity.setFastSwitching(this.activity, false);
            CameraMainActivity.showPreviewStage(this.activity);
            CameraMainActivity.getBurstController(this.activity).switchToPrevious(true);
        }
    }
}
