/*
 * Animator listener that sets the activity's snackbar to GONE when its animation finishes.
 */
package app.gpuimage.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import camera.editor.artist.cam.gpuimage.GpuImageActivity;

public class SnackbarFadeOutListener extends AnimatorListenerAdapter {

  public final GpuImageActivity activity;

  public SnackbarFadeOutListener(GpuImageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    // GONE takes the snackbar out of layout, so it no longer takes space after the fade.
    super.onAnimationEnd(animation);
    activity.mSnackbar.setVisibility(View.GONE);
  }
}
