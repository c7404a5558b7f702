/*
 * Switches a CompareButton between its pressed and normal images as a finger goes down and comes
 * up. It calls CompareButton.notifyListener after each switch, so the listener hears both the
 * press and the release.
 */
package app.compare;

import android.view.MotionEvent;
import android.view.View;

import com.base.common.UI.CompareButton;

public class CompareTouchListener implements View.OnTouchListener {
    public final CompareButton button;

    public CompareTouchListener(CompareButton button) {
        this.button = button;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN: {
                button.setImageResource(CompareButton.getPressedImage(button));
                CompareButton.notifyListener(button);
                break;
            }

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                button.setImageResource(CompareButton.getNormalImage(button));
                CompareButton.notifyListener(button);
                break;
            }

        }
        // Returning true for every action, ACTION_DOWN included, keeps the later UP or CANCEL
        // events coming to this listener.
        return true;
    }
}
