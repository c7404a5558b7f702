/*
 * Delayed step that MoreButtonClickListener posts after opening the more panel. It refreshes the
 * activity's effect manager if one exists and otherwise does nothing.
 */
package app.camera.listener;

import com.camera.function.main.ui.CameraMainActivity;

public class PanelHideRunnable implements Runnable {
    public final MoreButtonClickListener owner;

    public PanelHideRunnable(
        final MoreButtonClickListener owner
    ) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (CameraMainActivity.getEffectManager(
                this.owner.activity) != null) {
            CameraMainActivity.getEffectManager(
                this.owner.activity).refresh();
        }
    }
}
