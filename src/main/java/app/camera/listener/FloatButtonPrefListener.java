/*
 * Logs an analytics event for the float-button preference being switched on or off, and accepts
 * every change by returning true.
 */
package app.camera.listener;

import android.preference.Preference;

import com.umeng.analytics.MobclickAgent;

public class FloatButtonPrefListener implements Preference.OnPreferenceChangeListener {

    public final CameraPreferenceFragment fragment;

    public FloatButtonPrefListener(CameraPreferenceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object o) {
        // The new value is cast and unboxed as a Boolean, so a null or non-Boolean value throws
        // here.
        if (((Boolean) o).booleanValue()) {
            MobclickAgent.onEvent(this.fragment.getActivity(), "set_click_floatbutton_on");
            return true;
        }
        MobclickAgent.onEvent(this.fragment.getActivity(), "set_click_floatbutton_off");
        return true;
    }
}
