package app.camera.listener.whitebalance;

import android.content.Context;

import com.camera.function.main.ui.CameraMainActivity;

import java.util.List;

import app.camera.listener.EditorCallback;
import app.camera.listener.EventLogger;
import e.h.a.a.q.whitebalance.ProOptionAdapter;

/** The focus panel's list of the camera's focus modes ("focus_mode_auto"... shown as "Auto"). */
public class WhiteBalanceSelector extends ProOptionAdapter {
    public Callback listener;

    public interface Callback {
    }

    public WhiteBalanceSelector(Context context, List<String> values) {
        super(context, values, "preference_focus_mode", "focus_mode_auto");
    }

    public void setCallback(Callback listener) {
        this.listener = listener;
    }

    /** Drops the 11-character prefix "focus_mode_", as the focus button's readout does. */
    @Override
    public String label(String value) {
        return super.label(value.substring(11));
    }

    /** Stores the focus mode, shows it on the focus name and the readout, and sets it on the camera. */
    @Override
    public void pick(int position) {
        EditorCallback callback = (EditorCallback) this.listener;
        String value = this.values.get(position);
        callback.editor.putString("preference_focus_mode", value);
        callback.editor.apply();
        EventLogger.logEvent(callback.activity, "pro_click_focus_para", value);
        CameraMainActivity.getFocusNameText(callback.activity).setText(label(value));
        CameraMainActivity.getFocusModeLabel(callback.activity).setText(label(value));
        callback.activity.scheduleHideTask(callback.activity.new DelayedUiTask(null));
        CameraMainActivity.getCameraProxy(callback.activity).applyCameraSettings();
    }
}
