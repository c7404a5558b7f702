/*
 * Toggles the focus-mode panel from its button. A tap while the button is selected closes the
 * panel through resetOverlayOption and hides the label and the focus view. Otherwise the tap
 * selects the button, shows the scene list and focus view, fills the label from the stored focus
 * mode and resets the other option panels. A DelayedUiTask is then handed to scheduleHideTask.
 */
package app.camera.listener;

import android.content.SharedPreferences;
import android.view.View;

import com.camera.function.main.ui.CameraMainActivity;
import com.camera.function.main.ui.MarqueeTextView;
import com.umeng.analytics.MobclickAgent;

import app.analytics.AnalyticsHelper;

public class FocusModeClickListener implements View.OnClickListener {

    public final CameraMainActivity activity;
    public final SharedPreferences prefs;

    public FocusModeClickListener(CameraMainActivity mainActivity, SharedPreferences sharedPreferences) {
        this.activity = mainActivity;
        this.prefs = sharedPreferences;
    }

    @Override
    public void onClick(View view) {
        // The button's selected state is the only open/closed flag, and it is set here when the
        // panel opens.
        if (CameraMainActivity.getFocusButton(activity).isSelected()) {
            activity.resetOverlayOption();
            CameraMainActivity.getFocusModeLabel(activity).setVisibility(View.INVISIBLE);
            CameraMainActivity.getFocusView(activity).setVisibility(View.INVISIBLE);
        } else {
            MobclickAgent.onEvent(activity, "pro_click_focus");
            CameraMainActivity.getFocusButton(activity).setSelected(true);
            CameraMainActivity.getFocusIcon(activity).setImageResource(2131231260);
            CameraMainActivity.getSceneImage(activity).setVisibility(View.GONE);
            CameraMainActivity.getSceneList(activity).setVisibility(View.VISIBLE);
            CameraMainActivity.getFocusView(activity).setVisibility(View.VISIBLE);

            MarqueeTextView focusMessage = CameraMainActivity.getFocusNameText(activity);
            AnalyticsHelper.applyHint(activity, 2131099910, focusMessage);
            CameraMainActivity.getFocusModeLabel(activity).setVisibility(View.INVISIBLE);

            // the stored value starts with the 11-character prefix "focus_mode_"
            String focusMode = prefs.getString("preference_focus_mode", "focus_mode_auto");
            // With the default "focus_mode_auto" the label gets toTitleCase of "auto"; a stored
            // value shorter than 11 characters makes substring throw.
            CameraMainActivity.getFocusModeLabel(activity).setText(EventLogger.toTitleCase(focusMode.substring(11, focusMode.length())));

            activity.resetRatioOption();
            activity.resetBlurOption();
            activity.resetBeautyOption();
            activity.resetStickerOption();
            activity.resetTimerOption();

            activity.scheduleHideTask(activity.new DelayedUiTask(null));
        }
    }
}
