package app.crop;

import android.view.MotionEvent;
import android.view.View;

public class TouchConsumeListener implements View.OnTouchListener {

    /**
     * The editor argument is ignored; the listener holds no state.
     */
    public TouchConsumeListener(TagStickerFragment editor) {
    }

    // Swallows every touch so it does not reach the views underneath.
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
