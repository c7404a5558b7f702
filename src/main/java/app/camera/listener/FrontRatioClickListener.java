/*
 * Logs an analytics event when its preference is clicked. It returns true, so the preference
 * framework treats the click as handled and takes no default action.
 */
package app.camera.listener;

import android.preference.Preference;

import com.umeng.analytics.MobclickAgent;

public class FrontRatioClickListener implements Preference.OnPreferenceClickListener {
    public final CameraPreferenceFragment fragment;

    public FrontRatioClickListener(CameraPreferenceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        MobclickAgent.onEvent(this.fragment.getActivity(), "set_click_forntratio");
        return true;
    }
}
