package app.photo.save;

/**
 * Holds the shared focus controller in its zoom-callback role; ViewSizeUpdateTask reaches the
 * controller through this reference.
 */
public class CameraViewBridge implements CameraFocusController.ZoomCallback {

    public final CameraFocusController controller;

    public CameraViewBridge(CameraFocusController controller) {
        this.controller = controller;
    }

}
