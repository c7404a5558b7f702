/*
 * Records each switch of the focus-then-shoot setting as an on or off analytics event, sent
 * through the fragment's activity.
 */
package app.camera.listener;

import android.preference.Preference;

import com.umeng.analytics.MobclickAgent;

/** Logs focus-then-shoot being turned on or off; the change is always accepted. */
public class PhotoFocusShootChangeListener implements Preference.OnPreferenceChangeListener {
    public final CameraPreferenceFragment fragment;

    public PhotoFocusShootChangeListener(CameraPreferenceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // newValue must be a Boolean: any other type throws ClassCastException, and null throws on
        // unboxing, before the event is sent.
        MobclickAgent.onEvent(this.fragment.getActivity(), ((Boolean) newValue) ? "set_click_focusshoot_on" : "set_click_focusshoot_off");
        return true;
    }
}
