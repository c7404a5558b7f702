/*
 * Each tap reads the activity's flags at click time, so the action follows the panel's current
 * state rather than a count of taps.
 */
package app.stylize.listeners;

import android.view.View;

import camera.editor.artist.cam.stylize.StylizeImageSelectActivity;

/**
 * The bottom bar opens or closes the folder panel, once the folders are bound.
 */
public class ToggleClickListener implements View.OnClickListener {
    public final StylizeImageSelectActivity activity;

    public ToggleClickListener(StylizeImageSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Until the folder list is shown, a tap does nothing.
        if (StylizeImageSelectActivity.isFolderListShown(activity)) {
            if (StylizeImageSelectActivity.isPanelVisible(activity)) {
                StylizeImageSelectActivity.closeFolderPanel(activity);
            } else {
                StylizeImageSelectActivity.showPanel(activity);
            }
        }
    }
}
