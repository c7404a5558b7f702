/*
 * Seek bar listener that stores the bar's progress as the SketchFilter contrast and then reruns
 * the filter task.
 */
package app.filter.sketch;

import android.widget.SeekBar;

import app.filter2.FilterTask;

public class SketchContrastListener implements SeekBar.OnSeekBarChangeListener {
    public final SketchFragment fragment;

    public SketchContrastListener(SketchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Both objects are looked up through the fragment on each call rather than held by this
        // listener.
        final SketchFilter filter = SketchFragment.getFilter(fragment);
        final FilterTask task = SketchFragment.getActivity(fragment);

        filter.contrast = progress;
        task.execute();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
