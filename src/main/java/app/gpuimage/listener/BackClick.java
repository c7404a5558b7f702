package app.gpuimage.listener;

import android.view.View;

import c.a.b_2;

import camera.editor.artist.cam.gpuimage.GpuImageActivity;
import camera.editor.artist.cam.gpuimage.GpuImageActivity_ViewBinding;

/**
 * Forwards a click to onFinishBack on the activity; only the activity argument is kept.
 */
public class BackClick extends b_2 {

  public final GpuImageActivity activity;

  public BackClick(GpuImageActivity_ViewBinding view, GpuImageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void a(View p0) {
    activity.onFinishBack();
  }
}
