/*
 * Drives press-and-hold recording on the main camera screen through two message codes. Message 275
 * starts a recording when isKa is true and a camera proxy exists; when isKa is false, it shows a
 * shutter-timeout message and resets instead. Message 274 is a progress tick: more than 11 seconds
 * after the stored start time it ends the recording, and before that it advances the progress
 * display. Both codes write the shared flags CameraApplication.isOffline and isFirstLaunch.
 */
package app.camera.listener;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import camera.editor.artist.cam.R;
import com.camera.function.main.ui.CameraApplication;
import com.camera.function.main.ui.CameraMainActivity;

import app.analytics.AnalyticsHelper;

public class RecordHandler extends Handler {

    public final CameraMainActivity activity;

    public RecordHandler(CameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == 274) {
            // A tick 11 001 ms after the start ends the recording, while one at 10 500 ms advances
            // the progress instead.
            if (System.currentTimeMillis() - CameraMainActivity.getStartTime(activity) > 11000) {
                CameraApplication.isFirstLaunch = false;
                CameraMainActivity.resetRecording(activity);
                CameraMainActivity.callMb(activity);
                CameraMainActivity.refreshMask(activity);
                // The recording stops and handleCb runs only when a camera proxy exists. Otherwise
                // the reset above is all that happens.
                if (CameraMainActivity.getCameraProxy(activity) != null) {
                    CameraMainActivity.getCameraProxy(activity).onShutterEnd();
                    CameraMainActivity.handleCb(activity);
                    return;
                }
                return;
            }
            // After the progress advances, any 274 messages still queued on the activity's handler
            // are dropped.
            CameraMainActivity.advanceProgress(activity);
            CameraMainActivity.getMessageHandler(activity).removeMessages(274);
        } else if (message.what == 275) {
            CameraApplication.isOffline = true;
            CameraApplication.isFirstLaunch = true;
            // When isKa is false, the code below the block runs instead: the timeout message is
            // applied, both flags are cleared again and recording state is reset.
            if (CameraMainActivity.isKa(activity)) {
                if (CameraMainActivity.getFlashController(activity) != null) {
                    // The flash controller's flashMode becomes a new ResultCallback bound to this
                    // handler before the shutter starts.
                    CameraMainActivity.getFlashController(activity).flashMode = new ResultCallback(this);
                }
                if (CameraMainActivity.getCameraProxy(activity) != null) {
                    // The pattern waits 20 ms and then vibrates for 250 ms; -1 means the pattern
                    // does not repeat.
                    CameraMainActivity.getVibrator(activity).vibrate(new long[]{20, 250}, -1);
                    CameraMainActivity.getCameraOverlayLayout(activity).setVisibility(View.GONE);
                    CameraMainActivity.getProgressBar(activity).setVisibility(View.VISIBLE);
                    // The current time is stored as the last shot time just before onShutterStart.
                    CameraMainActivity.setLastShotTime(activity, System.currentTimeMillis());
                    CameraMainActivity.getCameraProxy(activity).onShutterStart();
                    CameraMainActivity.handleDb(activity);
                    CameraMainActivity.scheduleNcTask(activity);
                    AnalyticsHelper.logEvent(activity, "is_long_press_record", true);
                    return;
                }
                return;
            }
            CameraMainActivity.applyLookup(activity, activity.getString(R.string.click_shutter_timeout));
            CameraApplication.isOffline = false;
            CameraApplication.isFirstLaunch = false;
            CameraMainActivity.resetRecording(activity);
        }
    }
}
