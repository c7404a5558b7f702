/*
 * Handles a long press on the preview by calling onIdle on the gesture callback. The press is
 * always reported as consumed, and during a pinch it is swallowed without any call.
 */
package app.photo.save;

import android.view.View;

import app.camera.listener.PreviewTouchHandler;

public class PanelLongClickListener implements View.OnLongClickListener {

    public final CameraFocusController controller;

    public PanelLongClickListener(CameraFocusController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onLongClick(View v) {
        if (this.controller.scaleDetector.isInProgress()) {
            return true;
        }

        if (this.controller.gestureCallback != null) {
            ((PreviewTouchHandler) controller.gestureCallback).onIdle();
        }
        return true;
    }
}
