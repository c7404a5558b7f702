/*
 * Runs once a save attempt finishes, branching on the Boolean it was built with. On success it
 * opens ShareActivity with the saved path, plays the enter animation, and passes the application
 * context and path to ka.a. On failure it shows a short error toast. Both paths then clear the
 * result stored on the owning CutOutSaveTask.
 */
package app.cutout.ui;

import android.content.Context;
import android.content.Intent;

import b.x.ka;

import me.drakeet.support.toast.ToastCompat;

import com.base.common.ShareActivity;
import com.jalrevik.CutOutActivity;

public class ShareRunnable implements Runnable {
    public final CutOutSaveTask.ProgressSaveTask owner;
    /**
     * This must be non-null, because run() unboxes it with booleanValue(), which throws
     * NullPointerException on null.
     */
    public final Boolean success;

    public ShareRunnable(CutOutSaveTask.ProgressSaveTask progressSaveTask, Boolean bool) {
        this.owner = progressSaveTask;
        this.success = bool;
    }

    @Override
    public void run() {
        if (this.success.booleanValue()) {
            Intent intent = new Intent((Context) CutOutSaveTask.getActivityRef(this.owner.cutOutSaveTask).get(), ShareActivity.class);
            intent.putExtra("enter_from_camera", false);
            // The same save path is read again for ka.a below, so both receive the path held by
            // the task at run time.
            intent.putExtra("extra_output", CutOutSaveTask.getSavePath(this.owner.cutOutSaveTask));
            ((CutOutActivity) CutOutSaveTask.getActivityRef(this.owner.cutOutSaveTask).get()).startActivity(intent);
            ((CutOutActivity) CutOutSaveTask.getActivityRef(this.owner.cutOutSaveTask).get()).overridePendingTransition(AnimRes.activity_in, 0);
            // This is reached only after startActivity and overridePendingTransition, which
            // Android requires to be called immediately after the launch.
            ka.a(((CutOutActivity) CutOutSaveTask.getActivityRef(this.owner.cutOutSaveTask).get()).getApplicationContext(), CutOutSaveTask.getSavePath(this.owner.cutOutSaveTask));
        } else {
            ToastCompat.makeText((Context) CutOutSaveTask.getActivityRef(this.owner.cutOutSaveTask).get(), StringIds.error, 0).show();
        }
        // It follows both branches, so no result stays stored on the task after this runnable,
        // whatever the outcome.
        CutOutSaveTask.setResult(this.owner.cutOutSaveTask, null);
    }
}
