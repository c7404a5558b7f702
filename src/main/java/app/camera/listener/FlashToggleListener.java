/*
 * Toggles the static CameraMainActivity.isLandscape flag on each click, but only when
 * IndicatorState.mode is 1. Both branches swap the button image, clear the flash-switching flag
 * and call showPreviewStage.
 */
package app.camera.listener;

import android.view.View;

import com.camera.function.main.ui.CameraMainActivity;

import app.camera.state.IndicatorState;

// The full-screen ratio button of photo mode: switches between 4:3 and full screen.
public class FlashToggleListener implements View.OnClickListener {
    public final CameraMainActivity activity;

    public FlashToggleListener(CameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (IndicatorState.mode == 1) {
            // resetEffects runs only when the recording flag is set, and it runs before the
            // toggle.
            if (CameraMainActivity.isRecordingFlag(activity))
                activity.resetEffects();
            if (!CameraMainActivity.isLandscape) {
                CameraMainActivity.getFullScreenButton(activity).setImageResource(2131231428);
                // isLandscape is static, so the new value is shared by every activity instance and
                // outlives this listener.
                CameraMainActivity.isLandscape = true;
                CameraMainActivity.setFlashSwitching(activity, false);
                CameraMainActivity.showPreviewStage(activity);
            } else {
                CameraMainActivity.getFullScreenButton(activity).setImageResource(2131231427);
                CameraMainActivity.isLandscape = false;
                CameraMainActivity.setFlashSwitching(activity, false);
                CameraMainActivity.showPreviewStage(activity);
            }
        }
    }
}
