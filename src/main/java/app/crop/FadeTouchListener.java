/*
 * Brings the doodle fragment's options layout back with a 50 ms fade-in when a touch reports
 * action code 6 or 1.
 */
package app.crop;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;

public class FadeTouchListener implements View.OnTouchListener {
    public final DoodleFragment owner;

    public FadeTouchListener(DoodleFragment doodleFragment){
        this.owner = doodleFragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent){
        if(motionEvent.getAction() == 6 || motionEvent.getAction() == 1){
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            alphaAnimation.setDuration(50);
            this.owner.optionsLayout.startAnimation(alphaAnimation);
            this.owner.optionsLayout.setVisibility(View.VISIBLE);
        }
        // Returning false leaves the event unconsumed, so the touched view's own touch handling
        // still runs.
        return false;
    }
}
