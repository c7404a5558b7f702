package app.stylize.listeners;

import android.view.View;

import camera.editor.artist.cam.stylize.StylizeImageSelectActivity;

/**
 * A tap on the mask behind the folder panel closes the panel.
 */
public class PanelClickListener implements View.OnClickListener {
    public final StylizeImageSelectActivity activity;

    public PanelClickListener(StylizeImageSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StylizeImageSelectActivity.closeFolderPanel(activity);
    }
}
