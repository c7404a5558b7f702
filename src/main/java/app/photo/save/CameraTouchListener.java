/*
 * Routes every touch on the preview. The scale detector sees each event first. When round or line
 * blur is on and neither burst nor flash is active, that blur controller gets the event next. A
 * release that gets through is then sorted into a vertical fling, a horizontal swipe or a tap. The
 * down event stores the start point in controller.downX and controller.pinchScale, which the
 * release is measured against. Horizontal swipes are rate-limited through the shared
 * IndicatorState.lastTimestamp. A tap copies the blur handle into the GL filters in normalised
 * coordinates and is passed to the gesture callback.
 */
package app.photo.save;

import android.view.MotionEvent;
import android.view.View;

import com.camera.function.main.ui.CameraApplication;
import com.camera.function.main.ui.CameraMainActivity;

import app.camera.listener.FastSwitchListener;
import app.camera.listener.PreviewTouchHandler;
import app.camera.state.IndicatorState;
import app.model.FloatPair;

public class CameraTouchListener implements View.OnTouchListener {

    public final CameraFocusController controller;

    public CameraTouchListener(CameraFocusController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Stays true unless an active blur controller returns false from onTouchEvent; only a true
        // value lets the event reach swipe detection and the gesture callback.
        boolean rezult = false;
        // Pinch zoom sees every event first, including ones that the blur controllers or swipe
        // logic consume later.
        if (controller.scaleDetector != null) {
            controller.scaleDetector.onTouchEvent(event);
        }

        //圆形背景虚化
        if (controller.activity != null && controller.activity.isMivaVanOn()) {
            // While burst or flash is on, the blur handle is not moved and the event is handled as
            // a plain preview touch.
            if (!controller.activity.isBurstMode() && !controller.activity.isFlashOn()) {
                rezult = controller.roundController.onTouchEvent(event);
            } else {
                rezult = true;
            }
        }
        //线性背景虚化
        else if (controller.activity != null && controller.activity.isTiltLineShift()) {
            if (!controller.activity.isBurstMode() && !controller.activity.isFlashOn()) {
                rezult = controller.lineController.onTouchEvent(event);
            } else {
                rezult = true;
            }

        } else {
            rezult = true;
        }

        if (rezult) {
            // Every action other than ACTION_UP, moves included, is consumed here; only the
            // release reaches the gesture classification below.
            if (event.getAction() != MotionEvent.ACTION_UP) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (event.getPointerCount() == 1) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            // pinchScale holds the start Y here, not a scale; the release branch
                            // subtracts it from the release Y.
                            controller.downX = event.getX();
                            controller.pinchScale = event.getY();
                            new StringBuilder().append("touch down at ")
                                    .append(controller.downX).append(" , ").append(controller.pinchScale).toString();
                        }
                    }
                }
                // After a pinch has set meteringEnabled, the start point follows each move, so the
                // release measures only the last small step and is not read as a swipe.
                if (controller.meteringEnabled) {
                    controller.downX = event.getX();
                    controller.pinchScale = event.getY();
                }
                return true;
            } else {
                long nowTime = System.currentTimeMillis();
                float nowX = event.getX();
                float nowY = event.getY();
                float offSetX = nowX - controller.downX;
                float offsetY = nowY - controller.pinchScale;
                float pointerOffset = offSetX * offSetX + offsetY * offsetY;
                // Thresholds are density-scaled pixels with + 0.5F for rounding: at density 2.0
                // the tap tolerance is 31*2+0.5 = 62.5 px and the fling threshold is 31*2*4+0.5 =
                // 248.5 px.
                float swipeThreshold = 31.0F * CameraApplication.instance.getResources().getDisplayMetrics().density + 0.5F;
                float onFlingThreshold = 31.0F * CameraApplication.instance.getResources().getDisplayMetrics().density * 4.0F + 0.5F;

                new StringBuilder().append("touched from ").append(controller.downX).append(" , ").
                        append(controller.pinchScale).append(" to ").append(nowX).append(" , ").append(nowY).toString();

                String realDistance = "dist: " + Math.sqrt(pointerOffset);
                String setDistance = "tol: " + swipeThreshold;
                // Angle from the horizontal in degrees, from 0 to 90: moving 100 px right and 50
                // px down gives atan(0.5) ≈ 26.6°, which passes the 40° limit below. A purely
                // vertical move gives atan(Infinity) = 90°, and no movement at all gives NaN,
                // which fails every angle test.
                double angle = 180.0D * Math.atan(Math.abs((double) (nowY - controller.pinchScale))
                        / Math.abs((double) (nowX - controller.downX))) / 3.141592653589793D;
                // Vertical flings are tested first and win over horizontal swipes. A downward move
                // past the fling threshold calls handleVerticalSwipe with 2, and an upward one
                // calls it with 1, each after preparing and clearing the activity's swipe state.
                if (offsetY > 0.0F) {
                    if (offsetY > onFlingThreshold) {
                        if (controller.touchCallback != null) {
                            FastSwitchListener listener = (FastSwitchListener) controller.touchCallback;
                            CameraMainActivity.prepareSwipe(listener.activity);
                            CameraMainActivity.clearSwipeState(listener.activity);
                            CameraMainActivity.handleVerticalSwipe(listener.activity, 2);
                        }

                        // The fling is consumed even when there is no callback, so it never
                        // reaches the tap handling.
                        return true;
                    }
                } else if (-offsetY > onFlingThreshold) {
                    if (controller.touchCallback != null) {
                        FastSwitchListener listener = (FastSwitchListener) controller.touchCallback;
                        CameraMainActivity.prepareSwipe(listener.activity);
                        CameraMainActivity.clearSwipeState(listener.activity);
                        CameraMainActivity.handleVerticalSwipe(listener.activity, 1);
                    }

                    return true;
                }

                // A rightward move of at least 30 px, with no density scaling, that stays within
                // 40° of horizontal counts as a backward swipe.
                if (offSetX >= 30.0F && angle <= 40.0D) {
                    if (controller.touchCallback != null) {
                        // Each swipe is timed against the last accepted one. A gap of 200 to 950
                        // ms calls onSwipeBackward, a gap over 950 ms calls onSwipeBackwardSilent,
                        // and a gap under 200 ms calls nothing but is still consumed. Only
                        // accepted swipes move the timestamp, so swipes at +100 ms and then +500
                        // ms after an accepted one are first ignored and then taken as fast.
                        if (nowTime - IndicatorState.lastTimestamp >= 200L && nowTime - IndicatorState.lastTimestamp <= 950L) {
                            new StringBuilder().append("onRootViewSwipe:快速右滑 ,")
                                    .append(nowTime - IndicatorState.lastTimestamp).toString();
                            ((FastSwitchListener) controller.touchCallback).onSwipeBackward();
                            IndicatorState.lastTimestamp = System.currentTimeMillis();
                        } else if (nowTime - IndicatorState.lastTimestamp > 950L) {
                            new StringBuilder().append("onRootViewSwipe:慢速右滑 ,")
                                    .append(nowTime - IndicatorState.lastTimestamp).toString();
                            ((FastSwitchListener) controller.touchCallback).onSwipeBackwardSilent();
                            IndicatorState.lastTimestamp = System.currentTimeMillis();
                        }

                    }

                    return true;
                }

                // Mirror of the rightward case for leftward moves, calling the forward variants
                // with the same timing windows.
                if (offSetX <= -30.0F && angle <= 40.0D) {
                    if (controller.touchCallback != null) {
                        if (nowTime - IndicatorState.lastTimestamp >= 200L && nowTime - IndicatorState.lastTimestamp <= 950L) {
                            new StringBuilder().append("onRootViewSwipe:快速左滑 ,")
                                    .append(nowTime - IndicatorState.lastTimestamp).toString();
                            ((FastSwitchListener) controller.touchCallback).onSwipeForward();
                            IndicatorState.lastTimestamp = System.currentTimeMillis();
                        } else if (nowTime - IndicatorState.lastTimestamp > 950L) {
                            new StringBuilder().append("onRootViewSwipe:慢速左滑 ,")
                                    .append(nowTime - IndicatorState.lastTimestamp).toString();
                            ((FastSwitchListener) controller.touchCallback).onSwipeForwardSilent();
                            IndicatorState.lastTimestamp = System.currentTimeMillis();
                        }

                    }
                    return true;
                }

                // A release that moved beyond the tolerance without matching a swipe is swallowed
                // instead of being taken as a tap. At density 2.0, a 45° drag of 60 px on each
                // axis (about 84.9 px) is swallowed; squared values avoid a square root.
                if (pointerOffset > swipeThreshold * swipeThreshold) {
                    return true;
                }
            }
        }
        // Any event that reaches here ends the post-pinch state, so the next gesture measures from
        // its own down point.
        if (controller.meteringEnabled) {
            controller.meteringEnabled = false;
        }
        // Taps are ignored while a pinch is still in progress; in that case, or without a
        // detector, the result depends only on the pointer count.
        if (controller.scaleDetector != null && !controller.scaleDetector.isInProgress()) {
            if (event.getAction() == MotionEvent.ACTION_UP && controller.gestureCallback != null) {

                if (controller.activity != null) {
                    if (controller.activity.isMivaVanOn()) {
                        FloatPair realCenter = controller.roundController.center;
                        float realOffsetX = realCenter.offsetX;
                        float realOffsetY = realCenter.offsetY;
                        float radius = controller.roundController.handleRadius;
                        // Screen pixels become 0..1 filter coordinates with Y flipped to a
                        // bottom-left origin: a centre at (540, 480) in a 1080x1920 view gives
                        // (0.5, 0.75), and a 270 px radius gives zoomOffset 0.25.
                        controller.glRender.offsetX = realOffsetX / controller.glRender.viewWidth;
                        controller.glRender.offsetY = 1.0f - realOffsetY / controller.glRender.viewHeight;
                        controller.glRender.zoomOffset = radius / controller.glRender.viewWidth;

                        controller.glRender.zoomBlurFilter.center[0] = controller.glRender.offsetX;
                        controller.glRender.zoomBlurFilter.center[1] = controller.glRender.offsetY;
                        controller.glRender.zoomBlurFilter.radius = controller.glRender.zoomOffset;
                    } else if (controller.activity.isTiltLineShift()) {

                        FloatPair realLinePoint = controller.lineController.linePoint;
                        float realOffsetX = realLinePoint.offsetX;
                        float realOffsetY = realLinePoint.offsetY;
                        float height = controller.lineController.lineLength;

                        controller.glRender.offsetX = realOffsetX / controller.glRender.viewWidth;
                        controller.glRender.offsetY = 1.0f - realOffsetY / controller.glRender.viewHeight;
                        // The line length is divided by view height, unlike the round radius,
                        // which is divided by view width.
                        controller.glRender.tiltOffset = height / controller.glRender.viewHeight;

                        controller.glRender.lineBlurFilter.center[0] = controller.glRender.offsetX;
                        controller.glRender.lineBlurFilter.center[1] = controller.glRender.offsetY;
                        controller.glRender.lineBlurFilter.tiltHeight = controller.glRender.tiltOffset;
                    }
                }
                // The gesture callback gets the release only when no blur controller rejected it;
                // a rejected release is consumed without a call.
                if (rezult) {
                    ((PreviewTouchHandler) controller.gestureCallback).handleTouch(event);
                } else {
                    return true;
                }
                // A multi-pointer event returns false, so the view's own touch handling still
                // receives it.
                return !(event.getPointerCount() > 1);
            }
            return !(event.getPointerCount() > 1);
        } else {
            return !(event.getPointerCount() > 1);
        }
    }
}
