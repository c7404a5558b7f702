/*
 * Handles a tap on the Twitter share button of ShowProductionImageActivity. If isTwitterInstalled
 * confirms the app, the tap goes to shareToPackage with the Twitter package name; otherwise a long
 * toast is shown.
 */
package app.editor.ui;

import android.view.View;

import me.drakeet.support.toast.ToastCompat;

import com.image.singleselector.ShowProductionImageActivity;
import com.umeng.analytics.MobclickAgent;

public class TwitterShareClickListener implements View.OnClickListener {

    private final ShowProductionImageActivity activity;

    public TwitterShareClickListener(ShowProductionImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Skips the tap unless more than 1000 ms have passed since the share time stored on the
        // activity. That time is shared with the other share listeners, so a tap on WhatsApp at
        // 3000 blocks this button until after 4000.
        if (System.currentTimeMillis() - ShowProductionImageActivity.getFileTime(this.activity) > 1000) {
            MobclickAgent.onEvent(this.activity, "gallery_click_share_para", "twitter");
            if (ShowProductionImageActivity.isTwitterInstalled(this.activity)) {
                ShowProductionImageActivity.shareToPackage(this.activity, "com.twitter.android");
            } else {
                try {
                    ToastCompat.makeText(this.activity, "You have not installed this app", 1).show();
                } catch (final Exception e) {
                    e.printStackTrace();
                }
            }
            // The window restarts after every accepted tap, including one that only showed the
            // toast.
            ShowProductionImageActivity.setFileTime(this.activity, System.currentTimeMillis());
        }
    }
}
