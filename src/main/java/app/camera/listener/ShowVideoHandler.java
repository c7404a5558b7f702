/*
 * Handles message 0 for the video screen by stopping the loading view, showing the preview image
 * with a fixed drawable and re-enabling the close container. Every other message does nothing
 * beyond the base call.
 */
package app.camera.listener;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.camera.function.main.ui.CameraShowVideoActivity;

public class ShowVideoHandler extends Handler {
    public final CameraShowVideoActivity activity;

    public ShowVideoHandler(CameraShowVideoActivity cameraShowVideoActivity) {
        this.activity = cameraShowVideoActivity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == 0) {
            // Each view is null-checked on its own, so a null view is skipped and the others still
            // update.
            if (CameraShowVideoActivity.getLoadingView(this.activity) != null) {
                CameraShowVideoActivity.getLoadingView(this.activity).stop();
            }
            if (CameraShowVideoActivity.getPreviewImage(this.activity) != null) {
                CameraShowVideoActivity.getPreviewImage(this.activity).setVisibility(View.VISIBLE);
                CameraShowVideoActivity.getPreviewImage(this.activity).setImageResource(2131230851);
            }
            if (CameraShowVideoActivity.getCloseContainer(this.activity) != null) {
                CameraShowVideoActivity.getCloseContainer(this.activity).setEnabled(true);
            }
        }
    }
}
