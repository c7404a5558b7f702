/*
 * Runnable that hands the activity to AliveJobService.scheduleJob, but only on API level 21 or
 * higher; on older releases running it does nothing.
 */
package app.ui.listener;

import android.os.Build;

import com.camera.function.main.daemon.AliveJobService;

import camera.editor.artist.cam.MainActivity;

public class JobServiceStarter implements Runnable {

    public final MainActivity activity;

    public JobServiceStarter(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (Build.VERSION.SDK_INT >= 21) {
            AliveJobService.scheduleJob(this.activity);
        }
    }
}
