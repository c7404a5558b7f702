/*
 * Shares the app when the preference is clicked, at most once per second, measured against the
 * fragment's last-shown time.
 */
package app.camera.listener;

import android.preference.Preference;

public class PreferenceClickListener implements Preference.OnPreferenceClickListener {

    public final CameraPreferenceFragment settings;

    public PreferenceClickListener(CameraPreferenceFragment settings) {
        this.settings = settings;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // A click 500 ms after the last share is ignored, while one at 1200 ms shares and stores
        // the new time.
        if (System.currentTimeMillis() - CameraPreferenceFragment.getLastShownTime(this.settings) > 1000) {
            CameraPreferenceFragment.shareAppOf(settings);
            CameraPreferenceFragment.setLastShownTime(this.settings, System.currentTimeMillis());
        }
        // Returning false lets the preference's default click handling continue.
        return false;
    }
}
