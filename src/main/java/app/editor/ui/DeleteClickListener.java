package app.editor.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.image.singleselector.ShowProductionImageActivity;

/**
 * The viewer's delete button: asks first, then hands the shown file to the activity's delete
 * result (request 1), which removes its media-store row and takes it off the list.
 */
public class DeleteClickListener implements View.OnClickListener {
    public final ShowProductionImageActivity activity;

    public DeleteClickListener(ShowProductionImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int position = ShowProductionImageActivity.getScrollHelper(activity).page;
        if (position < 0 || position >= ShowProductionImageActivity.getImagePaths(activity).size()) {
            return;
        }
        ShowProductionImageActivity.setCurrentPath(activity, ShowProductionImageActivity.getImagePaths(activity).get(position));
        activity.currentIndex = position;
        new AlertDialog.Builder(activity)
                .setMessage(ResourceIds.delete_tips)
                .setPositiveButton(ResourceIds.delete, (dialog, which) -> activity.onActivityResult(1, Activity.RESULT_OK, null))
                .setNegativeButton(ResourceIds.cancel, null)
                .show();
    }
}
