/*
 * Copies each position of the threshold seek bar into the fragment's current GrayCartoonFilter and
 * calls execute on the fragment's FilterTask.
 */
package app.filter.graycartoon;

import android.widget.SeekBar;

public class GrayCartoonThresholdListener implements SeekBar.OnSeekBarChangeListener {

    public final GrayCartoonFragment fragment;

    public GrayCartoonThresholdListener(GrayCartoonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is ignored, so every drag step and every setProgress call made after attachment
        // triggers execute.
        GrayCartoonFragment.getFilter(fragment).threshold = progress;
        GrayCartoonFragment.getFilterTask(fragment).execute();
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
