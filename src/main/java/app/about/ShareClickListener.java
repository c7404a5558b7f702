/*
 * Preference click handler for the share entry: it logs "set_click_share" on every tap, then opens
 * the share chooser through AboutFragment.onShareClicked.
 */
package app.about;

import android.preference.Preference;

import com.umeng.analytics.MobclickAgent;

class ShareClickListener implements Preference.OnPreferenceClickListener {
    private final AboutFragment fragment;

    ShareClickListener(AboutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        MobclickAgent.onEvent(fragment.getActivity(), "set_click_share");
        long currentTimeMills = System.currentTimeMillis();
        // Skipped when the last accepted click on any guarded About entry was 1000 ms or less ago.
        if (currentTimeMills - fragment.lastClickTime > 1000) {
            AboutFragment.onShareClicked(fragment);
            fragment.lastClickTime = System.currentTimeMillis();
        }
        return false;
    }
}
