/*
 * Preference change handler for the date stamp format. For each known format key, it updates the
 * preference summary, either from a string resource or with a literal pattern, and logs the choice
 * under set_click_datestamp_para. Every return path gives true.
 */
package app.camera.listener;

import android.preference.Preference;

import camera.editor.artist.cam.R;

import app.analytics.AnalyticsHelper;

public class DateFormatPreferenceListener implements Preference.OnPreferenceChangeListener {
    public final CameraPreferenceFragment fragment;

    public DateFormatPreferenceListener(
        final CameraPreferenceFragment fragment
    ) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceChange(final Preference preference,
            final Object newValue) {

        final String stringValue = newValue.toString();
        if (stringValue == null) {
            return true;
        }

        // Values are compared with fixed key strings. A value that matches no branch leaves the
        // summary unchanged and logs nothing, but is still accepted.
        if (stringValue.equals("preference_stamp_dateformat_default")) {
            // The default and none choices take their summaries from string resources through the
            // fragment, and log the labels Default and None.
            AnalyticsHelper.setSummaryFromResource(
                this.fragment,
                R.string.preference_stamp_dateformat_default_summary,
                preference);
            CommonUtils.logEvent(
                this.fragment.getActivity(),
                "set_click_datestamp_para",
                "Default");
        } else if (stringValue.equals("preference_stamp_dateformat_yyyymmdd")) {
            // The three pattern choices show the pattern text as the summary and log that same
            // text. For example, the yyyymmdd key becomes yyyy/mm/dd.
            preference.setSummary("yyyy/mm/dd");
            CommonUtils.logEvent(
                this.fragment.getActivity(),
                "set_click_datestamp_para",
                "yyyy/mm/dd");
        } else if (stringValue.equals("preference_stamp_dateformat_ddmmyyyy")) {
            preference.setSummary("dd/mm/yyyy");
            CommonUtils.logEvent(
                this.fragment.getActivity(),
                "set_click_datestamp_para",
                "dd/mm/yyyy");
        } else if (stringValue.equals("preference_stamp_dateformat_mmddyyyy")) {
            preference.setSummary("mm/dd/yyyy");
            CommonUtils.logEvent(
                this.fragment.getActivity(),
                "set_click_datestamp_para",
                "mm/dd/yyyy");
        } else if (stringValue.equals("preference_stamp_dateformat_none")) {
            AnalyticsHelper.setSummaryFromResource(
                this.fragment,
                R.string.preference_stamp_dateformat_none,
                preference);
            CommonUtils.logEvent(
                this.fragment.getActivity(),
                "set_click_datestamp_para",
                "None");
        }

        // Returning true lets the preference store the new value.
        return true;
    }
}
