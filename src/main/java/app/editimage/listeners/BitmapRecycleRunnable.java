/*
 * Runs once a save task has finished, with its outcome passed to the constructor. On success it
 * shares the saved image and frees the backup bitmap; on failure it drops the backup reference and
 * shows an error toast. Both paths then clear the edit result and close the task's progress
 * dialog.
 */
package app.editimage.listeners;

import camera.editor.artist.cam.R;
import android.widget.Toast;

import com.brinelin.imageeditlibrary.editimage.EditImageActivity;

import app.rating2.SystemUtils;
import me.drakeet.support.toast.ToastCompat;

public class BitmapRecycleRunnable implements Runnable {
    private final EditImageActivity.SaveImageTask task;
    private final Boolean success;

    public BitmapRecycleRunnable(EditImageActivity.SaveImageTask task, Boolean success) {
        this.task = task;
        this.success = success;
    }

    @Override
    public void run() {
        // success is a boxed Boolean, so a null value throws NullPointerException on unboxing
        // here.
        if (this.success) {
            this.task.outer.shareSavedImage();
            try {
                // The backup is recycled only when it is a separate, still-live bitmap; recycling
                // it while it is the same object as mainBitmap would invalidate the image being
                // shown.
                if (this.task.outer.backupBitmap != this.task.outer.mainBitmap && this.task.outer.backupBitmap != null && !this.task.outer.backupBitmap.isRecycled()) {
                    this.task.outer.backupBitmap.recycle();
                    this.task.outer.backupBitmap = null;
                }
            } catch (Exception ignored){

            }
            SystemUtils.scanned = true;
        } else {
            this.task.outer.backupBitmap = null;
            try {
                ToastCompat.makeText(this.task.outer, R.string.error, Toast.LENGTH_SHORT).show();
            } catch (Exception ignore) {
            }
        }
        // These two steps run on both paths, so the progress dialog closes whether or not the save
        // worked.
        EditImageActivity.setEditResult(this.task.outer, null);
        this.task.progressDialog.dismiss();
    }
}
