/*
 * On click, logs a share event tagged with the target app's name. If isLinkedinInstalled reports
 * the app present, it shares through shareGifFrom with that app's package name; otherwise it shows
 * a short toast saying the app is not installed.
 */
package app.camera.listener;

import android.view.View;

import com.camera.function.main.ui.CameraShowVideoActivity;
import com.umeng.analytics.MobclickAgent;

import me.drakeet.support.toast.ToastCompat;

public class LinkedinShareListener implements View.OnClickListener {
    public final CameraShowVideoActivity activity;

    public LinkedinShareListener(CameraShowVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(this.activity, "savepage_click_share_para", "linkedin");
        if (CameraShowVideoActivity.isLinkedinInstalled(this.activity)) {
            CameraShowVideoActivity.shareGifFrom(this.activity, "com.linkedin.android");
            return;
        }
        try {
            // 0 is Toast.LENGTH_SHORT. Any exception from making or showing the toast is
            // swallowed, so it does not propagate out of the click.
            ToastCompat.makeText(this.activity, "You have not installed this app", 0).show();
        } catch (Exception e) {
        }
    }
}
