/*
 * Butter Knife style debounced click listener that sends a tap to the activity's onGoToAdjust.
 * Only the activity is kept; the view binding argument is accepted but not stored.
 */
package app.gpuimage.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import camera.editor.artist.cam.gpuimage.GpuImageActivity;
import camera.editor.artist.cam.gpuimage.GpuImageActivity_ViewBinding;

public class AdjustClick extends DebouncingOnClickListener {

  public final GpuImageActivity activity;

  public AdjustClick(GpuImageActivity_ViewBinding binding, GpuImageActivity activity) {
    this.activity = activity;
  }

  /**
   * The base class's onClick calls this method, and it drops taps that arrive before its debounce
   * resets.
   */
  @Override
  public void doClick(View p0) {
    activity.onGoToAdjust();
  }
}
