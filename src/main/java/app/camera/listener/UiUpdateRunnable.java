/*
 * Refreshes the main camera screen on the UI thread once the tap delay has passed, reaching the
 * activity through the parent chain. It notifies the camera wrapper of a size change, refreshes
 * effects, hides the overlay, shows the panels if the bottom bar is hidden and updates the
 * capture-busy flag during recording. It then applies the flash mode and posts up to three
 * follow-ups 200 ms later: hiding the circle, hiding the line, and finally RefreshMainUiRunnable.
 */
package app.camera.listener;

import android.view.View;

import com.camera.function.main.ui.CameraMainActivity;

import app.camera.control.CameraManager;

public class UiUpdateRunnable implements Runnable {

    public final ElapsedCheckRunnable parent;

    public UiUpdateRunnable(ElapsedCheckRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        CameraManager v2Camera = CameraMainActivity.getCameraProxy(this.parent.parent.parent.parent.owner.activity).cameraWrapper;
        // The size notification is skipped when the proxy has no wrapper.
        if (v2Camera != null) {
            v2Camera.notifySizeChanged();
        }
        CameraMainActivity.getEffectManager(this.parent.parent.parent.parent.owner.activity).refresh();
        CameraMainActivity.getCameraOverlayLayout(this.parent.parent.parent.parent.owner.activity).setVisibility(View.GONE);
        if (!this.parent.parent.parent.parent.owner.activity.isBottomBarVisible()) {
            this.parent.parent.parent.parent.owner.activity.showPanels();
        }
        // If a flash controller is recording and isFeatureAvailable holds, resetCameraState runs
        // and capture-busy becomes true; otherwise capture-busy becomes false. When the controller
        // is not recording, burst mode refreshes the gallery thumbnail instead.
        if (CameraMainActivity.getFlashController(this.parent.parent.parent.parent.owner.activity) != null) {
            if (CameraMainActivity.getFlashController(this.parent.parent.parent.parent.owner.activity).recording) {
                if (this.parent.parent.parent.parent.owner.activity.isFeatureAvailable()) {
                    this.parent.parent.parent.parent.owner.activity.resetCameraState();
                    CameraMainActivity.setCaptureBusy(this.parent.parent.parent.parent.owner.activity, true);
                } else {
                    CameraMainActivity.setCaptureBusy(this.parent.parent.parent.parent.owner.activity, false);
                }
            } else if (CameraMainActivity.isBurstMode(this.parent.parent.parent.parent.owner.activity)) {
                this.parent.parent.parent.parent.owner.activity.refreshGalleryThumbnail();
            }
        }
        // Each of the next two blocks runs only when a camera proxy exists. It hides the circle or
        // line now and posts CameraPauseRunnable or CameraResumeRunnable for 200 ms later.
        if (this.parent.parent.parent.parent.owner.activity.isMivaVanOn() && CameraMainActivity.getCameraProxy(this.parent.parent.parent.parent.owner.activity) != null) {
            CameraMainActivity.getCameraProxy(this.parent.parent.parent.parent.owner.activity).setCircleVisible(false);
            this.parent.parent.parent.parent.owner.activity.getWindow().getDecorView().postDelayed(new CameraPauseRunnable(this), 200);
        }
        if (this.parent.parent.parent.parent.owner.activity.isTiltLineShift() && CameraMainActivity.getCameraProxy(this.parent.parent.parent.parent.owner.activity) != null) {
            CameraMainActivity.getCameraProxy(this.parent.parent.parent.parent.owner.activity).setLineVisible(false);
            this.parent.parent.parent.parent.owner.activity.getWindow().getDecorView().postDelayed(new CameraResumeRunnable(this), 200);
        }
        CameraMainActivity.applyFlashMode(this.parent.parent.parent.parent.owner.activity);
        // Posted last, so the final refresh runs 200 ms after this pass, once the flash mode has
        // been applied.
        this.parent.parent.parent.parent.owner.activity.getWindow().getDecorView().postDelayed(new RefreshMainUiRunnable(this), 200);
    }
}
