/*
 * FocusRingRenderer posts this after focusing. It zeroes the activity's static focus bounds and
 * broadcasts show_camera_exposure through the application instance.
 */
package app.camera.listener;

import android.content.Intent;

import com.camera.function.main.ui.CameraApplication;
import com.camera.function.main.ui.CameraMainActivity;

public class ResetFocusTask implements Runnable {

	public ResetFocusTask(FocusRingRenderer renderer) {
	}

	public void run() {
		CameraMainActivity.focusLeft = 0.0F;
		CameraMainActivity.focusTop = 0.0F;
		CameraMainActivity.focusRight = 0.0F;
		CameraMainActivity.focusBottom = 0.0F;
		CameraApplication.instance.sendBroadcast(new Intent(
				"show_camera_exposure"));
	}
}
