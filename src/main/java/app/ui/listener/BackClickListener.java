package app.ui.listener;

import android.view.View;

import camera.editor.artist.cam.adjust.cropandrotate.CropImageActivity;

/**
 * The crop screen's back button: leaves without a crop.
 */
public class BackClickListener implements View.OnClickListener {
    public final CropImageActivity activity;

    public BackClickListener(CropImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
