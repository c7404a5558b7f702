/*
 * Shows the crop fragment's activity save button on any touch, when that button exists, and
 * returns false so the touch is not consumed.
 */
package app.crop;

import android.view.MotionEvent;
import android.view.View;

public class ShowPanelTouchListener implements View.OnTouchListener {
    public final CropFragment owner;

    public ShowPanelTouchListener(CropFragment cropFragment){
        this.owner = cropFragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent){
        // Any exception here is dropped, so the touch still passes on.
        try {
            if (CropFragment.getEditActivity(this.owner).saveButton != null) {
                CropFragment.getEditActivity(this.owner).saveButton.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
        return false;
    }
}
