/*
 * Hides the vignette fragment's bottom layout on click and changes nothing else, such as the seek
 * bar or the tab highlights.
 */
package app.crop;

import android.view.View;

public class HidePanelClickListener implements View.OnClickListener {
    public final VignetteFragment owner;

    public HidePanelClickListener(VignetteFragment vignetteFragment){
        this.owner = vignetteFragment;
    }

    @Override
    public void onClick(View view){
        VignetteFragment.getBottomLayout(this.owner).setVisibility(View.GONE);
    }
}
