/*
 * Refreshes the effect manager, resets the shutter and fades the camera overlay layout to fully
 * transparent over 100 ms.
 */
package app.camera.listener;

import camera.editor.artist.cam.R;
import com.camera.function.main.ui.CameraMainActivity;

public class CollageHideRunnable implements Runnable {
    public final CollageFinishListener owner;

    public CollageHideRunnable(CollageFinishListener obj) {
        owner = obj;
    }

    @Override
    public void run() {
        CameraMainActivity.getEffectManager(owner.activity).refresh();
        CameraMainActivity.resetShutter(owner.activity);
        // Only alpha changes, so the overlay view stays in the layout with its current visibility.
        owner.activity.findViewById(R.id.camera_overlay_layout).animate().alpha(0.0f).setDuration(100L).start();
    }
}
