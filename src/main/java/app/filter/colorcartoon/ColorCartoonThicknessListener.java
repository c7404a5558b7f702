/*
 * Copies each position of the thickness seek bar into the fragment's current ColorCartoonFilter
 * and calls execute on the fragment's FilterTask.
 */
package app.filter.colorcartoon;

import android.widget.SeekBar;

public class ColorCartoonThicknessListener implements SeekBar.OnSeekBarChangeListener {

    public final ColorCartoonFragment fragment;

    public ColorCartoonThicknessListener(ColorCartoonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is ignored, so every drag step and every setProgress call made after attachment
        // triggers execute.
        ColorCartoonFragment.getFilter(fragment).thickness = progress;
        ColorCartoonFragment.getFilterTask(fragment).execute();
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
