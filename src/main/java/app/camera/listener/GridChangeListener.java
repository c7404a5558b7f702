/*
 * Reacts to a change of the grid preference. Each of the three known values sets the preference
 * summary, from a string resource or the literal "3x3", and logs the choice under
 * "set_click_grid_para". Any other value leaves the summary as it was, and no event is logged.
 */
package app.camera.listener;

import android.preference.Preference;

import app.analytics.AnalyticsHelper;

public class GridChangeListener implements Preference.OnPreferenceChangeListener {
   public final CameraPreferenceFragment fragment;

   public GridChangeListener(CameraPreferenceFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public boolean onPreferenceChange(Preference preference, Object newValue) {
      String value = newValue.toString();
      if(value != null) {
         if(value.equals("preference_grid_none")) {
            AnalyticsHelper.setSummaryRes(this.fragment, 2131689809, preference);
            CommonUtils.logEvent(this.fragment.getActivity(), "set_click_grid_para", "None");
         } else if(value.equals("preference_grid_3x3")) {
            preference.setSummary("3x3");
            CommonUtils.logEvent(this.fragment.getActivity(), "set_click_grid_para", "3x3");
         } else if(value.equals("preference_grid_square")) {
            AnalyticsHelper.setSummaryRes(this.fragment, 2131689841, preference);
            CommonUtils.logEvent(this.fragment.getActivity(), "set_click_grid_para", "Square");
         }
      }

      // Returning true lets the preference store the new value, including values that matched no
      // branch above.
      return true;
   }
}
