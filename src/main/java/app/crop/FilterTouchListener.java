/*
 * Lets a larger touch area drive the fragment's alphaSeekBar by rewriting each touch into the seek
 * bar's horizontal range before forwarding it.
 */
package app.crop;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.brinelin.imageeditlibrary.editimage.fragment.FilterListFragment;

public class FilterTouchListener implements View.OnTouchListener {

    public final FilterListFragment fragment;

    public FilterTouchListener(FilterListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Rect rect = new Rect();
        this.fragment.alphaSeekBar.getHitRect(rect);
        // Y is pinned to the seek bar's vertical centre and x is made relative to its left edge,
        // then clamped: with left 40 and width 200, a touch at 10 becomes 0 and one at 300 becomes
        // 200.
        float y = (float) ((rect.height() / 2) + rect.top);
        float x = event.getX() - ((float) rect.left);
        if (x < 0.0f) {
            x = 0.0f;
        } else if (x > ((float) rect.width())) {
            x = (float) rect.width();
        }
        MotionEvent forwarded = MotionEvent.obtain(event.getDownTime(), event.getEventTime(), event.getAction(), x, y, event.getMetaState());
        boolean handled = this.fragment.alphaSeekBar.onTouchEvent(forwarded);
        // The obtained copy is returned to the event pool once the seek bar has handled it.
        forwarded.recycle();
        return handled;
    }
}
