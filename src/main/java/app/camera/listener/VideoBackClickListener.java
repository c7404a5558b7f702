/*
 * Back-button handler on the video screen. It blocks while a conversion runs. Otherwise it either
 * closes the screen directly or starts the activity's conversion.
 */
package app.camera.listener;

import android.view.View;
import android.widget.Toast;

import camera.editor.artist.cam.R;

import com.camera.function.main.ui.CameraShowVideoActivity;

import me.drakeet.support.toast.ToastCompat;

public class VideoBackClickListener implements View.OnClickListener {
    public final CameraShowVideoActivity activity;

    public VideoBackClickListener(CameraShowVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (CameraShowVideoActivity.isConverting(this.activity)) {
            try {
                ToastCompat.makeText(this.activity, this.activity.getResources().getString(R.string.pleasewait), Toast.LENGTH_SHORT).show();
                return;
            } catch (Exception ignored) {
                return;
            }
        }
        // When isDirectExit is true, the activity finishes with the same hold animation used after
        // a delete. Otherwise runConversion is called and the activity stays open here.
        if (CameraShowVideoActivity.isDirectExit(this.activity)) {
            this.activity.finish();
            this.activity.overridePendingTransition(0, R.anim.anim_nodeyond_hold);
            return;
        }
        CameraShowVideoActivity.runConversion(this.activity);
    }
}
