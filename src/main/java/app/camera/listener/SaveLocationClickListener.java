/*
 * Logs an analytics event and shows a settings dialog fragment tagged "FOLDER_FRAGMENT". It
 * returns true so the preference performs no default action.
 */
package app.camera.listener;

import android.preference.Preference;

import com.umeng.analytics.MobclickAgent;

public class SaveLocationClickListener implements Preference.OnPreferenceClickListener {
    public final CameraPreferenceFragment fragment;

    public SaveLocationClickListener(CameraPreferenceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        MobclickAgent.onEvent(this.fragment.getActivity(), "set_click_savelocation");
        // A new dialog fragment is created on every click.
        new CameraPreferenceFragment.SettingsDialogFragment().show(this.fragment.getFragmentManager(), "FOLDER_FRAGMENT");
        return true;
    }
}
