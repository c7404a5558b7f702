/*
 * Reads the seek bar only when the finger lifts. In AUTO_CLEAR action the value becomes the draw
 * view's tolerance; in any other action it becomes the stroke width.
 */
package app.cutout.ui;

import android.widget.SeekBar;

import com.jalrevik.CutOutActivity;
import com.jalrevik.DrawView;

/**
 * Applies the seek bar's value when tracking stops: tolerance in auto-clear mode, stroke width otherwise.
 */
public class SizeSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final CutOutActivity activity;

    public SizeSeekBarListener(CutOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (CutOutActivity.getDrawView(activity).getAction() == DrawView.DrawViewAction.AUTO_CLEAR) {
            // A progress of 0 is replaced by a tolerance of 5.
            if (seekBar.getProgress() == 0) {
                CutOutActivity.getDrawView(activity).setTolerance(5.0F);
            } else {
                // Converting to float makes the exact compare with 120.0F below work, because
                // small ints convert to float exactly.
                float progress = seekBar.getProgress();
                // Only 120 is remapped, and it jumps to 300: for example, 60 gives 60 but 120
                // gives 300.
                if (progress == 120.0F) {
                    CutOutActivity.getDrawView(activity).setTolerance(300.0F);
                } else {
                    CutOutActivity.getDrawView(activity).setTolerance(progress);
                }
            }
        } else {
            // As with tolerance, 0 becomes a width of 5, and other values pass through unchanged.
            if (seekBar.getProgress() == 0) {
                CutOutActivity.getDrawView(activity).setStrokeWidth(5);
            } else {
                CutOutActivity.getDrawView(activity).setStrokeWidth(seekBar.getProgress());
            }
        }
    }
}
