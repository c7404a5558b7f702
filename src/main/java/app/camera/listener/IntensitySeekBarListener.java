/*
 * Maps seek bar progress to filter intensity as (progress + 1) / 10, so progress 0 gives 0.1 and
 * progress 9 gives 1.0. Touch tracking is ignored.
 */
package app.camera.listener;

import android.widget.SeekBar;

import com.camera.function.main.ui.CameraMainActivity;

public class IntensitySeekBarListener implements SeekBar.OnSeekBarChangeListener {
	public final CameraMainActivity activity;

	public IntensitySeekBarListener(CameraMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		int index = progress + 1;
		CameraMainActivity.getFilterController(activity).setIntensity(
				(float) index / 10.0f);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
