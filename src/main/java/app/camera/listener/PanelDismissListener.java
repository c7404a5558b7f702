/*
 * Slides the panel and the pager overlay up by the panel's height over 200 ms, hides the scene
 * image and records the panel as hidden.
 */
package app.camera.listener;

import android.view.View;

import com.camera.function.main.ui.CameraMainActivity;

public class PanelDismissListener implements View.OnClickListener {

    public final CameraMainActivity activity;

    public PanelDismissListener(CameraMainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        float panelHeight = CameraMainActivity.getSlidePanel(activity).getHeight();
        // translationYBy is relative, so this flag keeps a second tap from moving the views
        // another full height; a 600 px panel moves by -600 once.
        if (CameraMainActivity.isPanelVisible(activity)) {
            CameraMainActivity.getSlidePanel(activity).animate().translationYBy(-panelHeight).alpha(1.0f).setDuration(200L).start();
            CameraMainActivity.getPagerOverlay(activity).animate().translationYBy(-panelHeight).alpha(1.0f).setDuration(200L).start();
            CameraMainActivity.getSceneImage(activity).setVisibility(View.GONE);
            CameraMainActivity.setPanelVisible(activity, false);
        }
    }
}
