/*
 * Logs an on or off analytics event whenever the mirror preference changes, using the fragment's
 * activity as context, and returns true in both branches so the new value is accepted.
 */
package app.camera.listener;

import android.preference.Preference;

import com.umeng.analytics.MobclickAgent;

public class MirrorPreferenceListener implements Preference.OnPreferenceChangeListener {
    public final CameraPreferenceFragment fragment;

    public MirrorPreferenceListener(CameraPreferenceFragment cameraPreferenceFragment) {
        this.fragment = cameraPreferenceFragment;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object obj) {
        // The value is cast to Boolean, so this listener suits only a boolean preference; a null
        // or non-Boolean value would throw here.
        if (((Boolean) obj).booleanValue()) {
            MobclickAgent.onEvent(this.fragment.getActivity(), "set_click_mirror_on");
            return true;
        }
        MobclickAgent.onEvent(this.fragment.getActivity(), "set_click_mirror_off");
        return true;
    }
}
