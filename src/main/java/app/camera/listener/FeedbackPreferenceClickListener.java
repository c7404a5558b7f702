/*
 * Opens the feedback activity from settings, limited to one launch attempt per second through the
 * fragment's last-shown time.
 */
package app.camera.listener;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.preference.Preference;

import camera.editor.artist.cam.R;

public class FeedbackPreferenceClickListener implements Preference.OnPreferenceClickListener {
    public final CameraPreferenceFragment settings;

    public FeedbackPreferenceClickListener(CameraPreferenceFragment fragment) {
        this.settings = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        if (System.currentTimeMillis() - CameraPreferenceFragment.getLastShownTime(settings) <= 1000) {
            return false;
        }
        // The activity is named by a class string, so it is resolved first. It is started with its
        // slide-in animation only when the package manager finds it.
        Intent intent = new Intent().setClassName(settings.getActivity(), "com.camera.function.main.feedback.CameraFeedBackMoreActivity");
        intent.setFlags(67108864);
        ResolveInfo resolve = settings.getActivity().getPackageManager().resolveActivity(intent, 0);
        if (resolve != null) {
            settings.startActivity(intent);
            settings.getActivity().overridePendingTransition(R.anim.feedbackin, 0);
        }
        // The time is recorded even when nothing resolved, so a second tap within 1000 ms is
        // ignored either way.
        CameraPreferenceFragment.setLastShownTime(settings, System.currentTimeMillis());
        return false;
    }
}
