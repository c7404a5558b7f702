package permission.core.runtime.helper;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

/**
 * Asks for runtime permissions on behalf of a screen: set requestCode and permissions, then
 * request(). The screen hands the answer back through onRequestPermissionsResult; when all were
 * granted, the screen is recreated so that it loads what it asked for.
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
