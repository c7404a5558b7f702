/*
 * Copies each position of the levels seek bar into the fragment's current OilPaintFilter and calls
 * execute on the fragment's FilterTask.
 */
package app.filter.oilpaint;

import android.widget.SeekBar;

public class OilPaintLevelsListener implements SeekBar.OnSeekBarChangeListener {

    public final OilPaintFragment fragment;

    public OilPaintLevelsListener(OilPaintFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is ignored, so every drag step and every setProgress call made after attachment
        // triggers execute.
        OilPaintFragment.getFilter(fragment).levels = progress;
        OilPaintFragment.getFilterTask(fragment).execute();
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
