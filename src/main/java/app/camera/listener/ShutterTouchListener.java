/*
 * Swaps effects while the shutter is held: a press applies the default effect and swaps the
 * gallery button image, and a release or cancel restores the effect state and the first image.
 */
package app.camera.listener;

import android.view.MotionEvent;
import android.view.View;

import com.camera.function.main.ui.CameraMainActivity;

public class ShutterTouchListener implements View.OnTouchListener {
	public final CameraMainActivity activity;

	public ShutterTouchListener(CameraMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			CameraMainActivity.applyDefaultEffect(activity);
			CameraMainActivity.getGalleryButton(activity).setImageResource(
					2131231142);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			CameraMainActivity.restoreEffectState(activity);
			CameraMainActivity.getGalleryButton(activity).setImageResource(
					2131231139);
			break;
		}
		// Returning true consumes every event, so the release still reaches this listener and the
		// view's own click handling never runs.
		return true;
	}
}
