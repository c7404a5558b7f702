package e.h.a.a.q.whitebalance;

import android.content.Context;
import android.view.View;

import com.camera.function.main.ui.CameraMainActivity;

import java.util.List;

import app.camera.listener.EventLogger;
import app.camera.listener.PrefEditorCallback;

/** The color panel's list of the camera's color effects; "none" is shown as "standard". */
public class ColorFilterHost extends ProOptionAdapter {
    public EditorListener listener;

    public interface EditorListener {
    }

    public ColorFilterHost(Context context, List<String> values) {
        super(context, values, "preference_color", "none");
    }

    public void setEditorListener(EditorListener listener) {
        this.listener = listener;
    }

    @Override
    public String label(String value) {
        return super.label(value.equals("none") ? "standard" : value);
    }

    /** Stores the effect, shows it on the color name and the readout, and sets it on the camera. */
    @Override
    public void pick(int position) {
        PrefEditorCallback callback = (PrefEditorCallback) this.listener;
        String value = this.values.get(position);
        callback.editor.putString("preference_color", value);
        callback.editor.apply();
        EventLogger.logEvent(callback.activity, "pro_click_color_para", value);
        CameraMainActivity.getEffectNameText(callback.activity).setText(label(value));
        CameraMainActivity.getValueText(callback.activity).setText(label(value));
        CameraMainActivity.getValueText(callback.activity).setVisibility(View.VISIBLE);
        callback.activity.scheduleValueTextTimer(callback.activity.new ColorTask(null));
        CameraMainActivity.getCameraProxy(callback.activity).applyCameraSettings();
    }
}
