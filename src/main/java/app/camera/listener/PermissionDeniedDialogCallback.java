/*
 * Handles the result of a PermissionUtils request: on denial it explains the failure in a dialog
 * on the current top activity, and a grant needs no action. The activity given to the constructor
 * is not kept.
 */
package app.camera.listener;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.PermissionUtils;
import com.camera.function.main.ui.CameraMainActivity;
import camera.editor.artist.cam.R;

import java.util.List;

import base.util.ScreenUtils;
import app.util.NoOpClickListener;
import app.util.PermissionRetryListener;

// Shows a dialog on the top activity when permissions were denied for good.
public class PermissionDeniedDialogCallback implements PermissionUtils.FullCallback {
    public PermissionDeniedDialogCallback(CameraMainActivity activity) {
    }

    @Override
    public void onDenied(List<String> permissionsEnableRequired, List<String> permissionsCannotDeniedAnymore) {
        // Only the first list is checked; if it is empty no dialog appears, whatever the second
        // list holds.
        if (!permissionsEnableRequired.isEmpty()) {
            // With no top activity there is nothing to host the dialog, so the denial passes
            // without any UI.
            Activity top = ScreenUtils.getTopActivity();
            if (top != null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(top);
                builder.setTitle(android.R.string.dialog_alert_title);
                builder.setMessage(R.string.permission_fail_message);
                // OK retries through PermissionRetryListener and Cancel does nothing; the dialog
                // cannot be cancelled otherwise, so it closes only through one of these two
                // buttons.
                builder.setPositiveButton(android.R.string.ok, new PermissionRetryListener());
                builder.setNegativeButton(android.R.string.cancel, new NoOpClickListener());
                builder.setCancelable(false);
                builder.create().show();
            }
        }
    }

    @Override
    public void onGranted(List<String> permissionsGranted) {
        // No-op.
    }
}
