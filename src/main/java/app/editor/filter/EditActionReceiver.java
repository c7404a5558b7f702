/*
 * Broadcast receiver that turns edit-result actions into calls on the stored EditImageActivity.
 * Adjust success, adjust failure and crop success set the edit state to 1, 0 and 2. A sketch
 * success runs the activity's sketch handler, and a sketch start makes its progress view visible.
 * Any other action does nothing.
 */
package app.editor.filter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import camera.editor.artist.cam.edit.EditImageActivity;

public class EditActionReceiver extends BroadcastReceiver {
    public final EditImageActivity activity;

    public EditActionReceiver(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent is ignored, so onReceive returns without touching the activity.
        if (intent != null) {
            String action = intent.getAction();
            intent.getStringExtra("path");

            if (action.equals("adjust_success")) {
                EditImageActivity.setEditState(activity, 1);
            } else if (action.equals("adjust_failed")) {
                EditImageActivity.setEditState(activity, 0);
            } else if (action.equals("crop_success")) {
                EditImageActivity.setEditState(activity, 2);
            } else if (action.equals("sketch_image_success")) {
                EditImageActivity.handleSketchSuccess(activity);
            } else if (action.equals("sketch_image_start")) {
                EditImageActivity.getProgressView(activity).setVisibility(View.VISIBLE);
            }
        }
    }
}
