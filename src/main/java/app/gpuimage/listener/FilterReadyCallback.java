/*
 * Surface created callback that loads the activity's bitmap into the GL image view and applies the
 * stored filter config. It does the same work as FilterConfigCallback.
 */
package app.gpuimage.listener;

import android.widget.Toast;

import camera.editor.artist.cam.gpuimage.GpuImageActivity;

import org.wysaid.view.ImageGLSurfaceView;

public class FilterReadyCallback implements ImageGLSurfaceView.OnSurfaceCreatedCallback {

  public final GpuImageActivity activity;

  public FilterReadyCallback(GpuImageActivity target) {
    this.activity = target;
  }

  @Override
  public void surfaceCreated() {
    // Both calls need a bitmap; when it is null the view is left untouched and a toast is shown.
    if (GpuImageActivity.getBitmap(activity) != null) {
      GpuImageActivity.getImageView(activity).setImageBitmap(GpuImageActivity.getBitmap(activity));
      GpuImageActivity.getImageView(
          activity).setFilterWithConfig(GpuImageActivity.getFilterConfig(activity));
    } else {
      Toast.makeText(activity, "Image is empty", Toast.LENGTH_SHORT).show();
    }
  }
}
