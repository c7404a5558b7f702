/*
 * Hides the preview layout of the image-select activity when clicked, setting it GONE so it drops
 * out of the layout.
 */
package app.stylize.listeners;

import android.view.View;

import camera.editor.artist.cam.stylize.StylizeImageSelectActivity;

public class StylizeSelectHideClick implements View.OnClickListener {
    public final StylizeImageSelectActivity activity;

    public StylizeSelectHideClick(StylizeImageSelectActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        StylizeImageSelectActivity.getPreviewLayout(activity).setVisibility(View.GONE);
    }
}
