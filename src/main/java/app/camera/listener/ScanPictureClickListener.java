/*
 * On click, prepares the activity for the gallery, releases the capture and opens the gallery.
 * This order means the capture is released before the gallery opens.
 */
package app.camera.listener;

import android.preference.PreferenceManager;
import android.view.View;

import com.camera.function.main.ui.CameraMainActivity;
import com.umeng.analytics.MobclickAgent;

public class ScanPictureClickListener implements View.OnClickListener {
   public final CameraMainActivity activity;
   
   public ScanPictureClickListener(CameraMainActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      CameraMainActivity.prepareForGallery(this.activity);
      CameraMainActivity.releaseCapture(this.activity);
      CameraMainActivity.openGallery(this.activity);
      // The new-user event is logged only while new_user_statistics is true; a missing key counts
      // as true.
      if(PreferenceManager.getDefaultSharedPreferences(this.activity).getBoolean("new_user_statistics", true)) {
         MobclickAgent.onEvent(this.activity, "newuser_operation_para", "scan-picture");
      }

   }
}
