/*
 * Click listener whose only action is passing the activity to the static returnSelectedImages
 * helper; the clicked view is not read.
 */
package app.editor;

import android.view.View;

import com.lanbetec.editimagesingleselector.ImageSingleSelectorActivity;

public class ReloadOnClickListener implements View.OnClickListener {
    public final ImageSingleSelectorActivity activity;

    public ReloadOnClickListener(ImageSingleSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ImageSingleSelectorActivity.returnSelectedImages(activity);
    }
}
