/*
 * End listener for the slide started by SnackbarSlideClick. It reaches the activity through that
 * click handler and sets mSnackbar to GONE.
 */
package app.gpuimage.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class SnackbarSlideOutListener extends AnimatorListenerAdapter {

  public final SnackbarSlideClick owner;

  public SnackbarSlideOutListener(SnackbarSlideClick snackbarSlideClick) {
    this.owner = snackbarSlideClick;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    super.onAnimationEnd(animation);
    // GONE after the slide keeps the moved snackbar from still taking layout space.
    owner.activity.mSnackbar.setVisibility(View.GONE);
  }
}
