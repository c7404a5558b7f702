/*
 * Forwards each device orientation reading to CameraShowPictureActivity.updateRotation.
 */
package app.camera.listener;

import android.content.Context;
import android.view.OrientationEventListener;

import com.camera.function.main.ui.CameraShowPictureActivity;

// Passes orientation changes on to the picture screen.
public class PictureOrientationListener extends OrientationEventListener {
    public final CameraShowPictureActivity activity;

    /**
     * rate is the sensor delay passed to OrientationEventListener; readings arrive only after the
     * caller enables the listener.
     */
    public PictureOrientationListener(CameraShowPictureActivity activity, Context context, int rate) {
        super(context, rate);
        this.activity = activity;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        // Values pass unfiltered, including ORIENTATION_UNKNOWN (-1) when the device lies flat.
        activity.updateRotation(orientation);
    }
}
