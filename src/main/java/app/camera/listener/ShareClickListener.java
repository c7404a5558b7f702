/*
 * Click handler for the share button on the video screen. While a conversion is running it only
 * asks the user to wait. Otherwise it logs an event and slides the bottom share panel up into
 * view.
 */
package app.camera.listener;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.Toast;

import camera.editor.artist.cam.R;

import com.camera.function.main.ui.CameraShowVideoActivity;
import com.umeng.analytics.MobclickAgent;

import me.drakeet.support.toast.ToastCompat;

public class ShareClickListener implements View.OnClickListener {
    public final CameraShowVideoActivity activity;

    public ShareClickListener(CameraShowVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // While converting, a please-wait toast is shown and the click ends. A failure to show the
        // toast also just returns.
        if (CameraShowVideoActivity.isConverting(this.activity)) {
            try {
                ToastCompat.makeText(this.activity, this.activity.getResources().getString(R.string.pleasewait), Toast.LENGTH_SHORT).show();
                return;
            } catch (Exception ignored) {
                return;
            }
        }
        
        MobclickAgent.onEvent(this.activity, "shortvideo_click_share");
        // Slide the share panel up into view
        CameraShowVideoActivity.getBottomPanel(this.activity).setVisibility(View.VISIBLE);
        // The panel starts offset by its own height, just below its laid-out place, and moves to 0
        // over 350 ms. It is made visible first so the motion shows. If the panel has not been
        // laid out yet, its height is 0 and it appears without sliding.
        ObjectAnimator animator = ObjectAnimator.ofFloat(CameraShowVideoActivity.getBottomPanel(this.activity), "translationY", new float[]{(float) CameraShowVideoActivity.getBottomPanel(this.activity).getHeight(), 0.0f});
        animator.setDuration(350);
        animator.start();
    }
}
