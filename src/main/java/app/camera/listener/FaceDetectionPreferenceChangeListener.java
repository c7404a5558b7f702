/*
 * Logs an analytics event naming the new on or off value when the face detection preference
 * changes, then returns true so the change is accepted and stored.
 */
package app.camera.listener;

import android.preference.Preference;

import com.umeng.analytics.MobclickAgent;

public class FaceDetectionPreferenceChangeListener implements Preference.OnPreferenceChangeListener {

    public final CameraPreferenceFragment settings;

    public FaceDetectionPreferenceChangeListener(CameraPreferenceFragment settings) {
        this.settings = settings;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object o) {
        // The new value must be a Boolean, because a null fails when unboxed and any other type
        // fails the cast.
        boolean value = (Boolean) o;
        if (value) {
            MobclickAgent.onEvent(settings.getActivity(), "set_click_facedetection_on");
        } else {
            MobclickAgent.onEvent(settings.getActivity(), "set_click_facedetection_off");
        }
        return true;
    }
}
