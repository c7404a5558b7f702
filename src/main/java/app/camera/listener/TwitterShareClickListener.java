/*
 * Handles the Twitter share button on the picture screen. It logs the share event with "twitter",
 * then shares through the Twitter package when that app is installed, or shows a long toast saying
 * the app is missing.
 */
package app.camera.listener;

import android.view.View;

import com.camera.function.main.ui.CameraShowPictureActivity;
import com.umeng.analytics.MobclickAgent;

import me.drakeet.support.toast.ToastCompat;

public class TwitterShareClickListener implements View.OnClickListener {

    public final CameraShowPictureActivity activity;

    public TwitterShareClickListener(CameraShowPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(this.activity, "savepage_click_share_para", "twitter");
        if (CameraShowPictureActivity.isTwitterInstalled(activity)) {
            CameraShowPictureActivity.shareVia(activity, "com.twitter.android");
            return;
        }
        try {
            // A failure to show the toast is caught and printed, so the click handler does not
            // throw.
            ToastCompat.makeText(this.activity, "You have not installed this app", 1).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
