/*
 * Refreshes the screen setup, through ScreenUtils.refreshScreen, of each activity the permission
 * helper creates; the activity given to the constructor is not kept.
 */
package app.camera.listener;

import android.app.Activity;

import com.blankj.utilcode.util.PermissionUtils;
import com.camera.function.main.ui.CameraMainActivity;

import base.util.ScreenUtils;

// Theme callback of the permission request screen.
public class CameraPermissionCallback implements PermissionUtils.ThemeCallback {
    public CameraPermissionCallback(CameraMainActivity activity) {
    }

    @Override
    public void onActivityCreate(Activity currentActivity) {
        ScreenUtils.refreshScreen(currentActivity);
    }
}
