/*
 * Click listener that hands the edited image to one app, named by its package, through the
 * activity's shareToApp. It shares the activity's last-click time with the other share buttons, so
 * a click within one second of the previous accepted click is ignored. Each accepted click logs an
 * analytics event first. If the app is not installed, a long toast is shown instead.
 */
package app.editor.filter;

import android.view.View;
import android.widget.Toast;

import camera.editor.artist.cam.edit.EditImageActivity;

import com.umeng.analytics.MobclickAgent;

import me.drakeet.support.toast.ToastCompat;

public class FacebookShareClickListener implements View.OnClickListener {

    public final EditImageActivity activity;

    public FacebookShareClickListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (System.currentTimeMillis() - EditImageActivity.getLastClickTime(activity) > 1000) {
            MobclickAgent.onEvent(activity, "gallery_click_share_para", "facebook");

            if (EditImageActivity.isFacebookInstalled(activity)) {
                EditImageActivity.shareToApp(activity, "com.facebook.katana");
            } else {
                try {
                    ToastCompat.makeText(activity, "You have not installed this app", Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The gate is reset after both branches, so a click that only produced the toast also
            // blocks clicks for the next second.
            EditImageActivity.setLastClickTime(activity, System.currentTimeMillis());
        }
    }

}
