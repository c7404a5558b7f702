/*
 * Drives the rotate-and-mirror panel of an image editor: quarter-turn buttons animate the shared
 * RotateImageView, mirror buttons flip it, and a seek bar applies a fine angle equal to the
 * progress minus 45 degrees. Quarter turns are counted in cwState or ccwState, and curScale and
 * oldScale, set through the static setters, decide whether each turn also scales the view.
 * enterRotateMode keeps a copy of the activity's main bitmap; saveRotatedBitmap renders the view,
 * crops it to rectF, applies the counted quarter turns to the pixels and shows the result;
 * resetRotation then winds the view back and restores the activity's normal mode. setEditActivity
 * must be called before onActivityCreated, because the listeners and panel views are wired only
 * when activity is already set.
 */
package app.crop;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brinelin.imageeditlibrary.editimage.EditImageActivity;
import com.brinelin.imageeditlibrary.editimage.view.RotateImageView;
import com.brinelin.imageeditlibrary.editimage.view.imagezoom.ImageViewTouchBase;
import lib.view.capture.util.BitmapCopier;
import app.res.drawable.DrawableRes;
import camera.editor.artist.cam.R;
import app.res.LayoutRes;

public class RotateFragment extends BaseFragment implements View.OnClickListener,
        SeekBar.OnSeekBarChangeListener{
    static {
        RotateFragment.class.getName();
    }

    /**
     * Inflated once and then reused, so repeated onCreateView calls return the same view tree
     * instead of inflating a new one.
     */
    public View mainView;
    public ImageView ccwButton;
    public ImageView cwButton;
    public ImageView hButton;
    public ImageView wButton;
    /**
     * Taken from the activity's layout, not from mainView; resetRotation hides it when leaving
     * rotate mode.
     */
    public LinearLayout bottomLayout;
    public FrameLayout touchLayout;
    public View finishButton;
    /**
     * True only between onStartTrackingTouch and onStopTrackingTouch, so onProgressChanged applies
     * a new angle only while the user is dragging.
     */
    public boolean mIsTracking;
    public SeekBar seekBar;
    public TextView textView;
    /**
     * The activity's rotatePanel; every quarter-turn, scale and flip in this class targets this
     * one view.
     */
    public RotateImageView imageView;
    public EditImageActivity activity;
    /**
     * Crop rectangle in the view's pixel coordinates, stored through setRectF; saveRotatedBitmap
     * rounds its edges to cut the rendered view.
     */
    public  RectF rectF;
    /**
     * Mutable copy of the activity's main bitmap, made on entering rotate mode; it is shown again
     * when resetRotation runs without a save or when saving throws.
     */
    public Bitmap bitmap;
    // number of quarter turns applied clockwise / counter-clockwise (0..3)
    public int cwState, ccwState;
    /**
     * Set just before resetRotation on the save path so the old copy is not shown again;
     * resetRotation clears it at its end.
     */
    public boolean isSaved = false;
    /**
     * curScale and oldScale are compared before every quarter turn: equal means rotate only; a
     * larger curScale scales by view width over curScale; a smaller one scales by view height over
     * oldScale.
     */
    public float curScale;
    public float oldScale;
    /**
     * animator and set hold the latest clockwise animations, mObject and mSet the
     * counter-clockwise ones; each click replaces the reference without cancelling the animation
     * it held.
     */
    public ObjectAnimator animator;
    public ObjectAnimator mObject;
    /**
     * Read from the view right before each scaled turn rather than cached, so a relayout between
     * turns is picked up.
     */
    public int mImageWidth;
    public int mImageHeight;
    public AnimatorSet set;
    public AnimatorSet mSet;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Only the first call inflates; the layout is inflated with no parent, leaving its
        // attachment to the caller of onCreateView.
        if (mainView == null) {
            mainView = inflater.inflate(LayoutRes.fragment_edit_image_rotate, null);
        }
        return mainView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Static setter that stores the crop rectangle on the given fragment and returns the same
     * value, so a caller can assign and use it in one expression.
     */
    public static RectF setRectF(RotateFragment rotateFragment, RectF rectF) {
        rotateFragment.rectF = rectF;
        return rectF;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When setEditActivity has not been called yet nothing is wired, and the buttons stay
        // without listeners for the life of this view.
        if (activity != null) {
            imageView = activity.rotatePanel;
            // The four tool buttons live in this fragment's own layout, while the seek bar, degree
            // label, back button and touch layer come from the activity's layout.
            cwButton = (ImageView) mainView.findViewById(R.id.rotate_cw);
            ccwButton = (ImageView) mainView.findViewById(R.id.rotate_ccw);
            hButton = (ImageView) mainView.findViewById(R.id.horizontal_mirror);
            wButton = (ImageView) mainView.findViewById(R.id.vertical_mirror);
            cwButton.setOnClickListener(this);
            ccwButton.setOnClickListener(this);
            hButton.setOnClickListener(this);
            wButton.setOnClickListener(this);

            bottomLayout = activity.rotateSeekbarLayout;
            touchLayout = activity.rotateSeekbarTouchLayout;
            finishButton = activity.rotateBackButton;
            seekBar = activity.rotateSeekBar;
            textView = activity.rotateDegreeText;
            // Each helper listener is constructed with this fragment itself rather than with a
            // single view.
            finishButton.setOnClickListener(new HideOnClickListener(this));
            touchLayout.setOnTouchListener(new RotateSeekBarForwardTouchListener(this));
            seekBar.setOnSeekBarChangeListener(this);
        }
    }

    /**
     * Same pattern as setRectF, for the scale that is compared against oldScale before each
     * quarter turn.
     */
    public static float setCurScale(RotateFragment rotateFragment, float currentScale) {
        rotateFragment.curScale = currentScale;
        return currentScale;
    }
    /**
     * Must run before onActivityCreated; most methods below dereference activity without a null
     * check.
     */
    public void setEditActivity(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v){
        // Clockwise quarter turn: the view's rotation property is animated from 90 times cwState
        // to 90 degrees more in 100 ms, then cwState advances and wraps from 3 to 0.
        if (v == cwButton) {
            // Exceptions from building the animations or updating the icons are caught and
            // discarded, so a click never passes an error on to the view system.
            try {
                if (imageView != null) {
                    // switching direction converts the pending counter-clockwise turns
                    if (ccwState != 0) {
                        // A counter-clockwise count of n equals 4 minus n clockwise turns:
                        // ccwState 1 leaves the view at 270 degrees, becomes cwState 3, and the
                        // next clockwise step then animates from 270 to 360.
                        switch (ccwState) {
                            case 1:
                                cwState = 3;
                                break;
                            case 2:
                                cwState = 2;
                                break;
                            case 3:
                                cwState = 1;
                                break;
                        }
                        ccwState = 0;
                    }
                    // Each state picks one of three branches by comparing curScale with oldScale;
                    // its start angle equals where the previous turn ended, so the animation
                    // continues without a jump.
                    switch (cwState) {
                        case 0:
                            // Equal scales need no size change, so a single rotation animator is
                            // started on its own.
                            if (oldScale == curScale)
                            {
                                animator = ObjectAnimator.ofFloat(imageView, "rotation", 0, 90);
                                animator.setDuration(100L);
                                animator.start();
                            }
                            else if (curScale > oldScale) {
                                // Worked example: width 1000 and curScale 1250 give scale3 1.25,
                                // so the view shrinks from 1 to 0.8 while turning to 90 degrees,
                                // then grows back from 0.8 to 1 on the next turn to 180.
                                mImageWidth = imageView.getWidth();
                                float scale3 = curScale / mImageWidth;
                                set = new AnimatorSet();
                                set.setDuration(100L);
                                ObjectAnimator anim1 = ObjectAnimator.ofFloat(imageView, "scaleX", 1.0f, 1.0f / scale3);
                                ObjectAnimator anim2 = ObjectAnimator.ofFloat(imageView, "scaleY", 1.0f, 1.0f / scale3);
                                animator = ObjectAnimator.ofFloat(imageView, "rotation", 0, 90);
                                // play().with() runs both scale animators and the rotation
                                // together, all taking the set's 100 ms duration.
                                set.play(anim1).with(anim2).with(animator);
                                set.start();
                            } else {
                                // Worked example: height 800 and oldScale 1000 give scale4 0.8;
                                // the float division keeps the fraction even though the height is
                                // an int.
                                mImageHeight = imageView.getHeight();
                                float scale4 = mImageHeight / oldScale;
                                set = new AnimatorSet();
                                set.setDuration(100L);
                                ObjectAnimator anim1 = ObjectAnimator.ofFloat(imageView, "scaleX", 1.0f, scale4);
                                ObjectAnimator anim2 = ObjectAnimator.ofFloat(imageView, "scaleY", 1.0f, scale4);
                                animator = ObjectAnimator.ofFloat(imageView, "rotation", 0, 90);
                                set.play(anim1).with(anim2).with(animator);
                                set.start();
                            }
                            // In the scaled branches, even states scale away from 1 and odd states
                            // scale back to 1, so the view is at natural size at 0 and 180 degrees
                            // and scaled at 90 and 270.
                            cwState++;
                            break;
                        // From 90 to 180 the scaled branches reverse the scale, because the
                        // half-turn orientation has the original proportions.
                        case 1:
                            if (oldScale == curScale)
                            {
                                animator = ObjectAnimator.ofFloat(imageView, "rotation", 90, 180);
                                animator.setDuration(100L);
                                animator.start();
                            }
                            else if (curScale > oldScale) {
                                mImageWidth = imageView.getWidth();
                                float scale3 = curScale / mImageWidth;
                                set = new AnimatorSet();
                                set.setDuration(100L);
                                ObjectAnimator anim1 = ObjectAnimator.ofFloat(imageView, "scaleX", 1.0f / scale3, 1.0f);
                                ObjectAnimator anim2 = ObjectAnimator.ofFloat(imageView, "scaleY", 1.0f / scale3, 1.0f);
                                animator = ObjectAnimator.ofFloat(imageView, "rotation", 90, 180);
                                set.play(anim1).with(anim2).with(animator);
                                set.start();
                            } else
                            {
                                mImageHeight = imageView.getHeight();
                                float scale4 = mImageHeight / oldScale;
                                set = new AnimatorSet();
                                set.setDuration(100L);
                                ObjectAnimator anim1 = ObjectAnimator.ofFloat(imageView, "scaleX", scale4, 1.0f);
                                ObjectAnimator anim2 = ObjectAnimator.ofFloat(imageView, "scaleY", scale4, 1.0f);
                                animator = ObjectAnimator.ofFloat(imageView, "rotation", 90, 180);
                                set.play(anim1).with(anim2).with(animator);
                                set.start();
                            }
                            cwState++;
                            break;
                        // State 2 repeats the scaling of state 0 for the turn from 180 to 270
                        // degrees.
                        case 2:
                            if (oldScale == curScale)
                            {
                                animator = ObjectAnimator.ofFloat(imageView, "rotation", 180, 270);
                                animator.setDuration(100L);
                                animator.start();
                            }
                            else if (curScale > oldScale) {
                                mImageWidth = imageView.getWidth();
                                float scale3 = curScale / mImageWidth;
                                set = new AnimatorSet();
                                set.setDuration(100L);
                                ObjectAnimator anim1 = ObjectAnimator.ofFloat(imageView, "scaleX", 1.0f, 1.0f / scale3);
                                ObjectAnimator anim2 = ObjectAnimator.ofFloat(imageView, "scaleY", 1.0f, 1.0f / scale3);
                                animator = ObjectAnimator.ofFloat(imageView, "rotation", 180, 270);
                                set.play(anim1).with(anim2).with(animator);
                                set.start();
                            } else {
                                mImageHeight = imageView.getHeight();
                                float scale4 = mImageHeight / oldScale;
                                set = new AnimatorSet();
                                set.setDuration(100L);
                                ObjectAnimator anim1 = ObjectAnimator.ofFloat(imageView, "scaleX", 1.0f, scale4);
                                ObjectAnimator anim2 = ObjectAnimator.ofFloat(imageView, "scaleY", 1.0f, scale4);
                                animator = ObjectAnimator.ofFloat(imageView, "rotation", 180, 270);
                                set.play(anim1).with(anim2).with(animator);
                                set.start();
                            }
                            cwState++;
                            break;
                        case 3:
                            if (oldScale == curScale)
                            {
                                // Only the turn that completes the full circle attaches a
                                // listener, and each of its three branches attaches a different
                                // listener class built around this fragment.
                                animator = ObjectAnimator.ofFloat(imageView, "rotation", 270, 360);
                                animator.setDuration(100L);
                                animator.start();
                                animator.addListener(new SpinEndListener(this));
                            }
                            else if (curScale > oldScale) {
                                mImageWidth = imageView.getWidth();
                                float scale3 = curScale / mImageWidth;
                                set = new AnimatorSet();
                                set.setDuration(100L);
                                ObjectAnimator anim1 = ObjectAnimator.ofFloat(imageView, "scaleX", 1.0f / scale3, 1.0f);
                                ObjectAnimator anim2 = ObjectAnimator.ofFloat(imageView, "scaleY", 1.0f / scale3, 1.0f);
                                animator = ObjectAnimator.ofFloat(imageView, "rotation", 270, 360);
                                set.play(anim1).with(anim2).with(animator);
                                set.start();
                                set.addListener(new SpinEndListenerAlt(this));
                            } else {
                                mImageHeight = imageView.getHeight();
                                float scale4 = mImageHeight / oldScale;
                                set = new AnimatorSet();
                                set.setDuration(100L);
                                ObjectAnimator anim1 = ObjectAnimator.ofFloat(imageView, "scaleX", scale4, 1.0f);
                                ObjectAnimator anim2 = ObjectAnimator.ofFloat(imageView, "scaleY", scale4, 1.0f);
                                animator = ObjectAnimator.ofFloat(imageView, "rotation", 270, 360);
                                set.play(anim1).with(anim2).with(animator);
                                set.start();
                                set.addListener(new SpinEndListenerSecond(this));
                            }
                            // The view now rests at 360 degrees, which draws the same as 0, so the
                            // count restarts from 0.
                            cwState = 0;
                            break;
                    }
                }
                // Any rotation or flip makes the activity's save button visible.
                if(activity!=null && activity.saveButton!= null)
                {
                    activity.saveButton.setVisibility(View.VISIBLE);
                }
                // The pressed tool shows its selected icon and the other three revert, so at most
                // one of the four looks selected.
                if (cwButton != null)
                    cwButton.setImageResource(DrawableRes.ic_rotate_cw_selected);
                if (ccwButton != null)
                    ccwButton.setImageResource(DrawableRes.ic_rotate_ccw);
                if (hButton != null)
                    hButton.setImageResource(DrawableRes.ic_horizontal_mirror);
                if (wButton != null)
                    wButton.setImageResource(DrawableRes.ic_vertical_mirror);
            }
            catch (Exception e)
            {

            }
        } else if (v == ccwButton) {
            // Counter-clockwise counterpart of the branch above: the view animates downward in
            // 90-degree steps starting from 360, and ccwState counts the turns.
            try {
                if (imageView != null) {
                    // switching direction converts the pending clockwise turns
                    if (cwState != 0) {
                        // Same conversion in reverse: cwState 3, view at 270 degrees, becomes
                        // ccwState 1, so the next step animates 270 to 180.
                        switch (cwState) {
                            case 1:
                                ccwState = 3;
                                break;
                            case 2:
                                ccwState = 2;
                                break;
                            case 3:
                                ccwState = 1;
                                break;
                        }
                        cwState = 0;
                    }
                    switch (ccwState) {
                        case 0:
                            // Starting at 360 rather than 0 lets the property animate down to 270
                            // without passing through negative angles; 360 and 0 look the same.
                            if (oldScale == curScale) {
                                mObject = ObjectAnimator.ofFloat(imageView, "rotation", 360.0f, 270.0f);
                                mObject.setDuration(100L);
                                mObject.start();
                            }
                            else if (curScale > oldScale) {
                                // Same scale formulas as the clockwise branch: entering 270 or 90
                                // moves away from scale 1, leaving them returns to 1.
                                mImageWidth = imageView.getWidth();
                                float scale3 = curScale / mImageWidth;
                                mSet = new AnimatorSet();
                                mSet.setDuration(100L);
                                ObjectAnimator anim1 = ObjectAnimator.ofFloat(imageView, "scaleX", 1.0f, 1.0f / scale3);
                                ObjectAnimator anim2 = ObjectAnimator.ofFloat(imageView, "scaleY", 1.0f, 1.0f / scale3);
                                mObject = ObjectAnimator.ofFloat(imageView, "rotation", 360.0f, 270.0f);
                                mSet.play(anim1).with(anim2).with(mObject);
                                mSet.start();
                            } else {
                                mImageHeight = imageView.getHeight();
                                float scale4 = mImageHeight / oldScale;
                                mSet = new AnimatorSet();
                                mSet.setDuration(100L);
                                ObjectAnimator anim1 = ObjectAnimator.ofFloat(imageView, "scaleX", 1.0f, scale4);
                                ObjectAnimator anim2 = ObjectAnimator.ofFloat(imageView, "scaleY", 1.0f, scale4);
                                mObject = ObjectAnimator.ofFloat(imageView, "rotation", 360.0f, 270.0f);
                                mSet.play(anim1).with(anim2).with(mObject);
                                mSet.start();
                            }
                            ccwState++;
                            break;
                        case 1:
                            if (oldScale == curScale) {
                                mObject = ObjectAnimator.ofFloat(imageView, "rotation", 270.0f, 180.0f);
                                mObject.setDuration(100L);
                                mObject.start();
                            } else if (curScale > oldScale) {
                                mImageWidth = imageView.getWidth();
                                float scale3 = curScale / mImageWidth;
                                mSet = new AnimatorSet();
                                mSet.setDuration(100L);
                                ObjectAnimator anim1 = ObjectAnimator.ofFloat(imageView, "scaleX", 1.0f / scale3, 1.0f);
                                ObjectAnimator anim2 = ObjectAnimator.ofFloat(imageView, "scaleY", 1.0f / scale3, 1.0f);
                                mObject = ObjectAnimator.ofFloat(imageView, "rotation", 270.0f, 180.0f);
                                mSet.play(anim1).with(anim2).with(mObject);
                                mSet.start();
                            } else {
                                mImageHeight = imageView.getHeight();
                                float scale4 = mImageHeight / oldScale;
                                mSet = new AnimatorSet();
                                mSet.setDuration(100L);
                                ObjectAnimator anim1 = ObjectAnimator.ofFloat(imageView, "scaleX", scale4, 1.0f);
                                ObjectAnimator anim2 = ObjectAnimator.ofFloat(imageView, "scaleY", scale4, 1.0f);
                                mObject = ObjectAnimator.ofFloat(imageView, "rotation", 270.0f, 180.0f);
                                mSet.play(anim1).with(anim2).with(mObject);
                                mSet.start();
                            }
                            ccwState++;
                            break;
                        case 2:
                            if (oldScale == curScale) {
                                mObject = ObjectAnimator.ofFloat(imageView, "rotation", 180.0f, 90.0f);
                                mObject.setDuration(100L);
                                mObject.start();
                            } else if (curScale > oldScale) {
                                mImageWidth = imageView.getWidth();
                                float scale3 = curScale / mImageWidth;
                                mSet = new AnimatorSet();
                                mSet.setDuration(100L);
                                ObjectAnimator anim1 = ObjectAnimator.ofFloat(imageView, "scaleX", 1.0f, 1.0f / scale3);
                                ObjectAnimator anim2 = ObjectAnimator.ofFloat(imageView, "scaleY", 1.0f, 1.0f / scale3);
                                mObject = ObjectAnimator.ofFloat(imageView, "rotation", 180.0f, 90.0f);
                                mSet.play(anim1).with(anim2).with(mObject);
                                mSet.start();
                            } else {
                                mImageHeight = imageView.getHeight();
                                float scale4 = mImageHeight / oldScale;
                                mSet = new AnimatorSet();
                                mSet.setDuration(100L);
                                ObjectAnimator anim1 = ObjectAnimator.ofFloat(imageView, "scaleX", 1.0f, scale4);
                                ObjectAnimator anim2 = ObjectAnimator.ofFloat(imageView, "scaleY", 1.0f, scale4);
                                mObject = ObjectAnimator.ofFloat(imageView, "rotation", 180.0f, 90.0f);
                                mSet.play(anim1).with(anim2).with(mObject);
                                mSet.start();
                            }
                            ccwState++;
                            break;
                        case 3:
                            if (oldScale == curScale) {
                                mObject = ObjectAnimator.ofFloat(imageView, "rotation", 90.0f, 0.0f);
                                mObject.setDuration(100L);
                                mObject.start();
                            } else if (curScale > oldScale) {
                                mImageWidth = imageView.getWidth();
                                float scale3 = curScale / mImageWidth;
                                mSet = new AnimatorSet();
                                mSet.setDuration(100L);
                                ObjectAnimator anim1 = ObjectAnimator.ofFloat(imageView, "scaleX", 1.0f / scale3, 1.0f);
                                ObjectAnimator anim2 = ObjectAnimator.ofFloat(imageView, "scaleY", 1.0f / scale3, 1.0f);
                                mObject = ObjectAnimator.ofFloat(imageView, "rotation", 90.0f, 0.0f);
                                mSet.play(anim1).with(anim2).with(mObject);
                                mSet.start();
                            } else {
                                mImageHeight = imageView.getHeight();
                                float scale4 = mImageHeight / oldScale;
                                mSet = new AnimatorSet();
                                mSet.setDuration(100L);
                                ObjectAnimator anim1 = ObjectAnimator.ofFloat(imageView, "scaleX", scale4, 1.0f);
                                ObjectAnimator anim2 = ObjectAnimator.ofFloat(imageView, "scaleY", scale4, 1.0f);
                                mObject = ObjectAnimator.ofFloat(imageView, "rotation", 90.0f, 0.0f);
                                mSet.play(anim1).with(anim2).with(mObject);
                                mSet.start();
                            }
                            // Reaching 0 degrees completes the circle; unlike the clockwise
                            // branch, no listener is attached here.
                            ccwState = 0;
                            break;
                    }
                }
                if(activity!=null && activity.saveButton!= null)
                {
                    activity.saveButton.setVisibility(View.VISIBLE);
                }
                if (cwButton != null)
                    cwButton.setImageResource(DrawableRes.ic_rotate_cw);
                if (ccwButton != null)
                    ccwButton.setImageResource(DrawableRes.ic_rotate_ccw_selected);
                if (hButton != null)
                    hButton.setImageResource(DrawableRes.ic_horizontal_mirror);
                if (wButton != null)
                    wButton.setImageResource(DrawableRes.ic_vertical_mirror);
            }
            catch (Exception e)
            {

            }
        } else if (v == hButton) {
            try {
                if (imageView != null) {
                    // No field of this fragment records the flip; the view handles it and only the
                    // icons change here.
                    imageView.flipHorizontal();
                }
                if(activity!=null && activity.saveButton!= null)
                {
                    activity.saveButton.setVisibility(View.VISIBLE);
                }
                if (cwButton != null)
                    cwButton.setImageResource(DrawableRes.ic_rotate_cw);
                if (ccwButton != null)
                    ccwButton.setImageResource(DrawableRes.ic_rotate_ccw);
                if (hButton != null)
                    hButton.setImageResource(DrawableRes.ic_horizontal_mirror_selected);
                if (wButton != null)
                    wButton.setImageResource(DrawableRes.ic_vertical_mirror);
            }
            catch (Exception e)
            {

            }
        } else if (v == wButton) {
            try {
                if (imageView != null) {
                    // Vertical counterpart of the horizontal flip, with the vertical mirror icon
                    // selected instead.
                    imageView.flipVertical();
                }
                if(activity!=null && activity.saveButton!= null)
                {
                    activity.saveButton.setVisibility(View.VISIBLE);
                }
                if (cwButton != null)
                    cwButton.setImageResource(DrawableRes.ic_rotate_cw);
                if (ccwButton != null)
                    ccwButton.setImageResource(DrawableRes.ic_rotate_ccw);
                if (hButton != null)
                    hButton.setImageResource(DrawableRes.ic_horizontal_mirror);
                if (wButton != null)
                    wButton.setImageResource(DrawableRes.ic_vertical_mirror_selected);
            }
            catch (Exception e)
            {

            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Marks the start of a user drag so progress changes are applied to the view.
        mIsTracking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        mIsTracking = false;
        if (textView != null) {
            // The degree label is hidden by a runnable posted half a second after the drag ends;
            // without a label nothing is posted.
            textView.postDelayed(new HideViewRunnable(this), 500);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Programmatic setProgress calls arrive with fromUser false and are ignored, so moving the
        // bar in code never changes the view's angle.
        if (fromUser && mIsTracking) {
            // progress 45 is the middle of the bar, i.e. no extra rotation
            if (progress == 45) {
                imageView.rotation = 0;
                imageView.postInvalidate();
                if (textView != null) {
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(String.valueOf(0));
                }
            } else {
                // Progress maps to a signed offset around the middle: progress 30 gives -15
                // degrees and progress 60 gives 15, while the 45 branch above yields the same 0.
                int degress = progress - 45;
                // The fine angle is written to the view's rotation field and postInvalidate
                // schedules a redraw; the label shows the same whole-number value.
                imageView.rotation = degress;
                imageView.postInvalidate();
                if (textView != null) {
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(String.valueOf(degress));
                }
            }

        }
    }
    /**
     * Renders the rotate view into a new ARGB_4444 bitmap of the view's size, crops it to rectF,
     * applies the counted quarter turns to the pixels, hands the result to the activity and then
     * leaves rotate mode.
     */
    public void saveRotatedBitmap() {
        Bitmap bmp = null;
        // This local shadows the field of the same name; the catch block below uses this.bitmap,
        // the copy kept by enterRotateMode.
        Bitmap bitmap = null;
        try {
            if (imageView != null) {

                // The save flag is raised before drawing and lowered after resetRotation, on both
                // the normal path and the exception path.
                imageView.setIsToSaveBitmap(true);
                // Moves the thumb back to the middle; being a programmatic change, it does not
                // reach the view through onProgressChanged.
                seekBar.setProgress(45);
                bmp = Bitmap.createBitmap(imageView.getWidth(), imageView.getHeight(), Bitmap.Config.ARGB_4444);
                Canvas canvas = new Canvas(bmp);
                // The view is laid out at its layout-param size before drawing, so those params
                // must hold concrete pixel sizes; the canvas captures the view within these
                // bounds.
                imageView.layout(0, 0,
                        imageView.getLayoutParams().width, imageView.getLayoutParams().height);
                imageView.draw(canvas);
                // rectF edges are rounded to whole pixels: left 10.4, top 20.6, width 300.5 and
                // height 200 give a crop at (10, 21) of 301 by 200.
                bitmap = BitmapCopier.crop(bmp, Math.round(rectF.left), Math.round(rectF.top),
                        Math.round(rectF.width()), Math.round(rectF.height()));
                // The click handler zeroes one counter whenever the other is used and
                // resetRotation zeroes both, so at most one of these two switches rotates the
                // pixels.
                if (cwState != 0) {
                    switch (cwState) {
                        case 1:
                            Matrix m = new Matrix();
                            // A quarter turn swaps the dimensions, so a 400 by 300 crop becomes
                            // 300 by 400; the filter flag smooths the resampled pixels.
                            m.postRotate(90);
                            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
                            break;
                        case 2:
                            Matrix m1 = new Matrix();
                            m1.postRotate(180);
                            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m1, true);
                            break;
                        case 3:
                            Matrix m2 = new Matrix();
                            m2.postRotate(270);
                            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m2, true);
                            break;
                    }
                }
                if (ccwState != 0) {
                    switch (ccwState) {
                        case 1:
                            Matrix m = new Matrix();
                            // Negative angles turn counter-clockwise; -270 yields the same
                            // orientation as a clockwise 90.
                            m.postRotate(-90);
                            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
                            break;
                        case 2:
                            Matrix m1 = new Matrix();
                            m1.postRotate(-180);
                            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m1, true);
                            break;
                        case 3:
                            Matrix m2 = new Matrix();
                            m2.postRotate(-270);
                            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m2, true);
                            break;
                    }
                }
                // The new bitmap is shown first and isSaved is set, so resetRotation does not
                // replace it with the old copy.
                activity.showBitmap(bitmap);
                isSaved = true;
                resetRotation();
                imageView.setIsToSaveBitmap(false);
            }
        } catch (Exception e) {
            // On failure the copy from enterRotateMode is shown instead; isSaved is still set so
            // resetRotation does not show that copy a second time.
            activity.showBitmap(this.bitmap);
            isSaved = true;
            resetRotation();
            imageView.setIsToSaveBitmap(false);
        }
    }

    /**
     * Leaves rotate mode: returns the activity to mode 0 and its first pager page, shows the main
     * image, clears and hides the rotate view, turns it back to 0 degrees, and resets counters,
     * flags, panels and icons.
     */
    public void resetRotation() {
        activity.currentMode = 0;
        activity.viewPager.setCurrentItem(0);
        // Without a save, the copy made on entry is shown again, so the rotation and flips are
        // discarded.
        if (isSaved) {
            activity.mainImageView.setVisibility(View.VISIBLE);
        } else {
            activity.showBitmap(this.bitmap);
            activity.mainImageView.setVisibility(View.VISIBLE);
        }
        if (imageView != null) {
            imageView.clear();
            imageView.setVisibility(View.GONE);
        }
        // Each start angle matches where the quarter-turn animations left the view: cwState n
        // means 90 times n degrees.
        switch (cwState) {
            case 0:
                break;
            case 1:
                if (oldScale == curScale) {
                    animator = ObjectAnimator.ofFloat(imageView, "rotation", 90.0f, 0.0f);
                    // Zero duration snaps the view back at once, while the scaled branches below
                    // still run for 100 ms.
                    animator.setDuration(0L);
                    animator.start();
                } else if (curScale > oldScale) {
                    mImageWidth = imageView.getWidth();
                    float scale3 = curScale / mImageWidth;
                    set = new AnimatorSet();
                    set.setDuration(100L);
                    // The scale is undone together with the rotation, because an odd count left
                    // the view scaled.
                    ObjectAnimator anim1 = ObjectAnimator.ofFloat(imageView, "scaleX", 1.0f / scale3, 1.0f);
                    ObjectAnimator anim2 = ObjectAnimator.ofFloat(imageView, "scaleY", 1.0f / scale3, 1.0f);
                    animator = ObjectAnimator.ofFloat(imageView, "rotation", 90.0f, 0.0f);
                    set.play(anim1).with(anim2).with(animator);
                    set.start();
                } else {
                    mImageHeight = imageView.getHeight();
                    float scale4 = mImageHeight / oldScale;
                    set = new AnimatorSet();
                    set.setDuration(100L);
                    ObjectAnimator anim1 = ObjectAnimator.ofFloat(imageView, "scaleX", scale4, 1.0f);
                    ObjectAnimator anim2 = ObjectAnimator.ofFloat(imageView, "scaleY", scale4, 1.0f);
                    animator = ObjectAnimator.ofFloat(imageView, "rotation", 90.0f, 0.0f);
                    set.play(anim1).with(anim2).with(animator);
                    set.start();
                }
                break;
            // At 180 degrees the view was at natural size in every branch, so only the rotation is
            // reset.
            case 2:
                animator = ObjectAnimator.ofFloat(imageView, "rotation", 180.0f, 0.0f);
                animator.setDuration(0L);
                animator.start();
                break;
            case 3:
                if (oldScale == curScale) {
                    animator = ObjectAnimator.ofFloat(imageView, "rotation", 270.0f, 0.0f);
                    animator.setDuration(0L);
                    animator.start();
                } else if (curScale > oldScale) {
                    mImageWidth = imageView.getWidth();
                    float scale3 = curScale / mImageWidth;
                    set = new AnimatorSet();
                    set.setDuration(100L);
                    ObjectAnimator anim1 = ObjectAnimator.ofFloat(imageView, "scaleX", 1.0f / scale3, 1.0f);
                    ObjectAnimator anim2 = ObjectAnimator.ofFloat(imageView, "scaleY", 1.0f / scale3, 1.0f);
                    animator = ObjectAnimator.ofFloat(imageView, "rotation", 270.0f, 0.0f);
                    set.play(anim1).with(anim2).with(animator);
                    set.start();
                } else {
                    mImageHeight = imageView.getHeight();
                    float scale4 = mImageHeight / oldScale;
                    set = new AnimatorSet();
                    set.setDuration(100L);
                    ObjectAnimator anim1 = ObjectAnimator.ofFloat(imageView, "scaleX", scale4, 1.0f);
                    ObjectAnimator anim2 = ObjectAnimator.ofFloat(imageView, "scaleY", scale4, 1.0f);
                    animator = ObjectAnimator.ofFloat(imageView, "rotation", 270.0f, 0.0f);
                    set.play(anim1).with(anim2).with(animator);
                    set.start();
                }
                break;
        }
        // Both counters are zeroed after their switch, so the next entry to rotate mode starts
        // counting from 0.
        cwState = 0;
        // Counter-clockwise turns start from 360, so ccwState n leaves the view at 360 minus 90
        // times n: state 1 at 270, state 3 at 90.
        switch (ccwState) {
            case 0:
                break;
            case 1:
                if (oldScale == curScale) {
                    mObject = ObjectAnimator.ofFloat(imageView, "rotation", 270.0f, 0.0f);
                    mObject.setDuration(100L);
                    mObject.start();
                } else if (curScale > oldScale) {
                    mImageWidth = imageView.getWidth();
                    float scale3 = curScale / mImageWidth;
                    mSet = new AnimatorSet();
                    mSet.setDuration(100L);
                    ObjectAnimator anim1 = ObjectAnimator.ofFloat(imageView, "scaleX", 1.0f / scale3, 1.0f);
                    ObjectAnimator anim2 = ObjectAnimator.ofFloat(imageView, "scaleY", 1.0f / scale3, 1.0f);
                    mObject = ObjectAnimator.ofFloat(imageView, "rotation", 270.0f, 0.0f);
                    mSet.play(anim1).with(anim2).with(mObject);
                    mSet.start();
                } else {
                    mImageHeight = imageView.getHeight();
                    float scale4 = mImageHeight / oldScale;
                    mSet = new AnimatorSet();
                    mSet.setDuration(100L);
                    ObjectAnimator anim1 = ObjectAnimator.ofFloat(imageView, "scaleX", scale4, 1.0f);
                    ObjectAnimator anim2 = ObjectAnimator.ofFloat(imageView, "scaleY", scale4, 1.0f);
                    mObject = ObjectAnimator.ofFloat(imageView, "rotation", 270.0f, 0.0f);
                    mSet.play(anim1).with(anim2).with(mObject);
                    mSet.start();
                }
                break;
            case 2:
                mObject = ObjectAnimator.ofFloat(imageView, "rotation", 180.0f, 0.0f);
                mObject.setDuration(0L);
                mObject.start();
                break;
            case 3:
                if (oldScale == curScale) {
                    mObject = ObjectAnimator.ofFloat(imageView, "rotation", 90.0f, 0.0f);
                    mObject.setDuration(0L);
                    mObject.start();
                } else if (curScale > oldScale) {
                    mImageWidth = imageView.getWidth();
                    float scale3 = curScale / mImageWidth;
                    mSet = new AnimatorSet();
                    mSet.setDuration(100L);
                    ObjectAnimator anim1 = ObjectAnimator.ofFloat(imageView, "scaleX", 1.0f / scale3, 1.0f);
                    ObjectAnimator anim2 = ObjectAnimator.ofFloat(imageView, "scaleY", 1.0f / scale3, 1.0f);
                    mObject = ObjectAnimator.ofFloat(imageView, "rotation", 90.0f, 0.0f);
                    mSet.play(anim1).with(anim2).with(mObject);
                    mSet.start();
                } else {
                    mImageHeight = imageView.getHeight();
                    float scale4 = mImageHeight / oldScale;
                    mSet = new AnimatorSet();
                    mSet.setDuration(100L);
                    ObjectAnimator anim1 = ObjectAnimator.ofFloat(imageView, "scaleX", scale4, 1.0f);
                    ObjectAnimator anim2 = ObjectAnimator.ofFloat(imageView, "scaleY", scale4, 1.0f);
                    mObject = ObjectAnimator.ofFloat(imageView, "rotation", 90.0f, 0.0f);
                    mSet.play(anim1).with(anim2).with(mObject);
                    mSet.start();
                }
                break;
        }
        ccwState = 0;
        // The activity's bottom panel, title, save button and this panel are hidden, and the icons
        // return to their unselected form.
        activity.bottomLayout.setVisibility(View.GONE);
        activity.titleLabel.setText("");
        activity.saveButton.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        // Cleared so the next exit without a save restores the copy again.
        isSaved = false;
        cwButton.setImageResource(DrawableRes.ic_rotate_cw);
        ccwButton.setImageResource(DrawableRes.ic_rotate_ccw);
        hButton.setImageResource(DrawableRes.ic_horizontal_mirror);
        wButton.setImageResource(DrawableRes.ic_vertical_mirror);
    }

    /**
     * Enters rotate mode: shows the main bitmap fitted to the screen, keeps a mutable copy as a
     * fallback, runs a runnable built around this fragment after 80 ms, and hides the save button
     * until a rotation or flip.
     */
    public void enterRotateMode() {
        activity.currentMode = 4;
        activity.mainImageView.setImageBitmap(activity.mainBitmap);
        activity.mainImageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
        Bitmap bitmap = activity.mainBitmap;
        // A null main bitmap leaves any earlier copy in the field unchanged.
        if (bitmap != null) {
            RotateFragment.this.bitmap = bitmap.copy(bitmap.getConfig(), true);
        }
        // A Handler built with no arguments binds to the calling thread's looper, so this method
        // must run on a thread that has one.
        final Handler mHandler = new Handler();
        mHandler.postDelayed(new ShowBitmapRectRunnable(this), 80);
        activity.saveButton.setVisibility(View.GONE);
        activity.mainContainer.setVisibility(View.GONE);
    }


    /**
     * Static getters and setters from here down expose fields of a given fragment; each setter
     * returns the value it stored.
     */
    public static ObjectAnimator setRotateAnimator(RotateFragment rotateFragment, ObjectAnimator objectAnimator) {
        rotateFragment.animator = objectAnimator;
        return objectAnimator;
    }

    public static ObjectAnimator getRotateAnimator(RotateFragment rotateFragment) {
        return rotateFragment.animator;
    }

    public static EditImageActivity getActivity(RotateFragment rotateFragment) {
        return rotateFragment.activity;
    }

    public static LinearLayout getBottomLayout(RotateFragment rotateFragment) {
        return rotateFragment.bottomLayout;
    }

    public static TextView getTextView(RotateFragment rotateFragment) {
        return rotateFragment.textView;
    }

    /**
     * Stores the scale that curScale is compared with before every quarter turn, choosing between
     * rotation only, width-based scaling and height-based scaling.
     */
    public static float setOldScale(RotateFragment rotateFragment,float releScale) {
        rotateFragment.oldScale = releScale;
        return releScale;
    }

    public static RotateImageView getImageView(RotateFragment rotateFragment) {
        return rotateFragment.imageView;
    }

    public static SeekBar getSeekBar(RotateFragment rotateFragment) {
        return rotateFragment.seekBar;
    }

    public static RectF getRectF(RotateFragment rotateFragment) {
        return rotateFragment.rectF;
    }

}
