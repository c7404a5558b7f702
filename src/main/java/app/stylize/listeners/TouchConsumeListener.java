package app.stylize.listeners;

import android.view.MotionEvent;
import android.view.View;

import camera.editor.artist.cam.stylize.StylizeImageSelectActivity;

/**
 * Keeps touches on the preview from reaching the grid beneath it.
 */
public class TouchConsumeListener implements View.OnTouchListener {
    public TouchConsumeListener(StylizeImageSelectActivity activity) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
