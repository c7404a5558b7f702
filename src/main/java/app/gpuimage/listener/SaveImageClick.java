/*
 * Debounced click listener that sends a save tap to the activity's onSaveImage. The view binding
 * argument is accepted but not stored.
 */
package app.gpuimage.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import camera.editor.artist.cam.gpuimage.GpuImageActivity;
import camera.editor.artist.cam.gpuimage.GpuImageActivity_ViewBinding;

public class SaveImageClick extends DebouncingOnClickListener {

  public final GpuImageActivity activity;

  public SaveImageClick(GpuImageActivity_ViewBinding view, GpuImageActivity target) {
    this.activity = target;
  }

  /**
   * Called by DebouncingOnClickListener's onClick, so quick double taps start a single save.
   */
  @Override
  public void doClick(View p0) {
    activity.onSaveImage();
  }
}
