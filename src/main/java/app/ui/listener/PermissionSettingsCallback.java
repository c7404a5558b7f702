/*
 * On creation of blankj's permission screen, ka.b adds it to ka's tracked activities and sets its
 * window full screen.
 */
package app.ui.listener;

import android.app.Activity;

import com.blankj.utilcode.util.PermissionUtils;

import camera.editor.artist.cam.MainActivity;

import b.x.ka;

public class PermissionSettingsCallback implements PermissionUtils.ThemeCallback {

    public PermissionSettingsCallback(MainActivity activity) {
    }

    @Override
    public void onActivityCreate(Activity activity) {
        ka.b(activity);
    }
}
