/*
 * Turns pinch gestures into camera zoom and shows the resulting zoom ratio as a hint after each
 * step. Each step also sets meteringEnabled, so CameraTouchListener does not read the final
 * release as a swipe.
 */
package app.photo.save;

import android.view.ScaleGestureDetector;

import app.camera.listener.CommonUtils;

/**
 * 用于监听变焦
 */

public class ZoomScaleListener implements ScaleGestureDetector.OnScaleGestureListener {

    public final CameraFocusController controller;

    public ZoomScaleListener(CameraFocusController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Returning true lets the detector go on to deliver onScale events for this gesture.
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float v = detector.getScaleFactor();
        controller.meteringEnabled = true;
        // The factor is relative to the previous event: 1.05 zooms by +0.05 and 0.9 by -0.1.
        controller.cameraWrapper.zoomBy(v - 1.0f);
        controller.activity.showHintText(
                new StringBuilder().append("x ").append(CommonUtils.formatFloat(controller.getZoomRatio())).toString(), 18);
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }
}
