/*
 * Turns gestures on an ImagePinchView into actions: single taps and long presses go to the view's
 * click and long-click listeners when they are set, double taps zoom and flings move the image.
 * Zoom and fling each need a certain pinch mode and are ignored while a scale animation is
 * running. The handlers that return true mark the event as consumed.
 */
package app.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.image.singleselector.imageanim.ImagePinchView;

public class PinchGestureListener extends GestureDetector.SimpleOnGestureListener{

    public final ImagePinchView pinchView;

    public PinchGestureListener(ImagePinchView pinchView) {
        this.pinchView = pinchView;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (ImagePinchView.getClickListener(pinchView) != null) {
            ImagePinchView.getClickListener(pinchView).onClick(pinchView);
        }
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // Double-tap zoom needs pinch mode 1 and fling needs mode 0, so in a given mode at most
        // one of them can act.
        if (ImagePinchView.getPinchMode(pinchView) == 1 && (ImagePinchView.getScaleAnimator(pinchView) == null || !ImagePinchView.getScaleAnimator(pinchView).isRunning())) {
            ImagePinchView.doubleTapZoom(pinchView, e.getX(), e.getY());
        }
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        if (ImagePinchView.getLongClickListener(pinchView) != null) {
            ImagePinchView.getLongClickListener(pinchView).onLongClick(pinchView);
        }

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float x, float y) {
        if (ImagePinchView.getPinchMode(pinchView) == 0 && (ImagePinchView.getScaleAnimator(pinchView) == null || !ImagePinchView.getScaleAnimator(pinchView).isRunning())) {
            ImagePinchView.fling(pinchView, x, y);
        }
        return true;
    }
}
