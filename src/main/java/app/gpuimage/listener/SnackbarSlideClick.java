/*
 * Click handler that slides the activity's snackbar down by its own height over 350 ms. It hides
 * the snackbar through SnackbarSlideOutListener once the slide ends. It shares the activity's
 * one-second last click guard with the share buttons.
 */
package app.gpuimage.listener;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.LinearLayout;

import camera.editor.artist.cam.gpuimage.GpuImageActivity;

public class SnackbarSlideClick implements View.OnClickListener {

  public final GpuImageActivity activity;

  public SnackbarSlideClick(GpuImageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // ignore clicks within a second of the previous one
    if (System.currentTimeMillis() - GpuImageActivity.getLastClickTime(activity) > 1000) {
      LinearLayout snackbar = activity.mSnackbar;
      // slide the snackbar down by its own height
      ObjectAnimator animator =
          ObjectAnimator.ofFloat(snackbar, "translationY", 0, snackbar.getHeight());
      animator.setDuration(350);
      animator.start();
      // The listener sets the snackbar to GONE when the slide finishes, so it leaves the layout
      // after moving off.
      animator.addListener(new SnackbarSlideOutListener(this));
      GpuImageActivity.setLastClickTime(activity, System.currentTimeMillis());
    }
  }
}
