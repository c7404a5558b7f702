/*
 * Responds to a settings click by showing the fragment's info dialog, at most once per second.
 */
package app.camera.listener;

import android.preference.Preference;

public class ClearCachePreferenceClickListener implements Preference.OnPreferenceClickListener {
    public final CameraPreferenceFragment settings;

    public ClearCachePreferenceClickListener(CameraPreferenceFragment fragment) {
        this.settings = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Clicks within 1000 ms of the last recorded time are ignored. For example, a click 800 ms
        // after the previous dialog returns early and does not update the time. Returning false
        // leaves the click to the preference's default handling.
        if (System.currentTimeMillis() - CameraPreferenceFragment.getLastShownTime(settings) <= 1000) {
            return false;
        }
        CameraPreferenceFragment.showInfoDialog(settings);
        CameraPreferenceFragment.setLastShownTime(settings, System.currentTimeMillis());
        return false;
    }
}
