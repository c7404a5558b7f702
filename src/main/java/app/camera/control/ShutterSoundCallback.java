package app.camera.control;

import android.hardware.Camera;

/**
 * Passed to takePicture only when the shutter sound is on: the camera plays its sound at the
 * shutter moment when a shutter callback is given. Nothing else happens then.
 */
public class ShutterSoundCallback implements Camera.ShutterCallback {
    public final CameraManager manager;

    public ShutterSoundCallback(CameraManager manager) {
        this.manager = manager;
    }

    @Override
    public void onShutter() {
    }
}
