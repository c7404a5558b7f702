/*
 * Hides the slide panel when tapped. If the panel is marked visible, the panel and the pager
 * overlay slide up by the panel's height over 200 ms, the scene image is removed from layout and
 * the panel is marked hidden.
 */
package app.camera.listener;

import android.view.View;

import com.camera.function.main.ui.CameraMainActivity;

public class HideBarClickListener implements View.OnClickListener {
	public final CameraMainActivity activity;

	public HideBarClickListener(CameraMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The height is read before the visibility check. Both views move by it relative to their
		// current translation.
		float y = CameraMainActivity.getSlidePanel(activity).getHeight();
		if (!CameraMainActivity.isPanelVisible(activity))
			return;
		CameraMainActivity.getSlidePanel(activity).animate().translationYBy(-y)
				.alpha(1).setDuration(200).start();
		CameraMainActivity.getPagerOverlay(activity).animate()
				.translationYBy(-y).alpha(1).setDuration(200).start();
		CameraMainActivity.getSceneImage(activity).setVisibility(View.GONE);
		CameraMainActivity.setPanelVisible(activity, false);
	}
}
