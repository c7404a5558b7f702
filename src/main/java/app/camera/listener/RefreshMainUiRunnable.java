/*
 * Last step of the UiUpdateRunnable chain, posted 200 ms after it. In indicator mode 11 it
 * restores either the layout's opacity or the scene image, and in every mode it then updates the
 * filter panel layout.
 */
package app.camera.listener;

import android.view.View;

import camera.editor.artist.cam.R;
import com.camera.function.main.ui.CameraMainActivity;

import app.camera.state.IndicatorState;

public class RefreshMainUiRunnable implements Runnable {

    public final UiUpdateRunnable parent;

    public RefreshMainUiRunnable(UiUpdateRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        if (IndicatorState.mode == 11) {
            // Without an effect panel, RelativeLayout02 is set to full opacity; with one, the
            // scene image is shown, but only if it exists.
            if (!CameraMainActivity.hasEffectPanel(this.parent.parent.parent.parent.parent.owner.activity)) {
                this.parent.parent.parent.parent.parent.owner.activity.findViewById(R.id.RelativeLayout02).setAlpha(1.0f);
            } else if (CameraMainActivity.getSceneImage(this.parent.parent.parent.parent.parent.owner.activity) != null) {
                CameraMainActivity.getSceneImage(this.parent.parent.parent.parent.parent.owner.activity).setVisibility(View.VISIBLE);
            }
        }
        CameraMainActivity.updateFilterPanelLayout(this.parent.parent.parent.parent.parent.owner.activity);
    }
}
