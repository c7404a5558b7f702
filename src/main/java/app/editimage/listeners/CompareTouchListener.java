/*
 * The activity's currentMode picks what is toggled. Modes 2, 9, 11, 12 and 13 show and hide
 * secondImageView. Mode 5 hides and restores the text sticker through tagController, and mode 7
 * the tag sticker through paintController. Mode 6 flips the paint view's show-original flag, and
 * any other mode does nothing. The previewImage icon switches between the pressed and normal
 * compare drawables in every handled mode except 6.
 */
package app.editimage.listeners;

import android.view.MotionEvent;
import android.view.View;

import app.res.drawable.DrawableRes;

import com.brinelin.imageeditlibrary.editimage.EditImageActivity;

/**
 * Press-and-hold compare button. ACTION_DOWN shows the original image and ACTION_UP or
 * ACTION_CANCEL restores the edited one.
 */
public class CompareTouchListener implements View.OnTouchListener {

    private final EditImageActivity activity;

    public CompareTouchListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // getAction() is compared without masking, so secondary-pointer events carry other values
        // and fall to default untouched.
        switch(motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // these modes show the original image in the second view while pressed
                if (this.activity.currentMode != 2
                        && this.activity.currentMode != 9
                        && this.activity.currentMode != 11
                        && this.activity.currentMode != 12
                        && this.activity.currentMode != 13) {
                    // Only modes 5, 7 and 6 are handled on this side; for example mode 0 passes
                    // the check above and then matches none of these branches.
                    if (this.activity.currentMode == 5) {
                        this.activity.tagController.hideTextSticker();
                        this.activity.previewImage.setImageResource(DrawableRes.ic_edit_compare_pressed);
                    } else if (this.activity.currentMode == 7) {
                        this.activity.paintController.hideTagSticker();
                        this.activity.previewImage.setImageResource(DrawableRes.ic_edit_compare_pressed);
                    } else if (this.activity.currentMode == 6) {
                        this.activity.customPaintView.setIsNeedToShowOriginal(true);
                    }
                } else {
                    this.activity.secondImageView.setVisibility(View.VISIBLE);
                    this.activity.previewImage.setImageResource(DrawableRes.ic_edit_compare_pressed);
                }
                break;
            // CANCEL shares the UP path, so a gesture taken over by a parent view still restores
            // the edited view.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // This mode test must stay identical to the one under ACTION_DOWN, or a mode could
                // hide something on press and never get it back.
                if (this.activity.currentMode != 2
                        && this.activity.currentMode != 9
                        && this.activity.currentMode != 11
                        && this.activity.currentMode != 12
                        && this.activity.currentMode != 13) {
                    if (this.activity.currentMode == 5) {
                        this.activity.tagController.showTextSticker();
                        this.activity.previewImage.setImageResource(DrawableRes.ic_edit_compare);
                    } else if (this.activity.currentMode == 7) {
                        this.activity.paintController.showTagSticker();
                        this.activity.previewImage.setImageResource(DrawableRes.ic_edit_compare);
                    } else if (this.activity.currentMode == 6) {
                        this.activity.customPaintView.setIsNeedToShowOriginal(false);
                    }
                } else {
                    this.activity.secondImageView.setVisibility(View.GONE);
                    this.activity.previewImage.setImageResource(DrawableRes.ic_edit_compare);
                }
            default:
                break;
        }

        // Returning true consumes the gesture, so the later UP or CANCEL is delivered here, and
        // the view's own onTouchEvent, including click handling, does not run.
        return true;
    }
}
