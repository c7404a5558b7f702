/*
 * Runs on the main camera activity's behalf: a message with what 0 posts the activity's hide
 * runnable onto its UI handler, and any other message gets only the base handling.
 */
package app.camera.listener;

import android.os.Handler;
import android.os.Message;

import com.camera.function.main.ui.CameraMainActivity;

public class CameraMainHandler extends Handler {
    public final CameraMainActivity activity;

    public CameraMainHandler(CameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 0) {
            CameraMainActivity.getUiHandler(activity).post(CameraMainActivity.getHideRunnable(activity));
        }
    }
}
