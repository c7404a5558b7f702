/*
 * Preference click handler for the rate entry: it logs "set_click_rate" on every tap, then shows
 * AboutFragment's store dialog.
 */
package app.about;

import android.preference.Preference;

import com.umeng.analytics.MobclickAgent;

class RateClickListener implements Preference.OnPreferenceClickListener {
    private final AboutFragment fragment;

    RateClickListener(AboutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        MobclickAgent.onEvent(fragment.getActivity(), "set_click_rate");
        long currentTimeMills = System.currentTimeMillis();
        // Skips the dialog when the last accepted click on any guarded About entry was 1000 ms or
        // less ago.
        if (currentTimeMills - fragment.lastClickTime > 1000) {
            AboutFragment.showAboutDialog(this.fragment);
            fragment.lastClickTime = System.currentTimeMillis();
        }
        return false;
    }
}
