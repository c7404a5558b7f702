/*
 * Listens to the controller's animations. At start and at end it reads the controller's animState
 * to choose whether to draw the focus frame, draw the dashed circle or make the round view
 * visible. Repeats do nothing.
 */
package app.util;

import android.view.View;
import android.view.animation.Animation;

public class RoundViewAnimListener implements Animation.AnimationListener {
    public final RoundViewController controller;

    public RoundViewAnimListener(RoundViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        RoundViewController controller2 = this.controller;
        // At start, states 1 and 4 redraw the frame and show the view, 2 only shows it, 3 only
        // redraws it, and any other value, including the initial 0, does nothing.
        if (controller2.animState != 1) {
            if (controller2.animState == 2) {
                controller2.roundView.setVisibility(View.VISIBLE);
                return;
            } else if (controller2.animState == 3) {
                controller2.redrawRound();
                return;
            } else if (controller2.animState == 4) {
                controller2.redrawRound();
                controller2.roundView.setVisibility(View.VISIBLE);
                return;
            } else {
                return;
            }
        }
        controller2.redrawRound();
        controller2.roundView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        RoundViewController controller2 = this.controller;
        // At end, states 1, 2 and 4 draw the dashed circle, while 3 redraws the frame first and
        // then draws it; other values do nothing.
        if (controller2.animState == 1) {
            controller2.updateRound();
        } else if (controller2.animState == 2) {
            controller2.updateRound();
        } else if (controller2.animState != 3) {
            if (controller2.animState == 4) {
                controller2.updateRound();
            }
        } else {
            controller2.redrawRound();
            controller2.updateRound();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
