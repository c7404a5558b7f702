/*
 * Toggles the scene panel. If the right panel is already selected, a click resets the blur option
 * and hides the scene text and focus view. Otherwise it selects the panel, shows the sticker list
 * and focus view, loads the stored scene name into the scene text, resets five other option panels
 * and starts a SceneTask.
 */
package app.camera.listener;

import android.content.SharedPreferences;
import android.view.View;

import com.camera.function.main.ui.CameraMainActivity;
import com.umeng.analytics.MobclickAgent;

import app.analytics.AnalyticsHelper;

public class SceneButtonClickListener implements View.OnClickListener {
    public final CameraMainActivity activity;
    public final SharedPreferences preferences;

    public SceneButtonClickListener(CameraMainActivity cameraMainActivity, SharedPreferences sharedPreferences) {
        this.activity = cameraMainActivity;
        this.preferences = sharedPreferences;
    }

    @Override
    public void onClick(View view) {
        if (CameraMainActivity.getRightPanel(activity).isSelected()) {
            activity.resetBlurOption();
            CameraMainActivity.getSceneText(activity).setVisibility(View.INVISIBLE);
            CameraMainActivity.getFocusView(activity).setVisibility(View.INVISIBLE);
        } else {
            MobclickAgent.onEvent(activity, "pro_click_scn");
            // The panel is marked selected before the other options are reset, so the next click
            // takes the first branch.
            CameraMainActivity.getRightPanel(activity).setSelected(true);
            CameraMainActivity.getRecordButton(activity).setImageResource(2131231458);
            CameraMainActivity.getSceneImage(activity).setVisibility(View.GONE);
            CameraMainActivity.getStickerList(activity).setVisibility(View.VISIBLE);
            CameraMainActivity.getFocusView(activity).setVisibility(View.VISIBLE);
            AnalyticsHelper.applyStyle(activity, 2131099910, CameraMainActivity.getMarqueeTextView(activity));
            CameraMainActivity.getSceneText(activity).setVisibility(View.INVISIBLE);
            // Falls back to "auto" when no scene is stored; the text is filled in while the view
            // stays invisible.
            String storedScene = preferences.getString("preference_scene", "auto");
            CameraMainActivity.getSceneText(activity).setText(CommonUtils.toTitleCase(storedScene));
            activity.resetRatioOption();
            activity.resetBeautyOption();
            activity.resetStickerOption();
            activity.resetTimerOption();
            activity.resetOverlayOption();
            // Runs only after all five resets have been done.
            activity.applySceneTask(activity.new SceneTask(null));
        }
    }
}
