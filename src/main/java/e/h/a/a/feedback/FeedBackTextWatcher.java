/*
 * Keeps the submit button on the first feedback screen in step with the input. Any text makes the
 * button clickable and enabled and gives it the active background. An empty field reverses all
 * three. Setting enabled as well as clickable means the button also shows its disabled state.
 */
package e.h.a.a.feedback;

import android.text.Editable;
import android.text.TextWatcher;

import camera.editor.artist.cam.R;
import com.camera.function.main.feedback.CameraFeedBackActivity;

public class FeedBackTextWatcher implements TextWatcher {

    public final CameraFeedBackActivity activity;

    public FeedBackTextWatcher(CameraFeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Runs after every edit, so deleting the last character turns the button off again.
        if (editable.length() > 0) {
            CameraFeedBackActivity.getSubmitButton(activity).setClickable(true);
            CameraFeedBackActivity.getSubmitButton(activity).setEnabled(true);
            CameraFeedBackActivity.getSubmitButton(activity).setBackgroundResource(R.drawable.filter_button_shape);
            return;
        }
        CameraFeedBackActivity.getSubmitButton(activity).setClickable(false);
        CameraFeedBackActivity.getSubmitButton(activity).setEnabled(false);
        CameraFeedBackActivity.getSubmitButton(activity).setBackgroundResource(R.drawable.buttom_unclick_shape);
    }
}
