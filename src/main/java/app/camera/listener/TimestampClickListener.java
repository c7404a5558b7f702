/*
 * Records the "set_click_timestamp" analytics event against the settings fragment's activity on
 * each click of the preference.
 */
package app.camera.listener;

import android.preference.Preference;

import com.umeng.analytics.MobclickAgent;

public class TimestampClickListener implements Preference.OnPreferenceClickListener {

    public final CameraPreferenceFragment settings;

    public TimestampClickListener(CameraPreferenceFragment cameraPreferenceFragment) {
        this.settings = cameraPreferenceFragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        MobclickAgent.onEvent(settings.getActivity(),"set_click_timestamp");
        // Returning true reports the click to the preference framework as handled.
        return true;
    }
}
