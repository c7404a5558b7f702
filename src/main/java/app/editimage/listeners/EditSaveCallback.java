/*
 * Receives the outcome of the save dialog. onSaveResult stores the result on the activity and then
 * commits the current mode. When needToShowSaveDialog is false, it first persists that flag along
 * with the quality string from ka.a and the result's format under the without-dialog keys.
 * onSaveError shows an error toast.
 */
package app.editimage.listeners;

import camera.editor.artist.cam.R;
import android.preference.PreferenceManager;
import android.widget.Toast;

import app.save.dialog.EditorResult;
import app.save.dialog.SaveCallback;
import me.drakeet.support.toast.ToastCompat;

import b.x.ka;

import com.brinelin.imageeditlibrary.editimage.EditImageActivity;

public class EditSaveCallback implements SaveCallback {
    private final EditImageActivity activity;

    public EditSaveCallback(EditImageActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onSaveResult(EditorResult editorResult, boolean needToShowSaveDialog) {
        if (!needToShowSaveDialog) {
            // Each preference write uses its own editor and apply(), so the three values are saved
            // as separate asynchronous writes, not as one atomic update.
            PreferenceManager.getDefaultSharedPreferences(this.activity.getApplicationContext()).edit().putBoolean("edit_save_dialog_need_show", false).apply();
            String strType = ka.a(editorResult);
            PreferenceManager.getDefaultSharedPreferences(this.activity.getApplicationContext()).edit().putString("edit_save_quality_without_show_save_dialog", strType).apply();
            PreferenceManager.getDefaultSharedPreferences(this.activity.getApplicationContext()).edit().putString("edit_save_format_without_show_save_dialog", editorResult.format).apply();
        }
        // The result is stored before commitCurrentMode runs, so anything that reads it during the
        // commit sees this result.
        EditImageActivity.setEditResult(this.activity, editorResult);
        EditImageActivity.commitCurrentMode(this.activity);
    }

    @Override
    public void onSaveError() {
        try {
            // Wrapped in try/catch so a failure to show the toast is dropped instead of raising a
            // second error.
            ToastCompat.makeText(this.activity, R.string.error, Toast.LENGTH_SHORT).show();
        } catch (Exception ignore) {
        }
    }
}
