/*
 * Logs an analytics event when the timer setting is tapped and returns true, marking the click as
 * handled, unlike the other settings listeners here, which return false.
 */
package app.camera.listener;

import android.preference.Preference;

import com.umeng.analytics.MobclickAgent;

public class TimerPreferenceClickListener implements Preference.OnPreferenceClickListener {
    public final CameraPreferenceFragment settings;

    public TimerPreferenceClickListener(CameraPreferenceFragment fragment) {
        this.settings = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        MobclickAgent.onEvent(settings.getActivity(), "set_click_timer");
        return true;
    }
}
