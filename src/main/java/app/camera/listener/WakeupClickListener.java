/*
 * Wakes the camera screen on click. It restarts the camera wrapper if a camera proxy and wrapper
 * exist, hides the wake-up view, cancels pending message 273 on the wake handler, stores the click
 * time as the action time and logs an analytics event.
 */
package app.camera.listener;

import android.view.View;

import com.camera.function.main.ui.CameraMainActivity;
import com.umeng.analytics.MobclickAgent;

import app.camera.control.CameraManager;

public class WakeupClickListener implements View.OnClickListener {

    public final CameraMainActivity activity;

    public WakeupClickListener(CameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (CameraMainActivity.getCameraProxy(this.activity) != null) {
            CameraManager v2Camera = CameraMainActivity.getCameraProxy(this.activity).cameraWrapper;
            if (v2Camera != null) {
                v2Camera.restart();
            }
        }
        CameraMainActivity.getWakeupView(this.activity).setVisibility(View.GONE);
        // Removing queued 273 messages means that none posted before this click is handled.
        CameraMainActivity.getWakeHandler(this.activity).removeMessages(273);
        CameraMainActivity.setActionTime(this.activity, System.currentTimeMillis());
        MobclickAgent.onEvent(this.activity, "main_click_wakeup");
    }
}
