/*
 * Preference click handler for the camera settings screen that does nothing but record an
 * analytics event for the default-camera entry, using the fragment's activity as context.
 */
package app.camera.listener;

import android.preference.Preference;

import com.umeng.analytics.MobclickAgent;

public class DefaultCamClickListener implements Preference.OnPreferenceClickListener {
    public final CameraPreferenceFragment settingsFragment;

    public DefaultCamClickListener(CameraPreferenceFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        MobclickAgent.onEvent(settingsFragment.getActivity(), "set_click_defaultcam");
        // Returning true marks the click as handled.
        return true;
    }
}
