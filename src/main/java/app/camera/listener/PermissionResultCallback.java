package app.camera.listener;

import android.app.Activity;

import com.blankj.utilcode.util.PermissionUtils;
import camera.editor.artist.cam.R;
import com.camera.function.main.ui.CameraMainActivity;

import app.util.FinishOnClickListener;
import app.util.PermissionSettingsListener;
import b.b.a.k;
import b.x.ka;

import java.util.List;

public class PermissionResultCallback implements PermissionUtils.a_2 {
    public final CameraMainActivity activity;

    public PermissionResultCallback(CameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(List<String> deniedPermissions, List<String> grantedPermissions) {
        // When any permission was denied, a dialog with OK and Cancel is shown on the activity
        // from ka.h(). If that is null, nothing is shown.
        if (!deniedPermissions.isEmpty()) {
            Activity topActivity = ka.h();
            if (topActivity != null) {
                k.a_2 builder = new k.a_2(topActivity);
                builder.b(android.R.string.dialog_alert_title);
                builder.a(R.string.app_permission_forever);
                builder.b(android.R.string.ok, new PermissionSettingsListener());
                builder.a(android.R.string.cancel, new FinishOnClickListener(topActivity));
                builder.a.r = false;
                builder.a().show();
                return;
            }
            return;
        }
        // Reached only when the denied list is empty; this activity then finishes.
        activity.finish();
    }

    @Override
    public void a(List<String> install_list) {
    }
}
