/*
 * A postable task that removes the collage overlay from layout (GONE) and stops any running panel
 * animator.
 */
package app.camera.listener;

import android.view.View;

import com.camera.function.main.ui.CameraMainActivity;

public class HideOverlayRunnable implements Runnable {
    public final CameraMainActivity activity;

    public HideOverlayRunnable(CameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (CameraMainActivity.getCollageOverlay(this.activity) != null) {
            CameraMainActivity.getCollageOverlay(this.activity).setVisibility(View.GONE);
        }
        if (CameraMainActivity.getPanelAnimator(this.activity) != null) {
            // Cancelling first lets the animator's listeners get their cancel and end callbacks.
            // The reference is cleared afterwards, so later null checks see no animator.
            CameraMainActivity.getPanelAnimator(this.activity).cancel();
            CameraMainActivity.setPanelAnimator(this.activity, null);
        }
    }
}
