/*
 * Logs an on or off analytics event when the sleep-mode preference changes, and accepts every
 * change by returning true from both branches.
 */
package app.camera.listener;

import android.preference.Preference;

import com.umeng.analytics.MobclickAgent;

public class SleepModePrefListener implements Preference.OnPreferenceChangeListener {
    public final CameraPreferenceFragment fragment;

    public SleepModePrefListener(CameraPreferenceFragment cameraPreferenceFragment) {
        this.fragment = cameraPreferenceFragment;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object obj) {
        // The value is unboxed as a Boolean, so a null or any other type throws before an event is
        // logged.
        if (!((Boolean) obj).booleanValue()) {
            MobclickAgent.onEvent(this.fragment.getActivity(), "main_click_sleepmode_off");
            return true;
        }
        MobclickAgent.onEvent(this.fragment.getActivity(), "main_click_sleepmode_on");
        return true;
    }
}
