/*
 * Runnable that resets the burst state to 0 and hides the flip-back image, only while the
 * activity's timer task is non-null. The PreviewRefreshTask holder only supplies the activity.
 */
package app.camera.listener;

import android.view.View;

import com.camera.function.main.ui.CameraMainActivity;

public class HideViewTask implements Runnable {
	public final CameraMainActivity.PreviewRefreshTask holder;

	public HideViewTask(CameraMainActivity.PreviewRefreshTask holder) {
		this.holder = holder;
	}

	public void run() {
		if (CameraMainActivity.getTimerTask(holder.activity) != null) {
			CameraMainActivity.setBurstState(holder.activity, 0);
			CameraMainActivity.getFlipBackImage(holder.activity).setVisibility(View.INVISIBLE);
		}
	}
}
