/*
 * Drives filter intensity from a SeekBar. Each progress change sets the GL view's intensity live
 * and updates a percentage label. Releasing the slider hides the label and asks the view for its
 * result bitmap, which IntensityBitmapCallback stores in the activity.
 */
package app.gpuimage.listener;

import android.view.View;
import android.widget.SeekBar;

import camera.editor.artist.cam.gpuimage.GpuImageActivity;

public class IntensitySeekListener implements SeekBar.OnSeekBarChangeListener {

  public final GpuImageActivity activity;

  public IntensitySeekListener(GpuImageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    // Progress maps to a 0 to 1 intensity by dividing by 100: for example, 60 gives 0.6 and 100
    // gives 1.0.
    GpuImageActivity.getImageView(activity)
        .setFilterIntensity((float) progress / 100);
    // The label is made visible for every value except 100 and 60. At those two values it keeps
    // whatever visibility it already had.
    if (progress != 100 && progress != 60) {
      activity.stylize_alpha_txt.setVisibility(View.VISIBLE);
    }
    // The text is only refreshed for 1 to 100, so moving to 0 leaves the previous percentage
    // showing.
    if (progress > 0 && progress <= 100) {
      activity.stylize_alpha_txt.setText(String.valueOf(progress) + "%");
    }
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {

  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {
    activity.stylize_alpha_txt.setVisibility(View.GONE);
    // The result is read only when the drag ends, not on every change.
    GpuImageActivity.getImageView(activity).getResultBitmap(new IntensityBitmapCallback(this));
  }
}
