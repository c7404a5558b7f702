/*
 * Handles the rendered bitmap when the user saves. It writes the bitmap to a file and asks the
 * media scanner to index it. On Android Q and later it also copies the image into a DCIM album.
 * Finally it opens ShareActivity with the path of the saved result and logs the filter name.
 * IOExceptions show a "save failed" toast; a null bitmap shows "bmp is null".
 */
package app.gpuimage.listener;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import base.util.ScreenUtils;

import camera.editor.artist.cam.R;
import camera.editor.artist.cam.gpuimage.GpuImageActivity;

import com.base.common.ShareActivity;
import com.umeng.analytics.MobclickAgent;

import app.camera.listener.EventLogger;
import app.util.DisplayHelper;

import bitmaputil.BitmapUtils;

import java.io.File;
import java.io.IOException;

import org.wysaid.view.ImageGLSurfaceView;

/**
 * Saved image
 */
public class SaveBitmapCallback implements ImageGLSurfaceView.QueryResultBitmapCallback {

  public final GpuImageActivity activity;

  public SaveBitmapCallback(GpuImageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void get(Bitmap bmp) {
    if (bmp != null) {
      try {
        // On Q and later the target is the activity's image path, so the original file is written
        // over. Older versions get a new file in the save folder, named by
        // EventLogger.createPhotoFileName.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
          GpuImageActivity.setSaveFile(activity, new File(GpuImageActivity.getImagePath(activity)));
        } else {
          GpuImageActivity.setSaveFile(activity,
              GpuImageActivity.getSaveFolder(activity)
                  .createFile(EventLogger.createPhotoFileName()));
        }
        // savePath is the path reported by BitmapUtils.saveBitmap, and it is what the scanner
        // broadcast below uses.
        String savePath = BitmapUtils.saveBitmap(activity,
            GpuImageActivity.getSaveFile(activity), bmp);
        String save_get_bmp = "save_get_bmp: " + bmp + ",," + savePath;
        activity.sendBroadcast(
            new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + savePath)));
        // On Q and later, savePath is replaced by a DCIM path built from a freshly generated file
        // name. saveToAlbum is given the same name and album, so the path sent to ShareActivity
        // matches the album copy, for example DCIM/Camera/<name> on Xiaomi devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
          if (DisplayHelper.isXiaomi()) {
            String photoFileName = EventLogger.createPhotoFileName();
            String albumName = "Camera";
            savePath = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM) + File.separator
                + albumName + File.separator
                + photoFileName;
            ScreenUtils.saveToAlbum(activity, GpuImageActivity.getImagePath(activity),
                photoFileName, albumName);
          } else {
            // Devices that are not Xiaomi use the app's own album folder under DCIM instead of
            // "Camera".
            String photoFileName = EventLogger.createPhotoFileName();
            String albumName = "Artist Cam Editor";
            savePath = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM) + File.separator
                + albumName + File.separator
                + photoFileName;
            ScreenUtils.saveToAlbum(activity, GpuImageActivity.getImagePath(activity),
                photoFileName, albumName);
          }
        }
        // ShareActivity gets the final savePath: the written file before Q, the album copy path
        // from Q on.
        Intent share_intent = new Intent(activity, ShareActivity.class);
        share_intent.putExtra("extra_output", savePath);
        activity.startActivity(share_intent);
        activity.overridePendingTransition(R.anim.x_activity_slide_open_up_buttom,
            R.anim.x_activity_slide_close_up_buttom);
        // The analytics event is sent after the share screen starts, and it carries the current
        // filter name.
        MobclickAgent.onEvent(activity, "artfilter_click_save_param",
            GpuImageActivity.getFilterName(activity));
      } catch (IOException e) {
        e.printStackTrace();
        Toast.makeText(activity, "save failed", Toast.LENGTH_SHORT).show();
      }
    } else {
      Toast.makeText(activity, "bmp is null", Toast.LENGTH_SHORT).show();
    }
  }
}
