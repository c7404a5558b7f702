/*
 * Selects the first of two zoom presets. It swaps the images on the preview thumbnail and the ud
 * image, and moves the background drawable from the thumbnail to the ud image. It then sets zoom
 * step 15 on the camera wrapper. SecondaryModeClickListener does the reverse with step 0.
 */
package app.camera.listener;

import android.view.View;

import app.camera.control.CameraManager;
import com.camera.function.main.ui.CameraMainActivity;

public class PrimaryModeClickListener implements View.OnClickListener {
    public final CameraMainActivity activity;

    public PrimaryModeClickListener(CameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CameraMainActivity.getPreviewThumb(activity).setImageResource(2131231264);
        CameraMainActivity.getPreviewThumb(
                activity).setBackgroundResource(0);

        CameraMainActivity.getUdImage(
                activity).setImageResource(2131231267);
        CameraMainActivity.getUdImage(activity).setBackgroundResource(2131231114);

        // The camera proxy must be non-null here because it is dereferenced without a check; only
        // cameraWrapper is tested before zooming.
        CameraManager camera = CameraMainActivity.getCameraProxy(activity).cameraWrapper;

        if (camera != null) {
            camera.setZoom(15);
        }


    }
}
