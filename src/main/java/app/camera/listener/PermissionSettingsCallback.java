/*
 * Theme callback for PermissionUtils: when its helper activity for a permission request is
 * created, that activity is passed to ka.b and nothing else happens.
 */
package app.camera.listener;

import android.app.Activity;

import com.blankj.utilcode.util.PermissionUtils;
import com.camera.function.main.ui.CameraMainActivity;

import b.x.ka;

public class PermissionSettingsCallback implements PermissionUtils.ThemeCallback {

    public PermissionSettingsCallback(CameraMainActivity activity) {
    }

    @Override
    public void onActivityCreate(Activity activity) {
        ka.b(activity);
    }
}
