package app.camera.listener;

import android.view.View;

import com.camera.function.main.ui.CameraMainActivity;

/**
 * Opens or closes the filter panel on click, based on the selected state of the view that
 * getTimerButton returns.
 */
public class ToggleClickListener implements View.OnClickListener {

    public final CameraMainActivity activity;

    public ToggleClickListener(CameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Not selected opens the panel, and selected closes it.
        if (!CameraMainActivity.getTimerButton(activity).isSelected()) {
            activity.openFilterPanel();
        } else {
            activity.closeFilterPanel();
        }
    }
}
