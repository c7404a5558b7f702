package app.camera.listener;

import android.view.View;
import android.widget.Toast;

import com.camera.function.main.ui.CameraShowPictureActivity;
import com.umeng.analytics.MobclickAgent;

import me.drakeet.support.toast.ToastCompat;

public class PictureFacebookShareClickListener implements View.OnClickListener {
    public final CameraShowPictureActivity activity;

    public PictureFacebookShareClickListener(CameraShowPictureActivity cameraShowPictureActivity) {
        activity = cameraShowPictureActivity;
    }

    @Override
    public void onClick(View v) {
        // The event is logged before the check, so it is counted even when no share follows.
        MobclickAgent.onEvent(activity, "savepage_click_share_para",
                "facebook");
        // Shares via the Facebook package only when Facebook is installed. Otherwise a message is shown,
        // and a failure to show it is printed.
        if (CameraShowPictureActivity.isFacebookInstalled(activity)) {
            CameraShowPictureActivity.shareVia(activity,
                    "com.facebook.katana");
        } else {
            try {
                ToastCompat.makeText(activity,
                        "You have not installed this app", Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
