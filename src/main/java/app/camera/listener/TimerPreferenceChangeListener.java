/*
 * Runs when the timer preference changes, before the new value is stored.
 */
package app.camera.listener;

import android.preference.Preference;

import camera.editor.artist.cam.R;

import app.analytics.AnalyticsHelper;

// Shows the chosen timer value with its unit as summary and logs the choice.
public class TimerPreferenceChangeListener implements Preference.OnPreferenceChangeListener {
    public final CameraPreferenceFragment settingsFragment;

    public TimerPreferenceChangeListener(CameraPreferenceFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        String stringValue = newValue.toString();
        if (stringValue != null) {
            // The summary is the value followed by the localized unit string; for "3" it reads 3
            // and then that unit.
            preference.setSummary(AnalyticsHelper.buildLabel(stringValue)
                    .append(settingsFragment.getResources().getString(R.string.timer_pref_unit)).toString());

            // The event parameter appends "S" to the value, so "3" is logged as "3S".
            CommonUtils.logEvent(
                settingsFragment.getActivity(), "set_click_timer_para", (stringValue + "S"));
        }
        // Returning true lets the preference store the new value.
        return true;
    }
}
