/*
 * Holds the shared focus controller in its focus-callback role; the class body declares no methods
 * of its own.
 */
package app.photo.save;

public class SurfaceListenerBridge implements CameraFocusController.FocusCallback {

    public final CameraFocusController controller;

    public SurfaceListenerBridge(CameraFocusController controller) {
        this.controller = controller;
    }

}
