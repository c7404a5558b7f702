/*
 * Makes the activity's camera overlay layout fully opaque and then visible, so it is never shown
 * at a partial alpha. The owning CameraMainInitTask is used only to reach its activity.
 */
package app.camera.listener;

import android.view.View;

import com.camera.function.main.ui.CameraMainActivity;

public class ShowAlphaRunnable implements Runnable {
    public final CameraMainInitTask owner;

    public ShowAlphaRunnable(CameraMainInitTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        CameraMainActivity.getCameraOverlayLayout(this.owner.activity).setAlpha(1.0f);
        CameraMainActivity.getCameraOverlayLayout(this.owner.activity).setVisibility(View.VISIBLE);
    }
}
