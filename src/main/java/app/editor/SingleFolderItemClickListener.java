/*
 * Connects a tap on an image in the single selector grid to the activity by calling
 * returnSelectedImages. The image and position arguments are ignored. ImageSelectClickListener has
 * already added the tapped image to the adapter's selection before this runs.
 */
package app.editor;

import com.lanbetec.editimagesingleselector.ImageSingleSelectorActivity;
import com.image.singleselector.entry.Image;

import app.picker.adapter.ImageAdapter;

public class SingleFolderItemClickListener implements ImageAdapter.ImageClickListener {
    public final ImageSingleSelectorActivity activity;

    public SingleFolderItemClickListener(ImageSingleSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFolderItemClick(Image image, int position) {
        ImageSingleSelectorActivity.returnSelectedImages(activity);
    }
}
