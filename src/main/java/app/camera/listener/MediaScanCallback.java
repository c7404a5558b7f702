/*
 * Schedules MediaInsertLauncher 500 ms after a non-null path arrives, and drops null paths.
 */
package app.camera.listener;

import android.os.Handler;

import com.camera.function.main.ui.CameraMainActivity;

import app.util.MediaFileUtil;

public class MediaScanCallback implements MediaFileUtil.ScanCallback {
    public final CameraMainActivity activity;

    public MediaScanCallback(CameraMainActivity cameraMainActivity) {
        this.activity = cameraMainActivity;
    }

    @Override
    public void onPathReady(String str) {
        if (str != null) {
            // new Handler() uses the calling thread's Looper, so this callback must run on a
            // thread that has one.
            new Handler().postDelayed(new MediaInsertLauncher(this, str), 500);
        }
    }
}
