/*
 * Handles a click on the vignette intensity button: it puts VignetteFragment into intensity mode,
 * shows its bottom controls, highlights intensity in amber while feather returns to white, and
 * shows the save button.
 */
package app.crop;

import android.view.View;

public class VignetteIntensityClick implements View.OnClickListener {

    public final VignetteFragment host;

    public VignetteIntensityClick(VignetteFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        VignetteFragment.setIntensityMode(host, true);

        VignetteFragment.getBottomLayout(host).setVisibility(View.VISIBLE);
        // Each click sets the bar back to 57, so an intensity chosen earlier is not kept on the
        // bar.
        VignetteFragment.getIntensitySeekBar(host).setProgress(57);

        VignetteFragment.getIntensityImage(host).setImageResource(
                camera.editor.artist.cam.R.drawable.vignette_intensity_select_icon);
        VignetteFragment.getIntensityText(host).setTextColor(0xFFF7B935);
        VignetteFragment.getFeatherImage(host).setImageResource(camera.editor.artist.cam.R.drawable.vignette_feather_icon);
        VignetteFragment.getFeatherText(host).setTextColor(0xFFFFFFFF);

        VignetteFragment.getEditActivity(host).saveButton.setVisibility(View.VISIBLE);
    }
}
