/*
 * Opens the sticker panel on the main screen. It collapses the other panel if that panel's toggle
 * is selected, logs analytics events, switches which views are shown and resets the preview. It
 * then either reshows the existing effect panel at page 0 or loads the sticker panel. Last, it
 * adjusts the flash and shutter buttons.
 */
package app.camera.listener;

import android.preference.PreferenceManager;
import android.view.View;

import com.camera.function.main.ui.CameraMainActivity;
import com.umeng.analytics.MobclickAgent;

public class StickerModeClickListener implements View.OnClickListener {
    public final CameraMainActivity activity;

    public StickerModeClickListener(CameraMainActivity cameraMainActivity) {
        this.activity = cameraMainActivity;
    }

    @Override
    public void onClick(View view) {
        if (CameraMainActivity.getPanelToggleButton(this.activity).isSelected()) {
            CameraMainActivity.collapsePanel(this.activity);
        }
        MobclickAgent.onEvent(this.activity, "main_click_sealsticker");
        // The extra event is sent only while new_user_statistics is true, which is also the
        // default when the key is missing.
        if (PreferenceManager.getDefaultSharedPreferences(this.activity).getBoolean("new_user_statistics", true)) {
            MobclickAgent.onEvent(this.activity, "newuser_operation_para", "sticker");
        }
        CameraMainActivity.getStickerDetailRecycler(this.activity).setVisibility(View.INVISIBLE);
        CameraMainActivity.getScrollView(this.activity).setVisibility(View.VISIBLE);
        CameraMainActivity.getStickerScrollView(this.activity).setVisibility(View.INVISIBLE);
        CameraMainActivity.resetPreview(this.activity);
        CameraMainActivity.getEffectLayout(this.activity).setVisibility(View.INVISIBLE);
        CameraMainActivity.getStickerLayout(this.activity).setVisibility(View.VISIBLE);
        // When an effect panel exists, the effect layout hidden a few lines above is shown again
        // and the scroll view is hidden. Otherwise loadStickerPanel runs and the visibility set
        // above stays.
        if (CameraMainActivity.hasEffectPanel(this.activity)) {
            CameraMainActivity.getCameraControl(this.activity).setCurrentPage(0);
            CameraMainActivity.getScrollView(this.activity).setVisibility(View.INVISIBLE);
            CameraMainActivity.getEffectLayout(this.activity).setVisibility(View.VISIBLE);
        } else {
            CameraMainActivity.loadStickerPanel(this.activity);
        }
        // The recording check takes precedence over the waiting check. When neither holds, both
        // buttons keep their current visibility.
        if (CameraMainActivity.isRecordingFlag(this.activity)) {
            CameraMainActivity.getFlashButton(this.activity).setVisibility(View.VISIBLE);
            CameraMainActivity.getShutterButton(this.activity).setVisibility(View.INVISIBLE);
        } else if (CameraMainActivity.isWaitingForShot(this.activity)) {
            CameraMainActivity.getShutterButton(this.activity).setVisibility(View.INVISIBLE);
        }
    }
}
