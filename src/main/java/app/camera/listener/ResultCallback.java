/*
 * Finishes a recording once a media scan reports back. A non-null path first shows the delayed
 * hint for it, and in both cases CameraApplication.isOffline is cleared and the activity is told
 * recording is done.
 */
package app.camera.listener;

import app.util.MediaFileUtil;
import com.camera.function.main.ui.CameraApplication;
import com.camera.function.main.ui.CameraMainActivity;

public class ResultCallback implements MediaFileUtil.ScanCallback {
    public final RecordHandler host;

    public ResultCallback(RecordHandler handler) {
        this.host = handler;
    }

    @Override
    public void onPathReady(String path) {
        if (path != null) {
            CameraMainActivity.showDelayedHint(host.activity, path);
            CameraApplication.isOffline = false;
            CameraMainActivity.notifyRecordingDone(host.activity);
        } else {
            CameraApplication.isOffline = false;
            CameraMainActivity.notifyRecordingDone(host.activity);
        }
    }
}
