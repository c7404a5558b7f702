package app.camera.listener;

import android.view.View;

import com.camera.function.main.ui.CameraShowPictureActivity;
import com.umeng.analytics.MobclickAgent;

/** The share panel's "more" button: shares the picture to any app the user picks in the chooser. */
public class LinkedInShareListener implements View.OnClickListener {
    public final CameraShowPictureActivity activity;

    public LinkedInShareListener(CameraShowPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(activity, "savepage_click_share_para", "more");
        CameraShowPictureActivity.shareVia(activity, null);
    }
}
