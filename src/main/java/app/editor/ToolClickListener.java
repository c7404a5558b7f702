/*
 * Closes the folder list on any click of the view it is attached to, with no check of its current
 * state.
 */
package app.editor;

import android.view.View;

import com.lanbetec.editimagesingleselector.ImageProductionActivity;

public class ToolClickListener implements View.OnClickListener {
    public final ImageProductionActivity activity;

    public ToolClickListener(ImageProductionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The activity's dismiss step is called even when the list is already closed.
        ImageProductionActivity.dismissFolderList(activity);
    }
}
