/*
 * Sets the activity's mSnackbar to GONE at the end of whatever animation it is attached to.
 */
package app.gpuimage.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import camera.editor.artist.cam.gpuimage.GpuImageActivity;

public class SnackbarHideListener extends AnimatorListenerAdapter {

  public final GpuImageActivity activity;

  public SnackbarHideListener(GpuImageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    // Runs once per completed animation; the super call keeps the adapter's default behavior.
    super.onAnimationEnd(animation);
    activity.mSnackbar.setVisibility(View.GONE);
  }
}
