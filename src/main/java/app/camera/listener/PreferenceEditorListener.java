/*
 * Item-click listener type for the white balance adapter that carries the camera activity and a
 * SharedPreferences editor supplied by its creator. It declares no methods of its own.
 */
package app.camera.listener;

import android.content.SharedPreferences;

import com.camera.function.main.ui.CameraMainActivity;

import e.h.a.a.q.whitebalance.WhiteBalanceAdapter;

public class PreferenceEditorListener implements WhiteBalanceAdapter.OnItemClickListener {
    public final CameraMainActivity activity;
    public final SharedPreferences.Editor editor;

    public PreferenceEditorListener(CameraMainActivity activity, SharedPreferences.Editor editor) {
        this.activity = activity;
        this.editor = editor;
    }
}
