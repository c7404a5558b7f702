/*
 * Calls AliveJobService.scheduleJob on API level 21 and above; on older versions the runnable does
 * nothing.
 */
package app.camera.listener;

import android.os.Build;

import com.camera.function.main.daemon.AliveJobService;
import com.camera.function.main.ui.CameraMainActivity;

public class StartJobServiceRunnable implements Runnable {

    public final CameraMainActivity activity;

    public StartJobServiceRunnable(CameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (Build.VERSION.SDK_INT >= 21) {
            AliveJobService.scheduleJob(this.activity);
        }
    }
}
