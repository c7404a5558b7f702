/*
 * Click handler that sets the activity's zoom control back to level 0 on every click.
 */
package app.camera.listener;

import android.view.View;

import com.camera.function.main.ui.CameraMainActivity;

public class ZoomResetClickListener implements View.OnClickListener {
    public final CameraMainActivity activity;

    public ZoomResetClickListener(
        final CameraMainActivity activity
    ) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        CameraMainActivity.getZoomControl(
            this.activity).setZoomLevel(0);
    }
}
