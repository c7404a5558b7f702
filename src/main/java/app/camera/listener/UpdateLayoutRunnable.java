/*
 * Runnable that sets up the main activity's layout for the current indicator mode, reaching the
 * activity through the collage runnable's owner. When the shared IndicatorState.mode is 11 it
 * shows a relative layout and, depending on the panel state, slides the panel back or fades the
 * pager overlay in with the scene image, then hides the slide view. For any other mode it shows
 * the slide view again and resets effects while the recording flag is set.
 */
package app.camera.listener;

import android.view.View;
import android.widget.RelativeLayout;

import com.camera.function.main.ui.CameraMainActivity;

import app.camera.state.IndicatorState;

public class UpdateLayoutRunnable implements Runnable {
    public final CollageModeRunnable collageRunnable;

    public UpdateLayoutRunnable(CollageModeRunnable c) {
        this.collageRunnable = c;
    }

    @Override
    public void run() {
        // The static mode is read when the runnable executes, not when it was created.
        if (IndicatorState.mode == 11) {
            ((RelativeLayout) this.collageRunnable.owner.activity.findViewById(2131297189)).setVisibility(View.VISIBLE);
            if (!CameraMainActivity.isPanelVisible(this.collageRunnable.owner.activity)) {
                // A duration of 0 applies the translation at once through the view's animator.
                CameraMainActivity.getSlidePanel(this.collageRunnable.owner.activity).animate().translationY(0.0f).setDuration(0).start();
                CameraMainActivity.getSceneImage(this.collageRunnable.owner.activity).setVisibility(View.GONE);
            } else {
                CameraMainActivity.getPagerOverlay(this.collageRunnable.owner.activity).animate().alpha(1.0f).setDuration(0).start();
                CameraMainActivity.getSceneImage(this.collageRunnable.owner.activity).setVisibility(View.VISIBLE);
            }
            // Only the slide view is null-checked before use.
            if (CameraMainActivity.getSlideView(this.collageRunnable.owner.activity) != null) {
                CameraMainActivity.getSlideView(this.collageRunnable.owner.activity).setVisibility(View.GONE);
            }
        } else {
            if (CameraMainActivity.getSlideView(this.collageRunnable.owner.activity) != null) {
                CameraMainActivity.getSlideView(this.collageRunnable.owner.activity).setVisibility(View.VISIBLE);
            }
            // Effects are reset only while the activity's recording flag is set.
            if (CameraMainActivity.isRecordingFlag(this.collageRunnable.owner.activity)) {
                this.collageRunnable.owner.activity.resetEffects();
            }
        }
    }
}
