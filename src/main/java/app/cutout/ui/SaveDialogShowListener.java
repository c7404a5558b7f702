/*
 * Runs the same steps as SaveDialogListener. When the boolean is false, it persists "don't show
 * the dialog", the ka.a quality string and the format. It then stores the result on the
 * CutOutSaveTask and calls scaleAndSave. On error it shows a short toast.
 */
package app.cutout.ui;

import android.content.Context;
import android.preference.PreferenceManager;

import b.x.ka;

import app.save.dialog.EditorResult;
import app.save.dialog.SaveCallback;
import me.drakeet.support.toast.ToastCompat;

import com.jalrevik.CutOutActivity;

public class SaveDialogShowListener implements SaveCallback {
    /**
     * Shared task that both callbacks use for the activity, the result and the save call.
     */
    public final CutOutSaveTask activityRef;

    public SaveDialogShowListener(CutOutSaveTask cutOutSaveTask) {
        this.activityRef = cutOutSaveTask;
    }

    @Override
    // app.save.dialog.SaveCallback
    public void onSaveResult(EditorResult editorResult, boolean z) {
        if (!z) {
            // This edit and the next one each commit through apply(), so the keys are visible in
            // memory immediately.
            PreferenceManager.getDefaultSharedPreferences(((CutOutActivity) CutOutSaveTask.getActivityRef(this.activityRef).get()).getApplicationContext()).edit().putBoolean("cutout_save_dialog_need_show", false).apply();
            String quality = ka.a(editorResult);
            PreferenceManager.getDefaultSharedPreferences(((CutOutActivity) CutOutSaveTask.getActivityRef(this.activityRef).get()).getApplicationContext()).edit().putString("cutout_save_quality_without_show_save_dialog", quality).putString("cutout_save_format_without_show_save_dialog", editorResult.format).apply();
        }
        // This runs whether or not the preferences were written, so scaleAndSave always sees this
        // dialog's result.
        CutOutSaveTask.setResult(this.activityRef, editorResult);
        CutOutSaveTask.scaleAndSave(this.activityRef);
    }

    @Override
    // app.save.dialog.SaveCallback
    public void onSaveError() {
        // Duration 0 is Toast.LENGTH_SHORT, and the stored result is left untouched on error.
        ToastCompat.makeText((Context) CutOutSaveTask.getActivityRef(this.activityRef).get(), StringIds.error, 0).show();
    }
}
