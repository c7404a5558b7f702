package app.ui.listener;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.PermissionUtils;

import camera.editor.artist.cam.MainActivity;
import camera.editor.artist.cam.R;

import app.util.FinishOnClickListener;
import app.util.PermissionSettingsListener;
import b.x.ka;

import java.util.List;

public class PermissionResultListener implements PermissionUtils.FullCallback {
    public final MainActivity activity;

    public PermissionResultListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDenied(List<String> deniedForever, List<String> denied) {
        // When any permission was denied for good, a dialog with OK (app settings) and Cancel is
        // shown on the activity from ka.h(). If that is null, nothing is shown.
        if (!deniedForever.isEmpty()) {
            Activity topActivity = ka.h();
            if (topActivity != null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(topActivity);
                builder.setTitle(android.R.string.dialog_alert_title);
                builder.setMessage(R.string.app_permission_forever);
                builder.setPositiveButton(android.R.string.ok, new PermissionSettingsListener());
                builder.setNegativeButton(android.R.string.cancel, new FinishOnClickListener(topActivity));
                builder.setCancelable(false);
                builder.create().show();
                return;
            }
            return;
        }
        // Reached only when nothing was denied for good; this activity then finishes.
        activity.finish();
    }

    @Override
    public void onGranted(List<String> granted) {
    }
}
