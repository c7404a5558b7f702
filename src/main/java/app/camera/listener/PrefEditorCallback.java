/*
 * Implements ColorFilterHost.EditorListener and holds the main activity together with a
 * SharedPreferences editor.
 */
package app.camera.listener;

import android.content.SharedPreferences;

import com.camera.function.main.ui.CameraMainActivity;

import e.h.a.a.q.whitebalance.ColorFilterHost;

public class PrefEditorCallback
        implements ColorFilterHost.EditorListener {
    public final SharedPreferences.Editor editor;
    public final CameraMainActivity activity;

    public PrefEditorCallback(
        final CameraMainActivity activity,
        final SharedPreferences.Editor editor
    ) {
        // Both references are final and set once in the constructor.
        this.activity = activity;
        this.editor = editor;
    }
}
