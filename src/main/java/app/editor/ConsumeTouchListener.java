/*
 * Consumes every touch it receives: onTouch returns true for any view and event, and the
 * constructor argument is not kept.
 */
package app.editor;

import android.view.MotionEvent;
import android.view.View;

import com.lanbetec.editimagesingleselector.ImageSingleSelectorActivity;

public class ConsumeTouchListener implements View.OnTouchListener {
    public ConsumeTouchListener(ImageSingleSelectorActivity activity) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
