/*
 * Keeps the submit button on the detailed feedback screen in step with the input. Any text makes
 * the button clickable and gives it the active background. An empty field makes it unclickable and
 * greys it. Only clickability changes here, not the enabled state.
 */
package e.h.a.a.feedback;

import android.text.Editable;
import android.text.TextWatcher;

import camera.editor.artist.cam.R;
import com.camera.function.main.feedback.CameraFeedBackMoreActivity;

public class FeedBackMoreTextWatcher implements TextWatcher {

    public final CameraFeedBackMoreActivity activity;

    public FeedBackMoreTextWatcher(CameraFeedBackMoreActivity cameraFeedBackMoreActivity) {
        this.activity = cameraFeedBackMoreActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Checked after every edit, so clearing the field by any means turns the button off again.
        if (editable.length() > 0) {
            CameraFeedBackMoreActivity.getSubmitButton(activity).setClickable(true);
            CameraFeedBackMoreActivity.getSubmitButton(activity).setBackgroundResource(R.drawable.filter_button_shape);
            return;
        }
        CameraFeedBackMoreActivity.getSubmitButton(activity).setClickable(false);
        CameraFeedBackMoreActivity.getSubmitButton(activity).setBackgroundResource(R.drawable.buttom_unclick_shape);
    }
}
