/*
 * Handles a click by setting the activity's image layout, reached through the static
 * getImageLayout accessor, to GONE, which hides it and frees its layout space.
 */
package app.editor;

import android.view.View;

import com.lanbetec.editimagesingleselector.ImageSingleSelectorActivity;

public class HideViewOnClickListener implements View.OnClickListener {
    public final ImageSingleSelectorActivity activity;

    public HideViewOnClickListener(ImageSingleSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ImageSingleSelectorActivity.getImageLayout(activity).setVisibility(View.GONE);
    }
}
