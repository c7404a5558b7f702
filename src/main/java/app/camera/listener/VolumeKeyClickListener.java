/*
 * Logs the "set_click_volumekey" analytics event whenever the volume-key preference is clicked.
 */
package app.camera.listener;

import android.preference.Preference;

import com.umeng.analytics.MobclickAgent;

public class VolumeKeyClickListener implements Preference.OnPreferenceClickListener {
   public final CameraPreferenceFragment fragment;
   
   public VolumeKeyClickListener(CameraPreferenceFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public boolean onPreferenceClick(Preference preference) {
      MobclickAgent.onEvent(this.fragment.getActivity(), "set_click_volumekey");
      // Returning true reports the click as handled.
      return true;
   }
}
