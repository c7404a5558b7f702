/*
 * Selects the second zoom preset, the reverse of PrimaryModeClickListener. It swaps both images,
 * moves the background drawable from the ud image to the preview thumbnail, and sets zoom step 0
 * on the camera wrapper when the wrapper exists.
 */
package app.camera.listener;

import android.view.View;

import app.camera.control.CameraManager;
import com.camera.function.main.ui.CameraMainActivity;

public class SecondaryModeClickListener implements View.OnClickListener {
    public final CameraMainActivity activity;

    public SecondaryModeClickListener(CameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CameraMainActivity.getPreviewThumb(activity).setImageResource(2131231265);
        CameraMainActivity.getPreviewThumb(activity).setBackgroundResource(2131231114);

        CameraMainActivity.getUdImage(activity).setImageResource(2131231266);
        CameraMainActivity.getUdImage(activity).setBackgroundResource(0);
        // Requires a non-null camera proxy, because only its cameraWrapper is null-checked before
        // the zoom is set.
        CameraManager camera = CameraMainActivity.getCameraProxy(activity).cameraWrapper;

        if (camera != null) {
            camera.setZoom(0);
        }

    }
}
