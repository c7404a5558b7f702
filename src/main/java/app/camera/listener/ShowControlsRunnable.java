/*
 * Runnable that makes the main activity's capture controls visible again: the shutter button,
 * circle image, preview image and bottom panel are each shown when present, then one more view
 * found by resource id is shown.
 */
package app.camera.listener;

import android.view.View;

import com.camera.function.main.ui.CameraMainActivity;

public class ShowControlsRunnable implements Runnable {
    public final CameraMainActivity activity;

    public ShowControlsRunnable(CameraMainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        // Each of these four is null-checked, so an absent control is simply skipped.
        if (CameraMainActivity.getShutterButton(this.activity) != null) {
            CameraMainActivity.getShutterButton(this.activity).setVisibility(View.VISIBLE);
        }
        if (CameraMainActivity.getCircleImageView(this.activity) != null) {
            CameraMainActivity.getCircleImageView(this.activity).setVisibility(View.VISIBLE);
        }
        if (CameraMainActivity.getPreviewImage(this.activity) != null) {
            CameraMainActivity.getPreviewImage(this.activity).setVisibility(View.VISIBLE);
        }
        if (CameraMainActivity.getBottomPanel(this.activity) != null) {
            CameraMainActivity.getBottomPanel(this.activity).setVisibility(View.VISIBLE);
        }
        // findViewById returns null for an id missing from the layout, and this call has no check,
        // so the activity's layout must contain that view.
        this.activity.findViewById(2131296916).setVisibility(View.VISIBLE);
    }
}
