/*
 * Close button for the effect panel: it ends preview handling if active, clears the effects, then
 * hides the cancel and gallery buttons.
 */
package app.camera.listener;

import android.view.View;

import com.camera.function.main.ui.CameraMainActivity;

public class PanelCloseListener implements View.OnClickListener {

    public final CameraMainActivity activity;

    public PanelCloseListener(CameraMainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        if (CameraMainActivity.isPreviewing(activity)) {
            CameraMainActivity.handlePreviewing(activity);
        }
        activity.resetEffects();
        // Both buttons are hidden first, so the gallery button ends up visible only when a shot is
        // pending or a sticker is active.
        CameraMainActivity.getCancelButton(activity).setVisibility(View.INVISIBLE);
        CameraMainActivity.getGalleryButton(activity).setVisibility(View.INVISIBLE);
        if (CameraMainActivity.isWaitingForShot(activity) || CameraMainActivity.isStickerActive(activity)) {
            CameraMainActivity.getGalleryButton(activity).setVisibility(View.VISIBLE);
        }
    }
}
