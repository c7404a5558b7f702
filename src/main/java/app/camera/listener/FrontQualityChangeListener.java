/*
 * Preference change handler for front camera quality. It maps each of the three known quality
 * values to its string resource and passes that resource, with the preference, to
 * AnalyticsHelper.applyQualityPref.
 */
package app.camera.listener;

import android.preference.Preference;

import app.analytics.AnalyticsHelper;

import camera.editor.artist.cam.R;

public class FrontQualityChangeListener implements Preference.OnPreferenceChangeListener {
    public final CameraPreferenceFragment settingsFragment;

    public FrontQualityChangeListener(CameraPreferenceFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        
        // Every path returns true, so the new value is always accepted.
        String stringValue = newValue.toString();
        if (stringValue == null) {
            return true;
        }
        if (stringValue.equals("front_camera_quality_high")) {
            AnalyticsHelper.applyQualityPref(this.settingsFragment, R.string.highquality, preference);
            return true;
        } else if (stringValue.equals("front_camera_quality_medium")) {
            AnalyticsHelper.applyQualityPref(this.settingsFragment, R.string.mediumquality, preference);
            return true;
        } else if (!stringValue.equals("front_camera_quality_low")) {
            return true;
        } else {
            AnalyticsHelper.applyQualityPref(this.settingsFragment, R.string.lowquality, preference);
            return true;
        }
    }
}
