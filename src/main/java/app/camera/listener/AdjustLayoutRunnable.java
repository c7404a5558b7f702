/*
 * Runnable that refreshes the activity's beauty engine and then places the bottom controls for the
 * screen's aspect ratio. It hides the camera_overlay_r view and shifts layoutbottom upward at
 * once.
 */
package app.camera.listener;

import android.view.View;

import camera.editor.artist.cam.R;
import com.camera.function.main.ui.CameraMainActivity;

public class AdjustLayoutRunnable implements Runnable {
    public final CameraMainActivity activity;

    public AdjustLayoutRunnable(
        final CameraMainActivity activity
    ) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.beautyEngine.refresh();

        final float ratio = CameraMainActivity.screenRatio;
        // Every ratio band hides the overlay. Ratios above 1.9 lift layoutbottom by 2.7
        // shutter-button heights, so a 100 px button gives a 270 px rise. Ratios of 1.9 or less
        // lift it by a fixed 180 density-scaled units.
        if (ratio > 2.05) {
            this.activity.findViewById(
                R.id.camera_overlay_r).setVisibility(View.GONE);
            // A duration of 0 makes the translation take effect immediately instead of animating.
            this.activity.findViewById(
                R.id.layoutbottom).animate().translationY(
                    -Math.round((CameraMainActivity.getShutterButton(
                    this.activity).getHeight()) * 2.70f)).setDuration(0).start();
        } else if (ratio > 1.9 && ratio <= 2.05) {
            this.activity.findViewById(
                R.id.camera_overlay_r).setVisibility(View.GONE);
            this.activity.findViewById(
                R.id.layoutbottom).animate().translationY(
                    -Math.round((CameraMainActivity.getShutterButton(
                    this.activity).getHeight()) * 2.70f)).setDuration(0).start();
        } else {
            this.activity.findViewById(
                R.id.camera_overlay_r).setVisibility(View.GONE);
            this.activity.findViewById(
                R.id.layoutbottom).animate().translationY(
                    -CommonUtils.densityScale(this.activity, 180.0f)).setDuration(
                        0).start();
        }
    }
}
