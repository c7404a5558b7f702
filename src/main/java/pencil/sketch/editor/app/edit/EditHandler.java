/*
 * Turns a message's what code into one of four runnables that show a result, each built with this
 * handler, and hands it to the editing activity's runOnUiThread. That call runs the runnable at
 * once when already on the main thread and posts it otherwise.
 */
package pencil.sketch.editor.app.edit;

import android.os.Handler;
import android.os.Message;

import app.editor.filter.ShowHostFilterRunnable;
import app.editor.filter.ShowShopFilterRunnable;
import app.editor.filter.ShowOutlineRunnable;
import app.editor.filter.ShowColorLevelsRunnable;
import camera.editor.artist.cam.edit.EditImageActivity;

/**
 * Takes the render threads' messages on the main thread and shows their result: 1 host filter,
 * 2 shop filter, 3 outline, 4 colour levels.
 */
public class EditHandler extends Handler {
    /**
     * The screen whose runOnUiThread runs each runnable.
     */
    public final EditImageActivity activity;

    public EditHandler(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // A what outside 1 to 4 matches no case and is dropped.
        switch (msg.what) {
            case 1:
                activity.runOnUiThread(new ShowHostFilterRunnable(this));
                break;
            case 2:
                activity.runOnUiThread(new ShowShopFilterRunnable(this));
                break;
            case 3:
                activity.runOnUiThread(new ShowOutlineRunnable(this));
                break;
            case 4:
                activity.runOnUiThread(new ShowColorLevelsRunnable(this));
                break;
        }
    }
}
