/*
 * Bundles the main activity and a SharedPreferences.Editor as a WhiteBalanceSelector.Callback; it
 * declares no methods and only holds these two final references.
 */
package app.camera.listener;

import android.content.SharedPreferences;

import com.camera.function.main.ui.CameraMainActivity;

import app.camera.listener.whitebalance.WhiteBalanceSelector;

// 编辑器回调
public class EditorCallback implements WhiteBalanceSelector.Callback {
    public final CameraMainActivity activity;
    public final SharedPreferences.Editor editor;

    public EditorCallback(CameraMainActivity activity, SharedPreferences.Editor editor) {
        this.activity = activity;
        this.editor = editor;
    }
}
