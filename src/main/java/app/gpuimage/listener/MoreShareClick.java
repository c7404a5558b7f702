/*
 * "More" share button that hands the image to ImageUtils.shareImage instead of a specific app. It
 * only works after an image has been saved; until then it shows a localized "not saved yet" toast.
 * Like the other share buttons, it is guarded by the activity's one-second last click time.
 */
package app.gpuimage.listener;

import android.view.View;
import android.widget.Toast;

import camera.editor.artist.cam.R;
import camera.editor.artist.cam.gpuimage.GpuImageActivity;

import com.umeng.analytics.MobclickAgent;

import app.render.ImageUtils;

import me.drakeet.support.toast.ToastCompat;

public class MoreShareClick implements View.OnClickListener {

  public final GpuImageActivity activity;

  public MoreShareClick(GpuImageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // ignore clicks within a second of the previous one
    if (System.currentTimeMillis() - GpuImageActivity.getLastClickTime(activity) > 1000) {
      MobclickAgent.onEvent(activity, "gallery_click_share_para", "more");
      // The saved image only gates the share; the image actually passed on comes from
      // getImageToShare.
      if (GpuImageActivity.getSavedImage(activity) != null) {
        // Exceptions from sharing are printed and swallowed, so the click still goes on to update
        // the last click time.
        try {
          ImageUtils.shareImage(GpuImageActivity.getImageToShare(activity),
              activity);
        } catch (Exception e) {
          e.printStackTrace();
        }
      } else {
        try {
          ToastCompat.makeText(activity, activity.getResources()
              .getString(R.string.save_image_not_yet_text), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
      // This also runs after a failed share or the not-saved toast, so the next second of taps is
      // ignored.
      GpuImageActivity.setLastClickTime(activity, System.currentTimeMillis());
    }
  }
}
