/*
 * Logs an on or off analytics event whenever the sound preference changes, using the fragment's
 * activity as context, and returns true in both branches so the new value is accepted.
 */
package app.camera.listener;

import android.preference.Preference;

import com.umeng.analytics.MobclickAgent;

public class SoundPreferenceListener implements Preference.OnPreferenceChangeListener {
    public final CameraPreferenceFragment fragment;

    public SoundPreferenceListener(CameraPreferenceFragment cameraPreferenceFragment) {
        this.fragment = cameraPreferenceFragment;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object obj) {
        // Casting to Boolean means only a boolean preference fits; a null or non-Boolean value
        // would throw here.
        if (((Boolean) obj).booleanValue()) {
            MobclickAgent.onEvent(this.fragment.getActivity(), "set_click_sound_on");
            return true;
        }
        MobclickAgent.onEvent(this.fragment.getActivity(), "set_click_sound_off");
        return true;
    }
}
