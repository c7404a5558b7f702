package app.camera.control;

import android.hardware.Camera;

import java.util.ArrayList;
import java.util.List;

/**
 * HDR's shot: three pictures at the lowest, no and the highest exposure compensation the camera
 * offers (darkest first), each taken when the one before has arrived; then the stored compensation
 * comes back and the renderer's burst callback gets the three JPEGs.
 */
public class BurstPictureCallback implements Camera.PictureCallback {
    public final CameraManager manager;
    public final Camera.ShutterCallback shutter;
    public final int[] exposures;
    public final int restore;
    public final List<byte[]> images = new ArrayList<>();

    public BurstPictureCallback(CameraManager manager, Camera.ShutterCallback shutter) {
        this.manager = manager;
        this.shutter = shutter;
        Camera.Parameters parameters = manager.camera.getParameters();
        this.exposures = new int[]{parameters.getMinExposureCompensation(), 0, parameters.getMaxExposureCompensation()};
        this.restore = parameters.getExposureCompensation();
    }

    public void takeNext() {
        Camera.Parameters parameters = this.manager.camera.getParameters();
        parameters.setExposureCompensation(this.exposures[this.images.size()]);
        this.manager.camera.setParameters(parameters);
        this.manager.camera.takePicture(this.shutter, null, this);
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        this.images.add(data);
        if (this.images.size() < this.exposures.length) {
            this.manager.camera.startPreview();
            takeNext();
            return;
        }
        Camera.Parameters parameters = this.manager.camera.getParameters();
        parameters.setExposureCompensation(this.restore);
        this.manager.camera.setParameters(parameters);
        this.manager.glRender.burstCallback.onBurstTaken(this.images);
    }
}
