package app.camera.control;

import android.hardware.Camera;

/**
 * Used while review, tilt-shift, grid or a live feature is on: the picture saved is the frame the
 * renderer shows (with what it draws over the preview), not the camera's JPEG.
 */
public class AlternatePictureCallback implements Camera.PictureCallback {
    public final CameraManager manager;

    public AlternatePictureCallback(CameraManager manager) {
        this.manager = manager;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        this.manager.glRender.pictureCallback.onPictureTaken(this.manager.glRender.readFrame());
    }
}
