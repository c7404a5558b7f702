/*
 * Reacts to a change of the volume-key preference. Each of the four known values sets the
 * preference summary from a string resource and logs a readable label under
 * "set_click_volumekey_para". Any other value leaves the summary unchanged and logs nothing.
 */
package app.camera.listener;

import android.preference.Preference;

import app.analytics.AnalyticsHelper;

public class VolumeKeyChangeListener implements Preference.OnPreferenceChangeListener {
   public final CameraPreferenceFragment fragment;

   public VolumeKeyChangeListener(CameraPreferenceFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public boolean onPreferenceChange(Preference preference, Object newValue) {
      String value = newValue.toString();
      if(value != null) {
         if(value.equals("volume_take_pictures")) {
            AnalyticsHelper.setSummaryRes(this.fragment, 2131689847, preference);
            CommonUtils.logEvent(this.fragment.getActivity(), "set_click_volumekey_para", "Take pictures");
         } else if(value.equals("volume_record_video")) {
            AnalyticsHelper.setSummaryRes(this.fragment, 2131689822, preference);
            CommonUtils.logEvent(this.fragment.getActivity(), "set_click_volumekey_para", "Record video");
         } else if(value.equals("volume_zoom")) {
            AnalyticsHelper.setSummaryRes(this.fragment, 2131689855, preference);
            CommonUtils.logEvent(this.fragment.getActivity(), "set_click_volumekey_para", "Zoom");
         } else if(value.equals("volume_system_volume")) {
            AnalyticsHelper.setSummaryRes(this.fragment, 2131689846, preference);
            CommonUtils.logEvent(this.fragment.getActivity(), "set_click_volumekey_para", "System volume");
         }
      }

      // Returning true lets the preference store the new value even when no branch matched.
      return true;
   }
}
