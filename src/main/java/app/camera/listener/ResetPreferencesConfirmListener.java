/*
 * Confirming the reset logs an analytics event, erases every key in the default shared preferences
 * and finishes the fragment's activity.
 */
package app.camera.listener;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.umeng.analytics.MobclickAgent;

import app.analytics.AnalyticsHelper;

public class ResetPreferencesConfirmListener implements DialogInterface.OnClickListener {
    public final ResetPreferenceClickListener owner;

    public ResetPreferencesConfirmListener(ResetPreferenceClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MobclickAgent.onEvent(this.owner.fragment.getActivity(), "set_click_reset");
        // clear() followed by apply() removes all entries in one edit that is written in the
        // background. The button index is not checked, so this listener must be attached only to
        // the confirming button.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this.owner.fragment.getActivity()).edit();
        editor.clear();
        editor.apply();
        AnalyticsHelper.a("restart_main_activity", this.owner.fragment.getActivity());
        this.owner.fragment.getActivity().finish();
    }
}
