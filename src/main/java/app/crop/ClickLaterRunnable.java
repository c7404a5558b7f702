/*
 * Triggers the vignette fragment's intensity layout as if tapped, when that layout exists, then
 * makes the edit activity's main container visible in either case.
 */
package app.crop;

import android.view.View;

public class ClickLaterRunnable implements Runnable {
    public final VignetteFragment host;

    public ClickLaterRunnable(VignetteFragment host) {
        this.host = host;
    }

    @Override
    public void run() {
        if (VignetteFragment.getIntensityLayout(this.host) != null) {
            VignetteFragment.getIntensityLayout(this.host).performClick();
        }
        VignetteFragment.getEditActivity(this.host).mainContainer.setVisibility(View.VISIBLE);
    }
}
