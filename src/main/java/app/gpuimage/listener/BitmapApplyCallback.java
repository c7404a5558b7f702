/*
 * Receives the rendered result bitmap from the ImageGLSurfaceView and stores it as the activity's
 * current bitmap through GpuImageActivity.setBitmap.
 */
package app.gpuimage.listener;

import android.graphics.Bitmap;
import android.widget.Toast;

import camera.editor.artist.cam.gpuimage.GpuImageActivity;

import org.wysaid.view.ImageGLSurfaceView;

/**
 * 更新照片的bitmap
 */
public class BitmapApplyCallback implements ImageGLSurfaceView.QueryResultBitmapCallback {

  public final GpuImageActivity activity;

  public BitmapApplyCallback(GpuImageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void get(Bitmap bmp) {
    // A null result leaves the activity's bitmap as it was and only shows a short toast.
    if (bmp != null) {
      GpuImageActivity.setBitmap(activity, Bitmap.createBitmap(bmp));
    } else {
      Toast.makeText(activity, "bmp is null", Toast.LENGTH_SHORT).show();
    }
  }
}
