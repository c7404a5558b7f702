package app.camera.listener;

import android.view.View;

import com.camera.function.main.ui.CameraMainActivity;
import com.camera.function.main.ui.module.TakePhotoButton;

import app.camera.control.CameraManager;
import app.analytics.AnalyticsHelper;

public class ZoomChangeListener implements TakePhotoButton.ScrollListener {
    public final CameraMainActivity activity;

    public ZoomChangeListener(CameraMainActivity cameraMainActivity) {
        this.activity = cameraMainActivity;
    }

    /**
     * zoom is passed to zoomBy as a relative change. The hint shows "x " followed by the formatted
     * zoom ratio. Both images are hidden even when the camera manager is null.
     */
    @Override
    public void onZoomChanged(float zoom) {
        CameraManager cameraManager = CameraMainActivity.getCameraProxy(activity).cameraWrapper;
        if (cameraManager != null) {
            cameraManager.zoomBy(zoom);
            activity.showHintText(AnalyticsHelper.newBuilder("x ").append(CommonUtils.formatFloat(CameraMainActivity.getCameraProxy(activity).getZoomRatio())).toString(), 18);
        }
        CameraMainActivity.getCircleImageView(activity).setVisibility(View.INVISIBLE);
        CameraMainActivity.getPreviewImage(activity).setVisibility(View.INVISIBLE);
    }
}
