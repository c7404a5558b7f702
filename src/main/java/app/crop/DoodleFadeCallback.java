/*
 * DoodleView listener that hides and shows the doodle fragment's options layout, each with a 50 ms
 * alpha animation.
 */
package app.crop;

import android.view.View;
import android.view.animation.AlphaAnimation;

import com.brinelin.imageeditlibrary.editimage.view.DoodleView;

public class DoodleFadeCallback implements DoodleView.DoodleListener {
    public final DoodleFragment owner;

    public DoodleFadeCallback(DoodleFragment doodleFragment){
        this.owner = doodleFragment;
    }

    /**
     * Fades from opaque to clear, then sets the layout gone at once rather than waiting for the
     * animation to end.
     */
    public void onFadeOut(){
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(50);
        this.owner.optionsLayout.startAnimation(alphaAnimation);
        this.owner.optionsLayout.setVisibility(View.GONE);
    }

    public void onFadeIn(){
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(50);
        this.owner.optionsLayout.startAnimation(alphaAnimation);
        this.owner.optionsLayout.setVisibility(View.VISIBLE);
    }
}
