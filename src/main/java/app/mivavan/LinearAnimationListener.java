/*
 * Drives the linear guide line through its animations by reading and changing
 * LinearController.state, which every animation's listener shares. For a tap (DOWN_TOUCH), the
 * start redraws and shows the line, and the end switches to PHOTO_ALPHA_OUT and starts
 * photoAlphaOut. That animation's own start redraws with mode 0, and its end redraws with mode 1
 * and hides the line. For a drag (DRAG_TOUCH), the line is shown while the animation runs and
 * hidden after a mode 0 redraw.
 */
package app.mivavan;

import android.view.View;
import android.view.animation.Animation;

public class LinearAnimationListener implements Animation.AnimationListener {

    public final LinearController controller;

    public LinearAnimationListener (LinearController controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        switch (controller.state) {
            case LinearController.DOWN_TOUCH:
                controller.redraw(0);
                controller.lineView.setVisibility(View.VISIBLE);
                break;
            case LinearController.DRAG_TOUCH:
                controller.lineView.setVisibility(View.VISIBLE);
                break;
            case LinearController.PHOTO_ALPHA_OUT:
                controller.redraw(0);
                break;
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        switch (controller.state) {
            case LinearController.DOWN_TOUCH:
                controller.state = LinearController.PHOTO_ALPHA_OUT;
                controller.lineView.startAnimation(controller.photoAlphaOut);
                break;
            case LinearController.DRAG_TOUCH:
                controller.redraw(0);
                controller.lineView.setVisibility(View.GONE);
                break;
            case LinearController.PHOTO_ALPHA_OUT:
                controller.redraw(1);
                controller.lineView.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
