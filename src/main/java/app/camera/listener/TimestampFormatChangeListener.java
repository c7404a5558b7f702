/*
 * Maps the newly chosen time format value to a summary and an analytics label, and sets both
 * through the settings fragment.
 */
package app.camera.listener;

import android.preference.Preference;

import app.analytics.AnalyticsHelper;

public class TimestampFormatChangeListener implements Preference.OnPreferenceChangeListener {

    public final CameraPreferenceFragment settings;
    public TimestampFormatChangeListener(CameraPreferenceFragment cameraPreferenceFragment) {
        this.settings = cameraPreferenceFragment;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object o) {

        // Four values are recognised. For example, "preference_stamp_timeformat_12hour" sets the
        // summary with 2131689779 and logs "12 hour".
        String selectItem = o.toString();
        if (selectItem != null) {
            if (selectItem.equals("preference_stamp_timeformat_default")) {
                AnalyticsHelper.setSummary(settings, 2131689786,preference);
                CommonUtils.logEvent(settings.getActivity(), "set_click_timestamp_para", "Default");
            } else if (selectItem.equals("preference_stamp_timeformat_12hour")) {
                AnalyticsHelper.setSummary(settings, 2131689779,preference);
                CommonUtils.logEvent(settings.getActivity(), "set_click_timestamp_para", "12 hour");
            } else if (selectItem.equals("preference_stamp_timeformat_24hour")) {
                AnalyticsHelper.setSummary(settings, 2131689781,preference);
                CommonUtils.logEvent(settings.getActivity(), "set_click_timestamp_para", "24 hour");
            }else if (selectItem.equals("preference_stamp_timeformat_none")){
                AnalyticsHelper.setSummary(settings, 2131689809,preference);
                CommonUtils.logEvent(settings.getActivity(), "set_click_timestamp_para", "None");
            }
        }
        // Returning true in every case lets the framework store the new value, unrecognised ones
        // included.
        return true;
    }
}
