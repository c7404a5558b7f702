/*
 * Every event goes to the scale detector, and to the gesture detector only while no pinch is in
 * progress, so a pinch and a drag never act on the same event. A pinch and a double tap both go
 * through zoomTo, which clamps to minZoom..maxZoom and recentres. A drag pans only when zoomed
 * past 1. With scaling off, the view consumes nothing and events go on to other handlers.
 */
package com.brinelin.imageeditlibrary.editimage.view.imagezoom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * ImageViewTouchBase with touch: pinch to zoom, drag to pan, double tap to zoom in or back, and a
 * listener told of flings.
 */
public class ImageViewTouch extends ImageViewTouchBase {
    public interface OnScaleListener {
        /**
         * Called on a fling with the fling's two events and its velocities in pixels per second.
         */
        void onScale(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY);
    }

    public boolean scaleEnabled = true;
    public OnScaleListener flingListener;
    public ScaleGestureDetector scaleDetector;
    public GestureDetector gestureDetector;

    public ImageViewTouch(Context context) {
        super(context);
        init(context);
    }

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // For example, scale 1.5 and a factor of 1.1 give 1.65, about the pinch's focus
                // point.
                zoomTo(getScale() * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // At scale 1 or less the image already fits, so drags are ignored; after a pan,
                // center pulls back any empty margin.
                if (getScale() > 1f) {
                    // The detector's distances are old minus new positions, so they are negated to
                    // follow the finger.
                    panBy(-distanceX, -distanceY);
                    center(true, true);
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (flingListener != null) {
                    flingListener.onScale(e1, e2, velocityX, velocityY);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Above 1 it goes back to 1; otherwise the scale doubles, up to maxZoom. For
                // example, 1 becomes 2, and a second double tap at 2 goes back to 1.
                zoomTo(getScale() > 1f ? 1f : Math.min(maxZoom, getScale() * 2f), e.getX(), e.getY());
                return true;
            }
        });
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setFlingListener(OnScaleListener listener) {
        flingListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!scaleEnabled) {
            return false;
        }
        scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        // Claims every event while enabled, so the detectors see the whole gesture.
        return true;
    }
}
