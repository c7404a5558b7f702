/*
 * Seek bar listener that stores the bar's progress as the WaterColorFilter scale factor and then
 * reruns the filter task.
 */
package app.filter.watercolor;

import android.widget.SeekBar;

import app.filter2.FilterTask;

public class ScaleFactorListener implements SeekBar.OnSeekBarChangeListener {

    public final WaterColorFragment fragment;


    public ScaleFactorListener(WaterColorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        final WaterColorFilter filter = WaterColorFragment.getFilter(fragment);
        final FilterTask task = WaterColorFragment.getActivity(fragment);

        // Each progress step, from a user drag or from code, updates the field and starts a new
        // execute.
        filter.scaleFactor = progress;
        task.execute();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
