/*
 * Handles a tap in the scene list. pick stores the chosen scene under preference_scene, logs it,
 * shows its label on the marquee text and on the scene text, passes a SceneTask to applySceneTask,
 * and then applies the settings to the camera.
 */
package e.h.a.a.q.whitebalance;

import android.content.Context;
import android.view.View;

import com.camera.function.main.ui.CameraMainActivity;

import java.util.List;

import app.camera.listener.EventLogger;
import app.camera.listener.ScenePrefEditorCallback;

/** The scene panel's list of the camera's scene modes. */
public class ShaderHost extends ProOptionAdapter {
    public EditorListener2 listener;

    public interface EditorListener2 {
    }

    public ShaderHost(Context context, List<String> values) {
        super(context, values, "preference_scene", "auto");
    }

    public void setEditorListener(EditorListener2 listener) {
        this.listener = listener;
    }

    /** Stores the scene, shows it on the scene name and the readout, and sets it on the camera. */
    @Override
    public void pick(int position) {
        // The listener must be a ScenePrefEditorCallback, set through setEditorListener before any
        // tap; another type fails this cast, and a null listener fails when callback.editor is
        // read.
        ScenePrefEditorCallback callback = (ScenePrefEditorCallback) this.listener;
        String value = this.values.get(position);
        callback.editor.putString("preference_scene", value);
        callback.editor.apply();
        EventLogger.logEvent(callback.activity, "pro_click_scn_para", value);
        CameraMainActivity.getMarqueeTextView(callback.activity).setText(label(value));
        CameraMainActivity.getSceneText(callback.activity).setText(label(value));
        CameraMainActivity.getSceneText(callback.activity).setVisibility(View.VISIBLE);
        callback.activity.applySceneTask(callback.activity.new SceneTask(null));
        // This comes after apply has put the scene into the in-memory preferences, so the camera
        // settings pick up the new scene.
        CameraMainActivity.getCameraProxy(callback.activity).applyCameraSettings();
    }
}
