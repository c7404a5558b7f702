/*
 * Preference click handler for the feedback entry: it logs the "set_click_feedback" analytics
 * event and then starts CameraFeedBackMoreActivity.
 */
package app.about;

import android.content.Intent;
import android.preference.Preference;

import com.camera.function.main.feedback.CameraFeedBackMoreActivity;

import com.umeng.analytics.MobclickAgent;

class FeedbackClickListener implements Preference.OnPreferenceClickListener {
    private final AboutFragment fragment;

    FeedbackClickListener(AboutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        MobclickAgent.onEvent(fragment.getActivity(), "set_click_feedback");
        long currentTimeMills = System.currentTimeMillis();
        fragment.startActivity(new Intent(fragment.getActivity(), CameraFeedBackMoreActivity.class));
        // Returning false means the click is not reported as handled, so the preference's default
        // click handling still runs.
        return false;
    }
}
