/*
 * Steps the radial focus circle through its animations by reading and changing controller.mode. In
 * mode 1, the start redraws with mode 0 and shows the circle, and the end switches to mode 3 and
 * starts hideAnimation. Under mode 3, the next start redraws with mode 0, and the next end redraws
 * with mode 1 and hides the circle. Mode 2 shows the circle during the animation and hides it
 * after a mode 0 redraw.
 */
package app.mivavan;

import android.view.View;
import android.view.animation.Animation;

public class RoundAnimationListener implements Animation.AnimationListener {

    public final MivaVanTouchListener controller;

    public RoundAnimationListener (MivaVanTouchListener controller) {
        this.controller = controller;
    }

    // controller.mode: 1 shown, 2 dragged, 3 fading out
    @Override
    public void onAnimationStart(Animation animation) {
        switch (controller.mode) {
            case 1:
                controller.redraw(0);
                controller.focusView.setVisibility(View.VISIBLE);
                break;
            case 2:
                controller.focusView.setVisibility(View.VISIBLE);
                break;
            case 3:
                controller.redraw(0);
                break;
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        switch (controller.mode) {
            case 1:
                controller.mode = 3;
                controller.focusView.startAnimation(controller.hideAnimation);
                break;
            case 2:
                controller.redraw(0);
                controller.focusView.setVisibility(View.GONE);
                break;
            case 3:
                controller.redraw(1);
                controller.focusView.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
