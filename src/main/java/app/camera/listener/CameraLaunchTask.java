/*
 * Refreshes the camera screen in one pass after the launch delay. It reports a size change to the
 * camera, refreshes effects, hides the overlay, restores the panels and settles capture state,
 * then schedules follow-up tasks 200 ms later. The activity is reached through the chain of owners
 * starting at DelayedStartRunnable.
 */
package app.camera.listener;

import android.view.View;

import app.camera.control.CameraManager;
import com.camera.function.main.ui.CameraMainActivity;

public class CameraLaunchTask implements Runnable {
    public final DelayedStartRunnable owner;

    public CameraLaunchTask(DelayedStartRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The manager is taken only when the camera proxy exists, so a missing proxy skips the
        // size notification instead of failing.
        CameraManager cm = CameraMainActivity.getCameraProxy(owner.host.parent.outer.listener.activity) != null
                ? CameraMainActivity.getCameraProxy(owner.host.parent.outer.listener.activity).cameraWrapper : null;
        if (cm != null) {
            cm.notifySizeChanged();
        }

        CameraMainActivity.getEffectManager(owner.host.parent.outer.listener.activity).refresh();
        CameraMainActivity.getCameraOverlayLayout(owner.host.parent.outer.listener.activity).setVisibility(View.GONE);

        if (!owner.host.parent.outer.listener.activity.isBottomBarVisible()) {
            owner.host.parent.outer.listener.activity.showPanels();
        }

        // While not recording, only burst mode refreshes the gallery thumbnail. While recording,
        // capture is marked busy only when the feature is available, after the camera state is
        // reset, and is marked not busy otherwise.
        if (!CameraMainActivity.getFlashController(owner.host.parent.outer.listener.activity).recording) {
            if (CameraMainActivity.isBurstMode(owner.host.parent.outer.listener.activity)) {
                owner.host.parent.outer.listener.activity.refreshGalleryThumbnail();
            }
        } else {
            if (owner.host.parent.outer.listener.activity.isFeatureAvailable()) {
                owner.host.parent.outer.listener.activity.resetCameraState();
                CameraMainActivity.setCaptureBusy(owner.host.parent.outer.listener.activity, true);
            } else {
                CameraMainActivity.setCaptureBusy(owner.host.parent.outer.listener.activity, false);
            }
        }

        // The circle and the lines are each hidden now, and a separate task is handed the rest 200
        // ms later. Both checks require a proxy, so the hide calls never run on null.
        if (owner.host.parent.outer.listener.activity.isMivaVanOn() && CameraMainActivity.getCameraProxy(owner.host.parent.outer.listener.activity) != null) {
            CameraMainActivity.getCameraProxy(owner.host.parent.outer.listener.activity).setCircleVisible(false);
            owner.host.parent.outer.listener.activity.getWindow().getDecorView().postDelayed(
                    new MainUiRunnable(this), 200L);
        }

        if (owner.host.parent.outer.listener.activity.isTiltLineShift() && CameraMainActivity.getCameraProxy(owner.host.parent.outer.listener.activity) != null) {
            CameraMainActivity.getCameraProxy(owner.host.parent.outer.listener.activity).setLineVisible(false);
            owner.host.parent.outer.listener.activity.getWindow().getDecorView().postDelayed(
                    new PanelRefreshTask(this), 200L);
        }

        // Flash mode is applied before the final 200 ms deferred task is queued.
        CameraMainActivity.applyFlashMode(owner.host.parent.outer.listener.activity);
        owner.host.parent.outer.listener.activity.getWindow().getDecorView().postDelayed(
                new DeferredUiTask(this), 200L);
    }
}
