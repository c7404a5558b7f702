/*
 * Turns user changes to a seek bar's progress into a 0–255 alpha for the shape fragment's frame
 * view, and echoes the progress into the fragment's label when it has one.
 */
package app.crop;

import android.widget.SeekBar;

public class AlphaSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final ShapeFrameFragment alphaFragment;

    public AlphaSeekBarChangeListener(ShapeFrameFragment alphaFragment) {
        this.alphaFragment = alphaFragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            if (alphaFragment.label != null) {
                alphaFragment.label.setText(String.valueOf(progress));
            }
            // Scales progress by 2.55: 100 gives 255, and 50 gives 127.5, which the int cast
            // truncates to 127.
            float v = progress * 255 * 0.01f;
            ShapeFrameFragment.getFrameView(alphaFragment).setFrameAlpha((int) v);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
