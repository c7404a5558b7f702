// Stand-in for the ImageViewTouch library's zooming view (sephiroth imagezoom, not served under this
// package): double tap zooms in and back, single taps go to the listener. Only the members the
// gallery's viewer calls.
package com.image.singleselector.view.imagezoom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class ImageViewTouch extends ImageViewTouchBase {

    /** Told of a single tap on the picture. */
    public interface OnSingleTapListener {
    }

    public boolean scaleEnabled = true;
    public OnSingleTapListener singleTapListener;
    private final GestureDetector detector;

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (scaleEnabled) {
                    float scale = getScaleX() > 1f ? 1f : 2f;
                    setPivotX(e.getX());
                    setPivotY(e.getY());
                    animate().scaleX(scale).scaleY(scale).setDuration(200).start();
                }
                return true;
            }
        });
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setSingleTapListener(OnSingleTapListener listener) {
        singleTapListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
