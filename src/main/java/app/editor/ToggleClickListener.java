/*
 * Toggles the folder panel on click, but only after the folder list has been shown, so clicks
 * before folders load do nothing.
 */
package app.editor;

import android.view.View;

import com.lanbetec.editimagesingleselector.ImageProductionActivity;

public class ToggleClickListener implements View.OnClickListener {
    public final ImageProductionActivity activity;

    public ToggleClickListener(ImageProductionActivity activity) {
       this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The outer check keeps the panel from opening before showFolderList has run, when there
        // is no folder data to display.
        if (ImageProductionActivity.isFolderListShownOf(activity)) {
            // If the panel is open it is dismissed, otherwise it is shown, so repeated clicks
            // alternate between the two.
            if (ImageProductionActivity.isFolderPanelShownOf(activity)) {
                ImageProductionActivity.dismissFolderList(activity);
            } else {
                ImageProductionActivity.showFolderPanel(activity);
            }
        }
    }
}
