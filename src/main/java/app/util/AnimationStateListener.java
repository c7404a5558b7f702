/*
 * Forwards animation lifecycle events to a SliderTouchController and picks the action from the
 * controller's animationType at the moment each event fires. On start, types 1 to 3 update the
 * line, and types 1 and 2 also make lineView visible. On end, each of the three types refreshes
 * the line. Any other type value makes both callbacks do nothing, and repeats are ignored.
 */
package app.util;

import android.view.View;
import android.view.animation.Animation;

public class AnimationStateListener implements Animation.AnimationListener {
    public final SliderTouchController controller;

    public AnimationStateListener(SliderTouchController controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationEnd(final Animation animation) {
        // animationType is read when the event fires, not at construction, so a change between
        // start and end selects a different branch.
        switch (this.controller.animationType) {
            case 1: {
                this.controller.refreshLine();
                break;
            }
            case 2: {
                this.controller.refreshLine();
                break;
            }
            case 3: {
                this.controller.refreshLine();
                break;
            }
        }
    }

    @Override
    public void onAnimationRepeat(final Animation animation) {
    }

    @Override
    public void onAnimationStart(final Animation animation) {
        switch (this.controller.animationType) {
            case 1: {
                this.controller.updateLine();
                this.controller.lineView.setVisibility(View.VISIBLE);
                break;
            }
            case 2: {
                this.controller.updateLine();
                this.controller.lineView.setVisibility(View.VISIBLE);
                break;
            }
            // Type 3 updates the line but leaves lineView's visibility as it already is.
            case 3: {
                this.controller.updateLine();
                break;
            }
        }
    }

}
