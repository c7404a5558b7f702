/*
 * Handles the WhatsApp share button on the picture screen. It logs the share event with
 * "whatsapp", then shares through the WhatsApp package when that app is installed, or shows a long
 * toast saying the app is missing.
 */
package app.camera.listener;

import android.view.View;

import com.camera.function.main.ui.CameraShowPictureActivity;
import com.umeng.analytics.MobclickAgent;

import me.drakeet.support.toast.ToastCompat;

public class WhatsappShareClickListener implements View.OnClickListener {

    public final CameraShowPictureActivity activity;

    public WhatsappShareClickListener(CameraShowPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(this.activity, "savepage_click_share_para", "whatsapp");
        if (CameraShowPictureActivity.isWhatsAppInstalled(activity)) {
            CameraShowPictureActivity.shareVia(activity, "com.whatsapp");
            return;
        }
        try {
            // A failure to show the toast is caught and printed, so the click handler does not
            // throw.
            ToastCompat.makeText(activity, "You have not installed this app", 1).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
