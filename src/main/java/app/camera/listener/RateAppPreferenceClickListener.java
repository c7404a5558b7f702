/*
 * Opens the store page for this app's own package name from settings, ignoring clicks that come
 * within one second of the fragment's last recorded time.
 */
package app.camera.listener;

import android.preference.Preference;

public class RateAppPreferenceClickListener implements Preference.OnPreferenceClickListener {
    public final CameraPreferenceFragment settings;

    public RateAppPreferenceClickListener(CameraPreferenceFragment fragment) {
        this.settings = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        if (System.currentTimeMillis() - CameraPreferenceFragment.getLastShownTime(settings) <= 1000) {
            return false;
        }
        CameraPreferenceFragment.openMarketPage(settings.getActivity(),
                settings.getActivity().getPackageName());
        // Recording the time after opening keeps a fast double tap from opening the page twice.
        CameraPreferenceFragment.setLastShownTime(settings, System.currentTimeMillis());
        return false;
    }
}
