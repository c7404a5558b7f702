/*
 * Click listener that hides the bottom layout of its RotateFragment whenever the view it is
 * attached to is tapped.
 */
package app.crop;

import android.view.View;

public class HideOnClickListener implements View.OnClickListener {
    public final RotateFragment owner;

    public HideOnClickListener(RotateFragment rotateFragment) {
      owner = rotateFragment;
    }

    @Override
    public void onClick(View v) {
      RotateFragment.getBottomLayout(owner).setVisibility(View.GONE);
    }
  }
