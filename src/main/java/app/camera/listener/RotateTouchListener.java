/*
 * Lets the user turn a view in 3D by dragging. On each move the finger's travel is turned into
 * degrees and added to the view's rotationX for vertical drags, rotationY for horizontal drags, or
 * both, as the mode selects. On release or cancel the active angles animate to the nearest
 * multiple of 180 degrees. When two child face views are found, one is shown while the view faces
 * front and the other while it is turned around. The constructor attaches the listener to the view
 * itself, and animateRotation turns the view from code.
 */
package app.camera.listener;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.util.DisplayMetrics;
import android.util.Property;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import java.util.ArrayList;

public class RotateTouchListener implements View.OnTouchListener {

/**
 * Previous pointer position, converted to degrees once the scale is known; each move adds the
 * difference to it.
 */
public float lastX;
public float lastY;
public float currentX;
public float currentY;
/**
 * When false, onTouch returns false and the touch falls through to the view's own handling.
 */
public boolean enabled;
public boolean hasFaceViews;
/**
 * Screen size in pixels, -1 until readScreenSize fills both on the first move that needs it.
 */
public int screenWidth;
public int screenHeight;
/**
 * 3 while face A is shown and 4 while face B is; it starts at 3, taking face A as visible at
 * first.
 */
public int visibleFace;
/**
 * Angles last written by a move or copied by saveRotation; face checks read these, not the view.
 */
public float rotationX;
public float rotationY;
/**
 * Pixels the finger can still travel in its direction at the start of a drag, -1 between gestures;
 * it divides the drag when rotateScale is set.
 */
public float travelX;
public float travelY;
public View targetView;
public View faceAView;
public View faceBView;
/**
 * 0 turns both axes, 1 only X from vertical drags, 2 only Y from horizontal drags; any other value
 * ignores drags.
 */
public int mode;
/**
 * A drag across the whole remaining travel gives rotateScale times 180 degrees, e.g. 2 gives a
 * full turn.
 */
public float rotateScale;
/**
 * Pixels of drag that give a half turn, used when rotateScale is unset.
 */
public float halfTurnDistance;

/**
 * Settings read once by the constructor; any field left at -1 means unset, so the view's default
 * is kept or that feature is skipped.
 */
public static class RotateParams {

public int mode = -1;

public int faceAId = -1;

public int faceBId = -1;

public int pivotX = -1;

public int pivotY = -1;

public float rotateScale = -1.0f;

public float halfTurnDistance = -1.0f;

public View view;

public RotateParams(View animatedView) {
this.view = animatedView;
}

public static int getPivotX(RotateParams params) {
return params.pivotX;
}

public static int getPivotY(RotateParams params) {
return params.pivotY;
}

public static int getFaceAId(RotateParams params) {
return params.faceAId;
}

public static int getFaceBId(RotateParams params) {
return params.faceBId;
}
}

/**
 * Face ids are looked up among the target view's descendants, and faces are enabled only when both
 * are found.
 */
public RotateTouchListener(RotateParams params, EmptyAnimatorListener l) {
this.enabled = true;
this.hasFaceViews = false;
this.screenWidth = -1;
this.screenHeight = -1;
this.visibleFace = 3;
this.rotationX = 0.0f;
this.rotationY = 0.0f;
this.travelX = -1.0f;
this.travelY = -1.0f;
this.targetView = params.view;
this.targetView.getPivotX();
this.targetView.getPivotY();
if (RotateParams.getPivotX(params) != -1) {
    this.targetView.setPivotX((float) RotateParams.getPivotX(params));
}
if (RotateParams.getPivotY(params) != -1) {
    this.targetView.setPivotY((float) RotateParams.getPivotY(params));
}
if (RotateParams.getFaceAId(params) != -1) {
    this.faceAView = this.targetView.findViewById(RotateParams.getFaceAId(params));
}
if (RotateParams.getFaceBId(params) != -1) {
    this.faceBView = this.targetView.findViewById(RotateParams.getFaceBId(params));
}
this.mode = params.mode;
this.rotateScale = params.rotateScale;
this.halfTurnDistance = params.halfTurnDistance;
this.hasFaceViews = (this.faceAView == null || this.faceBView == null) ? false : true;
// Registering here means that constructing the listener is enough to make the view respond to
// drags.
this.targetView.setOnTouchListener(this);
}

public static void applyFaceVisibility(RotateTouchListener listener, int mode) {
listener.updateFaceVisibility(mode);
}

@Override
public boolean onTouch(View v, MotionEvent event) {
if (!this.enabled) {
    return false;
}
// Action codes: 0 down, 1 up, 2 move, 3 cancel; any action other than these is still consumed.
switch (event.getAction()) {
    case 0:
        if (isVerticalMode()) {
            // travel is always -1 at DOWN, so this uses halfTurnDistance or raw pixels. With
            // rotateScale set raw pixels are kept, as that scaling starts on the first MOVE.
            this.lastY = this.rotateScale != -1.0f ? event.getRawY() : pixelsToDegreesY(event.getRawY());
        }
        if (isHorizontalMode()) {
            this.lastX = this.rotateScale != -1.0f ? event.getRawX() : pixelsToDegreesX(event.getRawX());
            break;
        }
        break;
    case 1:
    case 3:
        // Snaps each active axis over 300 ms, e.g. rotationY 130 animates to 180 and -40 to 0.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(300);
        animatorSet.setInterpolator(new FastOutSlowInInterpolator());
        ArrayList<Animator> animators = new ArrayList<>();
        if (isHorizontalMode()) {
            animators.add(ObjectAnimator.ofFloat(this.targetView, View.ROTATION_Y, new float[]{snapToRightAngle(this.targetView.getRotationY())}));
        }
        if (isVerticalMode()) {
            animators.add(ObjectAnimator.ofFloat(this.targetView, View.ROTATION_X, new float[]{snapToRightAngle(this.targetView.getRotationX())}));
        }
        animatorSet.playTogether(animators);
        animatorSet.addListener(new SnapBackAnimationEndListener(this));
        animatorSet.start();
        // Resetting travel makes the next gesture measure its distance to the edge from its own
        // starting point.
        this.travelX = -1.0f;
        this.travelY = -1.0f;
        break;
    case 2:
        if (isVerticalMode()) {
            if (this.rotateScale != -1.0f && this.travelY == -1.0f) {
                // Distance the finger can still travel towards the screen edge it moves to
                float distance = this.lastY;
                if (event.getRawY() - this.lastY > 0.0f) {
                    if (this.screenHeight == -1) {
                        readScreenSize();
                    }
                    distance = this.screenHeight - this.lastY;
                }
                this.travelY = distance;
                // The DOWN position is converted with the new travel so lastY and currentY share a
                // unit: scale 1, start at 300 on a 1000-pixel screen moving down gives travel 700,
                // and a 70-pixel drag becomes 18 degrees.
                this.lastY = pixelsToDegreesY(this.lastY);
            }
            this.currentY = pixelsToDegreesY(event.getRawY());
        }
        if (isHorizontalMode()) {
            if (this.rotateScale != -1.0f && this.travelX == -1.0f) {
                float distance = this.lastX;
                if (event.getRawX() - this.lastX > 0.0f) {
                    if (this.screenWidth == -1) {
                        readScreenSize();
                    }
                    distance = this.screenWidth - this.lastX;
                }
                this.travelX = distance;
                this.lastX = pixelsToDegreesX(this.lastX);
            }
            this.currentX = pixelsToDegreesX(event.getRawX());
        }
        if (isVerticalMode()) {
            // Dragging toward smaller y increases rotationX; Java's remainder keeps the sign, so
            // 370 becomes 10 and -370 becomes -10.
            float pitch = (this.targetView.getRotationX() + (this.lastY - this.currentY)) % 360.0f;
            this.targetView.setRotationX(pitch);
            this.rotationX = pitch;
            this.lastY = this.currentY;
        }
        if (isHorizontalMode()) {
            float yaw;
            // When X is turned away from the front the horizontal delta is subtracted, so the same
            // drag turns the flipped view the other way around Y.
            if (isFacingFront(this.rotationX)) {
                yaw = (this.targetView.getRotationY() + (this.currentX - this.lastX)) % 360.0f;
            } else {
                yaw = (this.targetView.getRotationY() - (this.currentX - this.lastX)) % 360.0f;
            }
            this.targetView.setRotationY(yaw);
            this.rotationY = yaw;
            this.lastX = this.currentX;
        }
        // Faces are rechecked after every move, not only when the snap ends.
        if (this.hasFaceViews) {
            updateFaceVisibility(this.mode);
            break;
        }
        break;
}
return true;
}

/**
 * direction 0 animates both axes, 1 only X and 2 only Y, all to the same absolute endValue; any
 * other value starts an empty set.
 */
public void animateRotation(final int direction, float endValue, int millis) {
AnimatorSet animatorSet = new AnimatorSet();
animatorSet.setDuration((long) millis);
animatorSet.setInterpolator(new FastOutSlowInInterpolator());
ArrayList<Animator> animators = new ArrayList<>();
if (direction == 1 || direction == 0) {
    animators.add(createRotationAnimator(View.ROTATION_X, direction, endValue));
}
if (direction == 2 || direction == 0) {
    animators.add(createRotationAnimator(View.ROTATION_Y, direction, endValue));
}
animatorSet.addListener(new AnimationEndListener(this));
animatorSet.playTogether(animators);
animatorSet.start();
}

/**
 * Reads the default display's size in pixels once; both dimensions are cached together.
 */
public final void readScreenSize() {
DisplayMetrics metrics = new DisplayMetrics();
((WindowManager) this.targetView.getContext().getSystemService("window")).getDefaultDisplay().getMetrics(metrics);
this.screenWidth = metrics.widthPixels;
this.screenHeight = metrics.heightPixels;
}

/**
 * With faces present the animator gets an update listener carrying the direction.
 */
public final Animator createRotationAnimator(Property property, int direction, float endValue) {
ObjectAnimator animator = ObjectAnimator.ofFloat(this.targetView, property, new float[]{endValue});
if (this.hasFaceViews) {
    animator.addUpdateListener(new FocusAnimationUpdateListener(this, direction));
}
return animator;
}

/**
 * Copies the view's actual angles into the tracked fields, e.g. after an animation, so face checks
 * and later drags start from them; the flag also runs onRotationSaved.
 */
public static void saveRotation(RotateTouchListener listener, boolean z) {
listener.rotationX = listener.targetView.getRotationX();
listener.rotationY = listener.targetView.getRotationY();
if (z) {
    listener.onRotationSaved();
}
}

public final void onRotationSaved() {
}

public final boolean isVerticalMode() {
return this.mode == 1 || this.mode == 0;
}

public final boolean isHorizontalMode() {
return this.mode == 2 || this.mode == 0;
}

public static boolean isValidMode(int mode) {
if (mode == 1 || mode == 2 || mode == 0) {
    return true;
}
return false;
}

// Shows face A while the view faces the viewer and face B while it is turned around
public final void updateFaceVisibility(int mode) {
// i is the face code to store: 3 for face A, 4 for face B.
int i = 3;
boolean isFaceA = false;
// For a single-axis mode the driven angle picks the face, and a turned-away other axis, e.g. set
// by animateRotation, inverts it.
if (mode == 2) {
    isFaceA = isFacingFront(this.rotationY);
    if (!isFacingFront(this.rotationX)) {
        isFaceA = !isFaceA;
    }
}
if (mode == 1) {
    isFaceA = isFacingFront(this.rotationX);
    if (!isFacingFront(this.rotationY)) {
        isFaceA = !isFaceA;
    }
}
// Face A when one angle lies within 90 of 0 and the other within 90 of 0 or ±360, or when both lie
// in half-turn ranges where two flips cancel: X 170 with Y 190 gives A, X 170 with Y 10 gives B.
if (mode == 0) {
    if ((this.rotationX > -90.0f && this.rotationX < 90.0f && this.rotationY > -90.0f && this.rotationY < 90.0f)
            || (this.rotationX > -90.0f && this.rotationX < 90.0f && this.rotationY > -360.0f && this.rotationY < -270.0f)
            || (this.rotationX > -360.0f && this.rotationX < -270.0f && this.rotationY > -90.0f && this.rotationY < 90.0f)
            || (this.rotationX > -90.0f && this.rotationX < 90.0f && this.rotationY > 270.0f && this.rotationY < 360.0f)
            || (this.rotationX > 270.0f && this.rotationX < 360.0f && this.rotationY > -90.0f && this.rotationY < 90.0f)
            || (this.rotationX > 90.0f && this.rotationX < 270.0f && this.rotationY > -270.0f && this.rotationY < -90.0f)
            || (this.rotationX > -270.0f && this.rotationX < -90.0f && this.rotationY > 90.0f && this.rotationY < 270.0f)
            || (this.rotationX > 90.0f && this.rotationX < 270.0f && this.rotationY > 90.0f && this.rotationY < 270.0f)
            || (this.rotationX > -270.0f && this.rotationX < -90.0f && this.rotationY > -270.0f && this.rotationY < -90.0f)) {
        isFaceA = true;
    } else {
        isFaceA = false;
    }
}
// Views change only when the computed face differs from the shown one, so repeated moves on the
// same side skip setVisibility.
if ((isFaceA && this.visibleFace == 4) || (!isFaceA && this.visibleFace == 3)) {
    this.faceAView.setVisibility(isFaceA ? View.VISIBLE : View.GONE);
    this.faceBView.setVisibility(isFaceA ? View.GONE : View.VISIBLE);
    if (!isFaceA) {
        i = 4;
    }
    this.visibleFace = i;
}
}

/**
 * E.g. 100 becomes 180, -200 becomes -180, -300 becomes -360 and 300 becomes 360.
 */
public final float snapToRightAngle(float angle) {
if (angle < -270.0f) {
    return -360.0f;
}
if (angle < -90.0f && angle > -270.0f) {
    return -180.0f;
}
if (angle > -90.0f && angle < 90.0f) {
    return 0.0f;
}
if (angle > 90.0f && angle < 270.0f) {
    return 180.0f;
}
return 360.0f;
}

/**
 * Bounds are inclusive: 90 and 270 count as front, 91 as turned away.
 */
public final boolean isFacingFront(float angle) {
if ((-270.0f >= angle && angle >= -360.0f) || (-90.0f <= angle && angle <= 90.0f) || (270.0f <= angle && angle <= 360.0f)) {
    return true;
}
return false;
}

/**
 * With rotateScale and a known travel: pixels * rotateScale * 180 / travel, so scale 1 and travelX
 * 500 turn 250 pixels into 90 degrees. Else halfTurnDistance 400 turns 200 pixels into 90 degrees.
 * Otherwise one pixel is one degree.
 */
public final float pixelsToDegreesX(float pixels) {
if (this.rotateScale != -1.0f && this.travelX != -1.0f) {
    return (pixels * this.rotateScale) * 180.0f / this.travelX;
}
if (this.halfTurnDistance != -1.0f) {
    return (pixels * 180.0f) / this.halfTurnDistance;
}
return pixels;
}

/**
 * Same three cases as the X version, using travelY.
 */
public final float pixelsToDegreesY(float pixels) {
if (this.rotateScale != -1.0f && this.travelY != -1.0f) {
    return (pixels * this.rotateScale) * 180.0f / this.travelY;
}
if (this.halfTurnDistance != -1.0f) {
    return (pixels * 180.0f) / this.halfTurnDistance;
}
return pixels;
}
}
