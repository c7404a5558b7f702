/*
 * Runs the activity's installed-app check, printing any exception so it does not propagate to
 * whatever runs this task.
 */
package app.camera.listener;

import com.camera.function.main.ui.CameraShowPictureActivity;

public class ShowPictureRunnable implements Runnable {
    public final CameraShowPictureActivity activity;

    public ShowPictureRunnable(CameraShowPictureActivity cameraShowPictureActivity) {
        activity = cameraShowPictureActivity;
    }

    @Override
    public void run() {
        try {
            activity.checkInstalledApps();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
