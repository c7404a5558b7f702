/*
 * Logs an analytics event when the rear-camera ratio preference is clicked, and returns true to
 * mark the click handled so the preference's default click handling does not run.
 */
package app.camera.listener;

import android.preference.Preference;

import com.umeng.analytics.MobclickAgent;

public class RearRatioPrefListener implements Preference.OnPreferenceClickListener {
    public final CameraPreferenceFragment fragment;

    public RearRatioPrefListener(CameraPreferenceFragment cameraPreferenceFragment) {
        this.fragment = cameraPreferenceFragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        MobclickAgent.onEvent(this.fragment.getActivity(), "set_click_rearratio");
        return true;
    }
}
