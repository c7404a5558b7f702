/*
 * Click listener that passes the activity to dismissFolderList, the same call the toggle listener
 * makes when the folder list is shown.
 */
package app.editor;

import android.view.View;

import com.lanbetec.editimagesingleselector.ImageSingleSelectorActivity;

public class ShowAllImagesClickListener implements View.OnClickListener {
    public final ImageSingleSelectorActivity activity;

    public ShowAllImagesClickListener(ImageSingleSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ImageSingleSelectorActivity.dismissFolderList(activity);
    }
}
