/*
 * Restores part of the layout for mode 11 and then refreshes the filter panel layout, reaching the
 * activity through a chain of owner fields that starts at its CameraLaunchTask.
 */
package app.camera.listener;

import android.view.View;

import com.camera.function.main.ui.CameraMainActivity;
import camera.editor.artist.cam.R;

import app.camera.state.IndicatorState;

public class DeferredUiTask implements Runnable {
    public final CameraLaunchTask owner;

    public DeferredUiTask(CameraLaunchTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (IndicatorState.mode == 11) {
            // Without an effect panel the RelativeLayout02 container is made fully opaque; with
            // one, the scene image is shown if it exists.
            if (!CameraMainActivity.hasEffectPanel(this.owner.owner.host.parent.parent.parent.owner.activity)) {
                this.owner.owner.host.parent.parent.parent.owner.activity.findViewById(R.id.RelativeLayout02).setAlpha(1.0f);
            } else if (CameraMainActivity.getSceneImage(this.owner.owner.host.parent.parent.parent.owner.activity) != null) {
                CameraMainActivity.getSceneImage(this.owner.owner.host.parent.parent.parent.owner.activity).setVisibility(View.VISIBLE);
            }
        }

        // Runs in every mode, after the mode 11 steps.
        CameraMainActivity.updateFilterPanelLayout(this.owner.owner.host.parent.parent.parent.owner.activity);
    }
}
