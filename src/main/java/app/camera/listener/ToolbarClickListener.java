/*
 * Clears stickers from the toolbar: it ends preview handling if active, resets the stickers and
 * sets the gallery button from the recording and sticker flags. During video recording it also
 * clears the video flag, moves the filter list to index 6 and scrolls the recycler to the top.
 */
package app.camera.listener;

import android.view.View;

import com.camera.function.main.ui.CameraMainActivity;

public class ToolbarClickListener implements View.OnClickListener {
    public final CameraMainActivity activity;

    public ToolbarClickListener(CameraMainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        if (CameraMainActivity.isPreviewing(activity)) {
            CameraMainActivity.handlePreviewing(activity);
        }
        activity.resetStickers();
        CameraMainActivity.getCancelButton(activity).setVisibility(View.INVISIBLE);
        // The button is hidden first and then shown only when isRecordingFlag or isStickerActive
        // holds.
        CameraMainActivity.getGalleryButton(activity).setVisibility(View.INVISIBLE);
        if (CameraMainActivity.isRecordingFlag(activity) || CameraMainActivity.isStickerActive(activity)) {
            CameraMainActivity.getGalleryButton(activity).setVisibility(View.VISIBLE);
        }
        if (CameraMainActivity.isVideoRecording(activity)) {
            CameraMainActivity.setVideoFlag(activity, false);
            CameraMainActivity.getFilterList(activity).selectIndex(6);
            CameraMainActivity.getFilterRecycler(activity).scrollToPosition(0);
        }
    }
}
