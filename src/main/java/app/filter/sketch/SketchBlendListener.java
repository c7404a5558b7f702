/*
 * Seek bar listener that writes the bar's progress into the fragment's SketchFilter as its blend
 * value and then reruns the filter task.
 */
package app.filter.sketch;

import android.widget.SeekBar;

import app.filter2.FilterTask;

public class SketchBlendListener implements SeekBar.OnSeekBarChangeListener {
    public final SketchFragment fragment;

    public SketchBlendListener(SketchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        final SketchFilter filter = SketchFragment.getFilter(this.fragment);
        final FilterTask task = SketchFragment.getActivity(this.fragment);

        // This fires on every progress step, so a drag reruns the task many times; touch start and
        // stop do nothing.
        filter.blend = progress;
        task.execute();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
