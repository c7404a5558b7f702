/*
 * Debounced click listener that sends a tap to the activity's onFinishBack. The binding argument
 * is accepted but not stored; only the activity is kept.
 */
package app.gpuimage.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import camera.editor.artist.cam.gpuimage.GpuImageActivity;
import camera.editor.artist.cam.gpuimage.GpuImageActivity_ViewBinding;

public class BackClick extends DebouncingOnClickListener {

  public final GpuImageActivity activity;

  public BackClick(GpuImageActivity_ViewBinding view, GpuImageActivity activity) {
    this.activity = activity;
  }

  /**
   * DebouncingOnClickListener calls this from onClick, so repeated fast taps reach onFinishBack
   * once.
   */
  @Override
  public void doClick(View p0) {
    activity.onFinishBack();
  }
}
