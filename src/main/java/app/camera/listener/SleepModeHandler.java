/*
 * Handles message 273 for the activity's sleep mode. When the idle check passes, it stops and
 * releases the camera, shows the sleep overlay and logs an analytics event; otherwise it clears
 * queued 273 messages.
 */
package app.camera.listener;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.camera.control.CameraManager;
import com.camera.function.main.ui.CameraMainActivity;
import com.umeng.analytics.MobclickAgent;

public class SleepModeHandler extends Handler {
    public final CameraMainActivity activity;

    public SleepModeHandler(CameraMainActivity cameraMainActivity) {
        activity = cameraMainActivity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what != 273) {
            return;
        }
        // Enters sleep mode once 85 s have passed since the last action
        if (System.currentTimeMillis() - CameraMainActivity.getLastActionTime(activity) > 85000) {
            // Each step checks for null, so a missing proxy, manager or overlay skips only that
            // step.
            if (CameraMainActivity.getCameraProxy(activity) != null) {
                CameraManager cm = CameraMainActivity.getCameraProxy(activity).cameraWrapper;
                if (cm != null) {
                    cm.stopPreview();
                    cm.release();
                }
            }
            if (CameraMainActivity.getSleepOverlay(activity) != null) {
                CameraMainActivity.getSleepOverlay(activity).setVisibility(View.VISIBLE);
            }
            MobclickAgent.onEvent(activity, "enter_sleepmode");
            return;
        }
        // When the idle time is not exceeded, for example 30 s since the last action, pending 273
        // messages are removed from the activity's sleep handler instead.
        CameraMainActivity.getSleepHandler(activity).removeMessages(273);
    }
}
