/*
 * Save-dialog callback with the same steps as the other editor callback. A false flag first
 * records that the dialog need not be shown, plus the ka.a quality string and the chosen format,
 * each in its own preference. The result is then set on the activity before the current mode is
 * committed, and errors raise a toast.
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

public class EditSaveCallbackAlt implements SaveCallback {
    private final EditImageActivity activity;

    public EditSaveCallbackAlt(EditImageActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onSaveResult(EditorResult result, boolean flag) {
        if (!flag) {
            // Three separate apply() calls, so the values land independently and asynchronously
            // rather than as one transaction.
            PreferenceManager.getDefaultSharedPreferences(this.activity.getApplicationContext()).edit().putBoolean("edit_save_dialog_need_show", false).apply();
            String quality = ka.a(result);
            PreferenceManager.getDefaultSharedPreferences(this.activity.getApplicationContext()).edit().putString("edit_save_quality_without_show_save_dialog", quality).apply();
            PreferenceManager.getDefaultSharedPreferences(this.activity.getApplicationContext()).edit().putString("edit_save_format_without_show_save_dialog", result.format).apply();
        }
        // Setting the result before committing the mode keeps the committed state tied to this
        // save.
        EditImageActivity.setEditResult(this.activity, result);
        EditImageActivity.commitCurrentMode(this.activity);
    }

    @Override
    public void onSaveError() {
        try {
            // A failure to show the toast is swallowed so the error path itself cannot throw.
            ToastCompat.makeText(this.activity, R.string.error, Toast.LENGTH_SHORT).show();
        } catch (Exception ignore) {
        }
    }
}
