package app.ui.listener;

import android.view.View;

import camera.editor.artist.cam.adjust.cropandrotate.CropImageActivity;

/**
 * The crop screen's tick: crops to the frame and returns the result.
 */
public class ConfirmClickListener implements View.OnClickListener {
    public final CropImageActivity activity;

    public ConfirmClickListener(CropImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startCropTask();
    }
}
