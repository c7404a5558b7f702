/*
 * Preference click handler for the version entry that opens this app's store page through
 * AboutFragment.openMarket.
 */
package app.about;

import android.preference.Preference;

class VersionClickListener implements Preference.OnPreferenceClickListener {
    private final AboutFragment fragment;

    VersionClickListener(AboutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {

        // Ignore repeated clicks within one second
        long currentTimeMills = System.currentTimeMillis();
        // lastClickTime is shared with the rate, share and privacy listeners, so an accepted tap
        // on any of them also blocks this one for a second.
        if (currentTimeMills - fragment.lastClickTime > 1000) {
            AboutFragment.openMarket(fragment.getActivity(), fragment.getActivity().getPackageName());
            fragment.lastClickTime = System.currentTimeMillis();
        }

        return false;
    }
}
