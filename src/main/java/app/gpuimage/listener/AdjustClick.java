package app.gpuimage.listener;

import android.view.View;

import c.a.b_2;

import camera.editor.artist.cam.gpuimage.GpuImageActivity;
import camera.editor.artist.cam.gpuimage.GpuImageActivity_ViewBinding;

/**
 * Forwards a click to onGoToAdjust on the activity; the binding argument is not kept.
 */
public class AdjustClick extends b_2 {

  public final GpuImageActivity activity;

  public AdjustClick(GpuImageActivity_ViewBinding binding, GpuImageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void a(View p0) {
    activity.onGoToAdjust();
  }
}
