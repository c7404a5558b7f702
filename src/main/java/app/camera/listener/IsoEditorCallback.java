/*
 * Holds the main activity and a shared-preferences editor as a CallbackHolder result listener. It
 * declares no methods, only the two fields set in the constructor.
 */
package app.camera.listener;

import android.content.SharedPreferences;

import com.camera.function.main.ui.CameraMainActivity;

import e.h.a.a.q.whitebalance.CallbackHolder;

public class IsoEditorCallback implements CallbackHolder.ResultListener {
    public final CameraMainActivity activity;
    public final SharedPreferences.Editor editor;

    public IsoEditorCallback(CameraMainActivity cameraMainActivity, SharedPreferences.Editor editor2) {
        this.activity = cameraMainActivity;
        this.editor = editor2;
    }

}
