package filter.shop.ui;

import android.view.View;

import camera.editor.artist.cam.gartavik.PencilGartaVik;

/**
 * Closes the shop by finishing the given PencilGartaVik activity.
 */
public class CloseClickListener implements View.OnClickListener {
    public final PencilGartaVik activity;

    public CloseClickListener(PencilGartaVik activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
