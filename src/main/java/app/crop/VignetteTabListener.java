/*
 * Selects the vignette fragment's feather tab: clears intensity mode, shows the bottom layout,
 * highlights the feather icon and text while resetting the intensity ones to white, and shows the
 * save button.
 */
package app.crop;

import android.view.View;

import camera.editor.artist.cam.R;

public class VignetteTabListener implements View.OnClickListener {
    public final VignetteFragment host;

    public VignetteTabListener(VignetteFragment vignetteFragment) {
        this.host = vignetteFragment;
    }

    @Override
    public void onClick(View view) {
        host.intensityMode = false;

        VignetteFragment.getBottomLayout(this.host).setVisibility(View.VISIBLE);

        // The seek bar always starts at 70 on this tab, whatever position it had before.
        VignetteFragment.getIntensitySeekBar(this.host).setProgress((int) 70.0f);

        VignetteFragment.getFeatherImage(this.host).setImageResource(R.drawable.vignette_feather_select_icon);
        VignetteFragment.getFeatherText(this.host).setTextColor(0xFFF7B935);

        VignetteFragment.getIntensityImage(this.host).setImageResource(R.drawable.vignette_intensity_icon);
        VignetteFragment.getIntensityText(this.host).setTextColor(0xFFFFFFFF);

        VignetteFragment.getEditActivity(this.host).saveButton.setVisibility(View.VISIBLE);

    }
}
