/*
 * Seek bar listener that stores the bar's progress as the PencilSketchFilter contrast and then
 * reruns the filter task.
 */
package app.filter.pencilsketch2;

import android.widget.SeekBar;

import app.filter2.FilterTask;

public class PencilContrastListener implements SeekBar.OnSeekBarChangeListener {

    public final PencilSketchFragment fragment;

    public PencilContrastListener(PencilSketchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Filter and task are fetched from the fragment on each callback rather than cached, so
        // they follow its current fields.
        final PencilSketchFilter filter = PencilSketchFragment.getFilter(fragment);
        final FilterTask task = PencilSketchFragment.getActivity(fragment);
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
