/*
 * Closes the picture screen once saving is signalled. A message with what 0 stops the loading
 * animation, shows the save icon as a tick, then finishes the activity with a fast fade-out
 * transition. Other message codes get only the base handling.
 */
package app.camera.listener;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import camera.editor.artist.cam.R;
import com.camera.function.main.ui.CameraShowPictureActivity;

public class CameraShowPictureHandler extends Handler {
    public final CameraShowPictureActivity activity;

    public CameraShowPictureHandler(CameraShowPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 0) {
            // Each view is null-checked on its own, so a missing loading view still lets the icon
            // update and the activity finish.
            if (CameraShowPictureActivity.getLoadingView(activity) != null) {
                CameraShowPictureActivity.getLoadingView(activity).stop();
            }
            if (CameraShowPictureActivity.getSaveIcon(activity) != null) {
                CameraShowPictureActivity.getSaveIcon(activity).setVisibility(View.VISIBLE);
                if (CameraShowPictureActivity.isTextWhite(activity)) {
                    CameraShowPictureActivity.getSaveIcon(activity).setImageResource(R.drawable.ic_tick_white);
                } else {
                    CameraShowPictureActivity.getSaveIcon(activity).setImageResource(R.drawable.ic_tick_white);
                }
            }
            activity.finish();
            // Called right after finish so this exit animation replaces the default one; 0 means
            // no enter animation for the screen below.
            activity.overridePendingTransition(0, R.anim.fast_out);
        }
    }
}
