package app.permission.request.helper;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

/**
 * Asks for the permissions a screen needs. The screen hands the answer back through
 * onRequestPermissionsResult; once all are granted it is built again, so it loads what needed
 * them.
 */
public class PermissionHelper {
    public final Activity activity;
    public int requestCode;
    public String[] permissions;

    public PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    public void request() {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (grantResults.length == 0) {
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        activity.recreate();
    }
}
