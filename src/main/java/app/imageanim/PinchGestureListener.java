/*
 * Turns gestures detected for a PinchImageView into actions on that view. Single taps and long
 * presses go to the view's click and long-click listeners, when those are set. Double taps and
 * flings call the view's static doubleTap and fling helpers.
 */
package app.imageanim;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.base.common.imageanim.PinchImageView;

public class PinchGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final PinchImageView view;

    public PinchGestureListener(PinchImageView view) {
        this.view = view;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (PinchImageView.getClickListener(view) != null) {
            PinchImageView.getClickListener(view).onClick(view);
        }
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        if (PinchImageView.getLongClickListener(view) != null) {
            PinchImageView.getLongClickListener(view).onLongClick(view);
        }
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // A double tap acts only when the pinch mode is 1 and no scale animation is running, so a
        // new zoom never starts over an unfinished one.
        if ((PinchImageView.getPinchMode(view) == 1) && (PinchImageView.getScaleAnimator(view) == null || !PinchImageView.getScaleAnimator(view).isRunning())) {
            // The tap point is passed on, so the zoom is centered where the user tapped.
            PinchImageView.doubleTap(view, e.getX(), e.getY());
        }
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        // A fling needs pinch mode 0 instead, with the same check that no scale animator is
        // running.
        if (PinchImageView.getPinchMode(view) == 0 && (PinchImageView.getScaleAnimator(view) == null || !PinchImageView.getScaleAnimator(view).isRunning())) {
            PinchImageView.fling(view, velocityX, velocityY);
        }
        return true;
    }
}
