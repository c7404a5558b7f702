/*
 * Implements ShaderHost.EditorListener2 and holds the main activity together with a
 * SharedPreferences editor.
 */
package app.camera.listener;

import android.content.SharedPreferences;

import com.camera.function.main.ui.CameraMainActivity;

import e.h.a.a.q.whitebalance.ShaderHost;

public class ScenePrefEditorCallback
        implements ShaderHost.EditorListener2 {
    public final SharedPreferences.Editor editor;
    public final CameraMainActivity activity;

    public ScenePrefEditorCallback(
        final CameraMainActivity activity,
        final SharedPreferences.Editor editor
    ) {
        // Both references are final and set once in the constructor.
        this.activity = activity;
        this.editor = editor;
    }
}
