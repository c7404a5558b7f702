/*
 * Restores views after a collage finishes, branching on the shared IndicatorState.mode. The
 * CollageFinishListener is kept only to reach its activity. Its animations have zero duration, so
 * they apply their final values at once.
 */
package app.camera.listener;

import android.view.View;
import android.widget.RelativeLayout;

import com.camera.function.main.ui.CameraMainActivity;
import camera.editor.artist.cam.R;

import app.camera.state.IndicatorState;

// In mode 11 the mode panel comes back; otherwise the preview view is shown again.
public class DeferredLayoutTask implements Runnable {
    public final CollageFinishListener owner;

    public DeferredLayoutTask(CollageFinishListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (IndicatorState.mode == 11) {
            ((RelativeLayout) owner.activity.findViewById(R.id.pro_mode)).setVisibility(View.VISIBLE);
            // When the panel is not visible, the slide panel returns to its resting position and
            // the scene image is hidden; otherwise the pager overlay is made opaque and the scene
            // image shown.
            if (!CameraMainActivity.isPanelVisible(owner.activity)) {
                CameraMainActivity.getSlidePanel(owner.activity).animate().translationY(0.0f).setDuration(0).start();
                CameraMainActivity.getSceneImage(owner.activity).setVisibility(View.GONE);
            } else {
                CameraMainActivity.getPagerOverlay(owner.activity).animate().alpha(1.0f).setDuration(0).start();
                CameraMainActivity.getSceneImage(owner.activity).setVisibility(View.VISIBLE);
            }
            // When it exists, the slide view is hidden in mode 11 and shown in every other mode.
            if (CameraMainActivity.getSlideView(owner.activity) != null) {
                CameraMainActivity.getSlideView(owner.activity).setVisibility(View.GONE);
            }
        } else {
            if (CameraMainActivity.getSlideView(owner.activity) != null) {
                CameraMainActivity.getSlideView(owner.activity).setVisibility(View.VISIBLE);
            }
            // Outside mode 11, effects are reset only while the recording flag is set.
            if (CameraMainActivity.isRecordingFlag(owner.activity)) {
                owner.activity.resetEffects();
            }
        }
    }
}
