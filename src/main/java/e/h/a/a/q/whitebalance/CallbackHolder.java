/*
 * Handles a tap in the ISO list. pick stores the chosen value under preference_iso, logs it, shows
 * its label on the ISO name and on the value readout, schedules an IsoTask on the readout timer,
 * and then applies the settings to the camera.
 */
package e.h.a.a.q.whitebalance;

import android.content.Context;
import android.view.View;

import com.camera.function.main.ui.CameraMainActivity;

import java.util.List;

import app.camera.listener.IsoEditorCallback;
import app.camera.listener.EventLogger;

/** The ISO panel's list of the camera's ISO values. */
public class CallbackHolder extends ProOptionAdapter {
    public ResultListener listener;

    public interface ResultListener {
    }

    public CallbackHolder(Context context, List<String> values) {
        super(context, values, "preference_iso", "auto");
    }

    public void setResultListener(ResultListener listener) {
        this.listener = listener;
    }

    /** Stores the ISO, shows it on the ISO name and the readout, and sets it on the camera. */
    @Override
    public void pick(int position) {
        // The listener must be an IsoEditorCallback, set through setResultListener before any tap;
        // another type fails this cast, and a null listener fails on the first field access.
        IsoEditorCallback callback = (IsoEditorCallback) this.listener;
        String value = this.values.get(position);
        callback.editor.putString("preference_iso", value);
        callback.editor.apply();
        EventLogger.logEvent(callback.activity, "pro_click_iso_para", value);
        CameraMainActivity.getModeNameText(callback.activity).setText(label(value));
        CameraMainActivity.getValueText(callback.activity).setText(label(value));
        CameraMainActivity.getValueText(callback.activity).setVisibility(View.VISIBLE);
        callback.activity.scheduleValueTextTimer(callback.activity.new IsoTask(null));
        // This runs last, after apply has already put the new value into the in-memory
        // preferences, so the camera reads the chosen ISO.
        CameraMainActivity.getCameraProxy(callback.activity).applyCameraSettings();
    }
}
