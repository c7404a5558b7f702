package app.crop;

import android.view.View;

public class VignetteIntensityClick implements View.OnClickListener {

    public final VignetteFragment host;

    public VignetteIntensityClick(VignetteFragment host) {
        this.host = host;
    }

    /**
     * Switches to intensity mode, resets the seek bar to 57, highlights intensity over feather and
     * shows the save button.
     */
    @Override
    public void onClick(View v) {
        host.setIntensityMode(true);

        host.getBottomLayout().setVisibility(View.VISIBLE);
        // Every click on this tab resets the intensity slider to 57, whatever it was.
        host.getIntensitySeekBar().setProgress(57);

        host.getIntensityImage().setImageResource(
                camera.editor.artist.cam.R.drawable.vignette_intensity_select_icon);
        host.getIntensityText().setTextColor(0xFFF7B935);
        host.getFeatherImage().setImageResource(camera.editor.artist.cam.R.drawable.vignette_feather_icon);
        host.getFeatherText().setTextColor(0xFFFFFFFF);

        host.getEditActivity().saveButton.setVisibility(View.VISIBLE);
    }
}
