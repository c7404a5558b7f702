/*
 * Applies a new preview size. The GL view is given the width and height, and the canvas view is
 * given them as its aspect size and made visible. The state callback then reports the GL view's
 * dimensions to the activity. Each step is skipped when its view or callback is null.
 */
package app.photo.save;

import android.view.View;

import com.camera.function.main.ui.CameraMainActivity;

import app.camera.listener.CameraActivityModeListener;

public class ViewSizeUpdateTask implements Runnable {

    public final CameraViewBridge bridge;
    public final int width;
    public final int height;

    public ViewSizeUpdateTask(CameraViewBridge bridge, int width, int height) {
        this.bridge = bridge;
        this.width = width;
        this.height = height;
    }

    @Override
    public void run() {
        if (bridge.controller.glView != null) {
            bridge.controller.glView.setViewSize(width, height);
        }
        if (bridge.controller.canvasView != null) {
            bridge.controller.canvasView.setAspectSize(width, height);
            bridge.controller.canvasView.setVisibility(View.VISIBLE);
        }
        if (bridge.controller.stateCallback != null) {
            // The activity receives the GL view's own getWidth and getHeight, not the width and
            // height passed to this task; without a GL view, nothing is reported.
            if (bridge.controller.glView != null) {
                int viewWidth = bridge.controller.glView.getWidth();
                int viewHeight = bridge.controller.glView.getHeight();
                CameraActivityModeListener listener = (CameraActivityModeListener) bridge.controller.stateCallback;
                CameraMainActivity.setPreviewWidth(listener.activity, viewWidth);
                CameraMainActivity.setPreviewHeight(listener.activity, viewHeight);
            }
        }
    }
}
