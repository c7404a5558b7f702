/*
 * Keeps a reference to the shared focus controller and serves as the camera manager's
 * autofocus-move listener; the class body declares no methods of its own.
 */
package app.photo.save;

import app.camera.control.CameraManager;

public class CameraStateBridge implements CameraManager.AutoFocusMoveListener {

    public final CameraFocusController controller;

    public CameraStateBridge(CameraFocusController controller) {
        this.controller = controller;
    }

}
