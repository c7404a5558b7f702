/*
 * Starts a 500 ms fade from opaque to transparent on the fragment's value text, and sets that text
 * to GONE in the same run.
 */
package app.crop;

import android.view.View;
import android.view.animation.AlphaAnimation;

public class BlurValueFadeOutRunnable implements Runnable {
    public final MivaVanFragment panel;
    
    public BlurValueFadeOutRunnable(MivaVanFragment fragment) {
        this.panel = fragment;
    }
    
    @Override
    public void run() {
        AlphaAnimation fade = new AlphaAnimation(1.0f, 0.0f);
        fade.setDuration(500);
        panel.valueText.startAnimation(fade);
        panel.valueText.setVisibility(View.GONE);
    }
}
