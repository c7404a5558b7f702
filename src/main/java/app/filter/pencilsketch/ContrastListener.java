/*
 * Copies each position of the contrast seek bar into the fragment's current PencilSketchFilter and
 * calls execute on the fragment's FilterTask.
 */
package app.filter.pencilsketch;

import android.widget.SeekBar;

public class ContrastListener implements SeekBar.OnSeekBarChangeListener {

    public final PencilSketchFragment fragment;

    public ContrastListener(PencilSketchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is ignored, so every drag step and every setProgress call made after attachment
        // triggers execute.
        PencilSketchFragment.getFilter(fragment).contrast = progress;
        PencilSketchFragment.getFilterTask(fragment).execute();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        //empty
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        //empty
    }
}
