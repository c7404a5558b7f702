/*
 * On click, logs a share event tagged with the target app's name. If isTwitterInstalled reports
 * the app present, it shares through shareGifFrom with that app's package name; otherwise it shows
 * a short toast saying the app is not installed.
 */
package app.camera.listener;

import android.view.View;

import com.camera.function.main.ui.CameraShowVideoActivity;
import com.umeng.analytics.MobclickAgent;

import me.drakeet.support.toast.ToastCompat;

public class TwitterShareListener implements View.OnClickListener {
    public final CameraShowVideoActivity activity;

    public TwitterShareListener(CameraShowVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(this.activity, "savepage_click_share_para", "twitter");
        if (CameraShowVideoActivity.isTwitterInstalled(this.activity)) {
            CameraShowVideoActivity.shareGifFrom(this.activity, "com.twitter.android");
            return;
        }
        try {
            // 0 is Toast.LENGTH_SHORT. Any exception from the toast is swallowed, so it does not
            // escape the click handler.
            ToastCompat.makeText(this.activity, "You have not installed this app", 0).show();
        } catch (Exception e) {
        }
    }
}
