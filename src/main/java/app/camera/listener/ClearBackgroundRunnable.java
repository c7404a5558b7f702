/*
 * Runnable that removes the settings activity's window background drawable when run, so the window
 * no longer draws one behind its content.
 */
package app.camera.listener;

import com.camera.function.main.ui.CameraSettingsActivity;

public class ClearBackgroundRunnable implements Runnable {
    public final CameraSettingsActivity activity;

    public ClearBackgroundRunnable(CameraSettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public void run() {
        this.activity.getWindow().setBackgroundDrawable(null);
    }
}
