package app.camera.control;

import android.hardware.Camera;

/** Receives the JPEG the camera took and hands it to the renderer's picture path. */
public class JpegCallback implements Camera.PictureCallback {
    public final CameraManager manager;

    public JpegCallback(CameraManager manager) {
        this.manager = manager;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        this.manager.glRender.pictureCallback.onPictureTaken(data);
    }
}
