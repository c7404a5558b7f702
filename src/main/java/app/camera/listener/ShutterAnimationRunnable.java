/*
 * Starts or stops a pulsing tint on the shutter's circular image. When show is true, it builds the
 * animator if none exists, swaps in a single ImageTintListener for this image and starts it. When
 * show is false, it cancels any existing animator. In both cases the image's colour filter is
 * cleared at the end.
 */
package app.camera.listener;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.Color;

import camera.editor.artist.cam.R;
import com.camera.function.main.ui.CameraMainActivity;

import de.hdodenhof.circleimageview.CircleImageView;

public class ShutterAnimationRunnable implements Runnable {

    public final CameraMainActivity activity;
    public final boolean show;

    public ShutterAnimationRunnable(CameraMainActivity activity, boolean show) {
        this.activity = activity;
        this.show = show;
    }

    @Override
    public void run() {
        CircleImageView image = activity.findViewById(R.id.UMLiveChatMicrophone);
        if (this.show) {
            if (CameraMainActivity.getProgressAnimator(this.activity) == null) {
                CameraMainActivity.setZoomAnimator(this.activity,
                        ValueAnimator.ofInt(Color.argb(200, 255, 255, 255), Color.argb(63, 255, 255, 255)));
                CameraMainActivity.getProgressAnimator(this.activity).setEvaluator(new ArgbEvaluator());
                // -1 repeats forever (INFINITE) and 2 is REVERSE, so the animation runs back and
                // forth. With 500 ms per direction, one full pulse takes a second.
                CameraMainActivity.getProgressAnimator(this.activity).setRepeatCount(-1);
                CameraMainActivity.getProgressAnimator(this.activity).setRepeatMode(2);
                CameraMainActivity.getProgressAnimator(this.activity).setDuration(500);
            }
            // Removing old listeners first keeps repeated calls from stacking several tint
            // listeners on the same animator.
            CameraMainActivity.getProgressAnimator(this.activity).removeAllUpdateListeners();
            CameraMainActivity.getProgressAnimator(this.activity).addUpdateListener(new ImageTintListener(this, image));
            CameraMainActivity.getProgressAnimator(this.activity).start();
        } else if (CameraMainActivity.getProgressAnimator(this.activity) != null) {
            CameraMainActivity.getProgressAnimator(this.activity).cancel();
        }
        image.setColorFilter(null);
    }
}
