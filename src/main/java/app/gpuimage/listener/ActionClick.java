/*
 * Click listener that passes each tap to the static handleActionClick method on the
 * GpuImageActivity it was built with.
 */
package app.gpuimage.listener;

import android.view.View;

import camera.editor.artist.cam.gpuimage.GpuImageActivity;

public class ActionClick implements View.OnClickListener {

  public final GpuImageActivity activity;

  public ActionClick(GpuImageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    GpuImageActivity.handleActionClick(activity);
  }
}
