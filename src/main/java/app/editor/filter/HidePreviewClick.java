/*
 * Click listener that hides the activity's bottom bar with GONE, so it takes no layout space;
 * ImagePreviewLoader is what makes the bar visible again.
 */
package app.editor.filter;

import android.view.View;

import camera.editor.artist.cam.edit.EditImageSelectActivity;

/**
 * Hides the preview bar on click
 */
public class HidePreviewClick implements View.OnClickListener {
    public final EditImageSelectActivity activity;

    public HidePreviewClick(EditImageSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EditImageSelectActivity.getBottomBar(activity).setVisibility(View.GONE);
    }
}
