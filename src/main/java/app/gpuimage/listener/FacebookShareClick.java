/*
 * Share button that sends the current image to the Facebook app through
 * GpuImageActivity.shareToApp. It logs the share choice to analytics, shows a toast when the app
 * is missing, and uses the activity's shared last click time to drop repeated taps.
 */
package app.gpuimage.listener;

import android.view.View;
import android.widget.Toast;

import camera.editor.artist.cam.gpuimage.GpuImageActivity;

import com.umeng.analytics.MobclickAgent;

import me.drakeet.support.toast.ToastCompat;

public class FacebookShareClick implements View.OnClickListener {

  public final GpuImageActivity activity;

  public FacebookShareClick(GpuImageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // ignore clicks within a second of the previous one
    if (System.currentTimeMillis() - GpuImageActivity.getLastClickTime(activity) > 1000) {
      // The analytics event is logged before the install check, so it is recorded even when the
      // app is missing.
      MobclickAgent.onEvent(activity, "gallery_click_share_para", "facebook");
      if (GpuImageActivity.isFacebookInstalled(activity)) {
        GpuImageActivity.shareToApp(activity, "com.facebook.katana");
      } else {
        try {
          ToastCompat.makeText(activity, "You have not installed this app",
              Toast.LENGTH_LONG).show();
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
      // The stamp is updated on both branches, so a tap that ends in the "not installed" toast
      // also blocks taps for the next second.
      GpuImageActivity.setLastClickTime(activity, System.currentTimeMillis());
    }
  }
}
