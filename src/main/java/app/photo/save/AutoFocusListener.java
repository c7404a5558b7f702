/*
 * Forwards each autofocus result from the camera to the shared focus controller, passing the
 * success flag with false as the second argument.
 */
package app.photo.save;

import android.hardware.Camera;

public class AutoFocusListener implements Camera.AutoFocusCallback {

    public final CameraFocusController controller;

    public AutoFocusListener(CameraFocusController controller) {
        this.controller = controller;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        controller.setFocusState(success , false);
    }

}
