/*
 * Runnable that resets the burst state to 0 and hides the flip-back image, only while the
 * activity's timer task is non-null. The RatioUpdateTask holder only supplies the activity.
 */
package app.camera.listener;

import android.view.View;

import com.camera.function.main.ui.CameraMainActivity;

public class HideTipTask implements Runnable {
	public final CameraMainActivity.RatioUpdateTask holder;

	public HideTipTask(CameraMainActivity.RatioUpdateTask holder) {
		this.holder = holder;
	}

	public void run() {
		if (CameraMainActivity.getTimerTask(holder.activity) != null) {
			CameraMainActivity.setBurstState(holder.activity, 0);
			CameraMainActivity.getFlipBackImage(holder.activity).setVisibility(View.INVISIBLE);
		}
	}
}
