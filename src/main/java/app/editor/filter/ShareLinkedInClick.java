/*
 * Click listener that shares the image to one app package, at most once per second. After logging
 * an analytics event, it shares when that app is installed and otherwise shows a long toast.
 */
package app.editor.filter;

import android.view.View;
import android.widget.Toast;

import camera.editor.artist.cam.edit.EditImageActivity;

import com.umeng.analytics.MobclickAgent;

import me.drakeet.support.toast.ToastCompat;

/**
 * Shares the image to the LinkedIn app, at most once per second
 */
public class ShareLinkedInClick implements View.OnClickListener {
    public final EditImageActivity activity;

    public ShareLinkedInClick(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clicks within 1000 ms of the last accepted one are dropped: with the last at 5000 ms and
        // a click at 5800 ms the gap is 800, so nothing happens.
        if (System.currentTimeMillis() - EditImageActivity.getLastClickTime(activity) > 1000) {
            MobclickAgent.onEvent(activity, "gallery_click_share_para", "linkedin");
            if (EditImageActivity.isLinkedInInstalled(activity)) {
                EditImageActivity.shareToPackage(activity, "com.linkedin.android");
            } else {
                try {
                    ToastCompat.makeText(activity, "You have not installed this app",
                            Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The timestamp is updated whether or not the share ran, so the toast path is
            // throttled too.
            EditImageActivity.setLastClickTime(activity, System.currentTimeMillis());
        }
    }
}
