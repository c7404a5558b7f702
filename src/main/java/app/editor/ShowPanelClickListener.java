/*
 * Handles the back action out of image selection mode by restoring the toolbar buttons, turning
 * off the adapter's selection mode, dropping every selected item and redrawing the grid.
 */
package app.editor;

import android.view.View;

import com.lanbetec.editimagesingleselector.ImageProductionActivity;

public class ShowPanelClickListener implements View.OnClickListener {

    public final ImageProductionActivity activity;

    public ShowPanelClickListener(ImageProductionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ImageProductionActivity.getBtnBack(activity).setVisibility(View.VISIBLE);
        ImageProductionActivity.getBtnClose(activity).setVisibility(View.GONE);
        ImageProductionActivity.getDeleteImage(activity).setVisibility(View.GONE);
        // Selection mode is switched off before refresh, so the redraw uses the normal state and
        // shows no selection marks.
        ImageProductionActivity.getImageAdapter(activity).isSelectMode = false;
        // Clearing is needed on top of the mode flag; otherwise old selections would still be
        // there the next time selection mode is entered.
        ImageProductionActivity.getImageAdapter(activity).clearSelection();
        ImageProductionActivity.getImageAdapter(activity).refresh();
    }
}
