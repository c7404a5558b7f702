/*
 * Click listener that toggles the folder list only while isFolderMode is true: a shown list is
 * dismissed, a hidden one is shown. Outside folder mode a click does nothing.
 */
package app.editor;

import android.view.View;

import com.lanbetec.editimagesingleselector.ImageSingleSelectorActivity;

public class ToggleSelectionClickListener implements View.OnClickListener {
    public final ImageSingleSelectorActivity activity;

    public ToggleSelectionClickListener(ImageSingleSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (ImageSingleSelectorActivity.isFolderMode(activity)) {
            if (ImageSingleSelectorActivity.isFolderListShown(activity)) {
                ImageSingleSelectorActivity.dismissFolderList(activity);
            } else {
                ImageSingleSelectorActivity.showFolderList(activity);
            }
        }
    }
}
