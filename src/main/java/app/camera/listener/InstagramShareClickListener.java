/*
 * Share button handler for the video screen. It logs an instagram share click, then shares through
 * the Instagram app if that app is installed. Otherwise it shows a short toast saying the app is
 * not installed.
 */
package app.camera.listener;

import android.view.View;

import com.camera.function.main.ui.CameraShowVideoActivity;
import com.umeng.analytics.MobclickAgent;

import me.drakeet.support.toast.ToastCompat;

public class InstagramShareClickListener implements View.OnClickListener {
    public final CameraShowVideoActivity activity;

    public InstagramShareClickListener(
        final CameraShowVideoActivity activity
    ) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        // The click is logged before the install check, so it is counted even when sharing cannot
        // go ahead.
        MobclickAgent.onEvent(
            this.activity,
            "savepage_click_share_para",
            "instagram");
        if (CameraShowVideoActivity.isInstagramInstalled(
                this.activity)) {
            CameraShowVideoActivity.shareGifFrom(
                this.activity,
                "com.instagram.android");
        } else {
            // Duration 0 equals Toast.LENGTH_SHORT. Any exception from creating or showing the
            // toast is caught and ignored.
            try {
                ToastCompat.makeText(
                    this.activity,
                    "You have not installed this app",
                    0).show();
            } catch (final Exception e) {
            }
        }
    }
}
