/*
 * Result bitmap callback for IntensitySeekListener. After the user releases the intensity slider,
 * it stores the filtered bitmap, which now includes the chosen intensity, back into the owner's
 * activity.
 */
package app.gpuimage.listener;

import android.graphics.Bitmap;
import android.widget.Toast;

import camera.editor.artist.cam.gpuimage.GpuImageActivity;

import org.wysaid.view.ImageGLSurfaceView;

/**
 * 强度的数据处理
 */
public class IntensityBitmapCallback implements ImageGLSurfaceView.QueryResultBitmapCallback {

  public final IntensitySeekListener owner;

  public IntensityBitmapCallback(IntensitySeekListener intensitySeekListener) {
    this.owner = intensitySeekListener;
  }

  @Override
  public void get(Bitmap bmp) {
    // On null, the activity keeps its previous bitmap and a toast is shown.
    if (bmp != null) {
      GpuImageActivity.setBitmap(owner.activity, Bitmap.createBitmap(bmp));
    } else {
      Toast.makeText(owner.activity, "bmp is null", Toast.LENGTH_SHORT).show();
    }
  }
}
