/*
 * Detects whether the window shows a virtual navigation bar by scanning the children of the decor
 * view, and stores the result in DisplayHelper.enabled. It schedules the camera overlay to be
 * hidden after a delay that depends on the default camera preference. When a bar is present on
 * Lollipop or later, it also passes the activity and the bottom drawer background color to ka.a.
 */
package app.camera.listener;

import android.app.Activity;
import android.os.Build;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import app.util.DisplayHelper;

import b.x.ka;

import camera.editor.artist.cam.R;
import com.camera.function.main.ui.CameraMainActivity;

public class NavigationBarCheckRunnable implements Runnable {
    public final CameraMainActivity activity;

    public NavigationBarCheckRunnable(
        final CameraMainActivity activity
    ) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final Activity activity = this.activity;
        // The decor view is cast directly to ViewGroup. If it has no children, the flag stays
        // false.
        ViewGroup contentView = (ViewGroup) activity.getWindow().getDecorView();
        boolean hasVirtualNavigationBar = false;
        // A virtual navigation bar shows up as a decor child named "navigationBarBackground"
        if (contentView != null) {
            for (int i = 0; i < contentView.getChildCount(); i++) {
                contentView.getChildAt(i).getContext().getPackageName();
                // Children without an id are skipped, because getResourceEntryName needs a real
                // resource id. The first child whose entry name is navigationBarBackground ends
                // the scan.
                if (contentView.getChildAt(i).getId()
                        != View.NO_ID) {
                    String sourceName = activity.getResources().getResourceEntryName(contentView.getChildAt(i).getId());
                    if ("navigationBarBackground".equals(sourceName)) {
                        hasVirtualNavigationBar = true;
                        break;
                    }
                }
            }
        }

        // DisplayHelper.enabled is a static flag, so its value is shared beyond this activity and
        // is overwritten on every run.
        DisplayHelper.enabled =
                hasVirtualNavigationBar;
        // The overlay hide is scheduled only when the overlay layout exists.
        if (CameraMainActivity.getCameraOverlayLayout(
                this.activity) != null) {
            // When the preference is missing, its default is default_rear_camera, which gives the
            // 250 ms hide. Any other stored value waits 750 ms.
            if (PreferenceManager.getDefaultSharedPreferences(this.activity).getString(
                    "preference_default_camera", "default_rear_camera")
                    .equals("default_rear_camera")) {
                CameraMainActivity.getCameraOverlayLayout(
                    this.activity).postDelayed(
                        new HideViewRunnable(this), 250L);
            } else {
                CameraMainActivity.getCameraOverlayLayout(
                    this.activity).postDelayed(
                        new HideViewDelayedRunnable(this), 750L);
            }
        }

        // The color call runs only when a navigation bar was found and the device runs API 21
        // (LOLLIPOP) or later.
        if (DisplayHelper.enabled) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ka.a(
                        this.activity,
                        this.activity.getResources().getColor(R.color.bottom_drawer_background));
            }
        }
    }
}
