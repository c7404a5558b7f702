/*
 * Passes the viewer's share to ShowProductionImageActivity.shareToPackage with the Facebook
 * package name, or shows a toast when that app is not installed. Clicks are throttled to one per
 * 1000 ms using the activity's file timestamp, which the other viewer listeners also use.
 */
package app.editor.ui;

import android.view.View;
import android.widget.Toast;

import me.drakeet.support.toast.ToastCompat;
import com.image.singleselector.ShowProductionImageActivity;
import com.umeng.analytics.MobclickAgent;

public class FacebookShareListener implements View.OnClickListener{
    public final ShowProductionImageActivity activity;

    public FacebookShareListener(ShowProductionImageActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // For example, a click 800 ms after the last accepted one is dropped, while one at 1200 ms
        // is accepted.
        if(System.currentTimeMillis()- ShowProductionImageActivity.getFileTime(activity) > 1000) {
            MobclickAgent.onEvent(activity, "gallery_click_share_para", "facebook");
            if (ShowProductionImageActivity.isFacebookInstalled(activity))
                ShowProductionImageActivity.shareToPackage(activity, "com.facebook.katana");
            else {
                try {
                    ToastCompat.makeText(activity, "You have not installed this app", Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Refreshed whether the share ran or the toast was shown.
            ShowProductionImageActivity.setFileTime(activity, System.currentTimeMillis());
        }
    }
}
