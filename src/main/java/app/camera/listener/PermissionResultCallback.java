/*
 * Result callback for a PermissionUtils request made by the main camera activity. If any
 * permission is denied, it shows a non-cancelable alert over the Activity from ka.h(). That
 * alert's OK button goes to PermissionSettingsListener and its Cancel button finishes that
 * activity. If ka.h() returns null, nothing is shown. An empty denied list finishes the camera
 * activity, and onGranted does nothing.
 */
package app.camera.listener;

import android.app.Activity;

import com.blankj.utilcode.util.PermissionUtils;
import camera.editor.artist.cam.R;
import com.camera.function.main.ui.CameraMainActivity;

import app.util.FinishOnClickListener;
import app.util.PermissionSettingsListener;
import androidx.appcompat.app.AlertDialog;
import b.x.ka;

import java.util.List;

public class PermissionResultCallback implements PermissionUtils.FullCallback {
    public final CameraMainActivity activity;

    public PermissionResultCallback(CameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDenied(List<String> deniedPermissions, List<String> grantedPermissions) {
        if (!deniedPermissions.isEmpty()) {
            Activity topActivity = ka.h();
            if (topActivity != null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(topActivity);
                builder.setTitle(android.R.string.dialog_alert_title);
                builder.setMessage(R.string.app_permission_forever);
                builder.setPositiveButton(android.R.string.ok, new PermissionSettingsListener());
                builder.setNegativeButton(android.R.string.cancel, new FinishOnClickListener(topActivity));
                // Not cancelable, so back or an outside touch cannot dismiss it; one of the two
                // buttons must be chosen.
                builder.setCancelable(false);
                builder.create().show();
                return;
            }
            return;
        }
        activity.finish();
    }

    @Override
    public void onGranted(List<String> install_list) {
    }
}
