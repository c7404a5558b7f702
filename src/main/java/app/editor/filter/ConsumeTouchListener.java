/*
 * Touch listener that returns true for every event, so the view it is set on consumes all touches;
 * the activity argument is not stored.
 */
package app.editor.filter;

import android.view.MotionEvent;
import android.view.View;

import camera.editor.artist.cam.edit.EditImageSelectActivity;

/**
 * Consumes all touch events
 */
public class ConsumeTouchListener implements View.OnTouchListener {
    public ConsumeTouchListener(EditImageSelectActivity activity) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
