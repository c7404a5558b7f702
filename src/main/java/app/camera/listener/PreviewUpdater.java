/*
 * Runs on the preview handler with a blurred bitmap built by UiMessageHandler. It puts the bitmap
 * in the given ImageView and shows the preview view. Unless IndicatorState.scrolling is set, it
 * then adjusts the indicators, ratio icons, panel, overlay and capture state for
 * IndicatorState.mode values 0 to 3, and any other mode changes none of these. Finally it posts a
 * ModeSwitchRunnable on the activity's UI handler carrying the mode read at the start.
 */
package app.camera.listener;

import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;

import camera.editor.artist.cam.R;
import com.camera.function.main.ui.CameraMainActivity;

import app.camera.state.IndicatorState;

/**
 * 预览图片更新任务
 */
public class PreviewUpdater implements Runnable {
    /**
     * Gives access to the activity whose views and state are changed.
     */
    public final UiMessageHandler handler;
    public final ImageView imageView;
    /**
     * The blurred preview image that is shown in imageView.
     */
    public final Bitmap bitmap;

    public PreviewUpdater(UiMessageHandler handler, ImageView imageView, Bitmap bitmap) {
        this.handler = handler;
        this.imageView = imageView;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        imageView.setImageBitmap(bitmap);
        handler.activity.findViewById(R.id.preview).setVisibility(View.VISIBLE);
        // The mode is read once here and used by the switch and by the ModeSwitchRunnable, but the
        // delay below reads IndicatorState.mode again.
        int cData = IndicatorState.mode;
        // While scrolling, the image and preview view are already updated, but no indicator change
        // is made and no ModeSwitchRunnable is posted.
        if (IndicatorState.scrolling) return;
        // 按当前模式调整指示器和按钮
        switch (cData) {
            // Mode 0 hides the extra indicator, uses the oblique gif icon on both ratio views and
            // collapses the panel if it is expanded.
            case 0: {
                // Each view getter is null-checked, so a view that is missing is skipped rather
                // than failing the whole update.
                if (CameraMainActivity.getExtraIndicatorView(handler.activity) != null) CameraMainActivity.getExtraIndicatorView(handler.activity).setVisibility(View.GONE);
                if (CameraMainActivity.getIndicatorView(handler.activity) != null) CameraMainActivity.getIndicatorView(handler.activity).setVisibility(View.VISIBLE);
                if (CameraMainActivity.getRatioIconView(handler.activity) != null) CameraMainActivity.getRatioIconView(handler.activity).setBackgroundResource(R.drawable.indicator_gif_oblique);
                if (CameraMainActivity.getSecondRatioIconView(handler.activity) != null) CameraMainActivity.getSecondRatioIconView(handler.activity).setBackgroundResource(R.drawable.indicator_gif_oblique);
                if (CameraMainActivity.isPanelExpanded(handler.activity)) CameraMainActivity.togglePanel(handler.activity);
                break;
            }
            // Mode 1 shows both indicators, uses the photo icon, collapses an expanded panel and
            // closes the settings panel if it is open.
            case 1: {
                if (CameraMainActivity.getExtraIndicatorView(handler.activity) != null) CameraMainActivity.getExtraIndicatorView(handler.activity).setVisibility(View.VISIBLE);
                if (CameraMainActivity.getIndicatorView(handler.activity) != null) CameraMainActivity.getIndicatorView(handler.activity).setVisibility(View.VISIBLE);
                if (CameraMainActivity.getRatioIconView(handler.activity) != null) CameraMainActivity.getRatioIconView(handler.activity).setBackgroundResource(R.drawable.indicator_photo);
                if (CameraMainActivity.getSecondRatioIconView(handler.activity) != null) CameraMainActivity.getSecondRatioIconView(handler.activity).setBackgroundResource(R.drawable.indicator_photo);
                if (CameraMainActivity.isPanelExpanded(handler.activity)) CameraMainActivity.togglePanel(handler.activity);
                if (CameraMainActivity.isSettingsOpen(handler.activity)) CameraMainActivity.closeMorePanel(handler.activity);
                break;
            }
            // Mode 2 hides the extra indicator, chooses the ratio icon from the saved video sizes,
            // makes sure the panel is expanded, drops any overlay and closes settings.
            case 2: {
                if (CameraMainActivity.getExtraIndicatorView(handler.activity) != null) CameraMainActivity.getExtraIndicatorView(handler.activity).setVisibility(View.GONE);
                if (CameraMainActivity.getIndicatorView(handler.activity) != null) CameraMainActivity.getIndicatorView(handler.activity).setVisibility(View.VISIBLE);
                // The photo icon is used only when neither the front size (default video_size_hd)
                // nor the rear size (default video_size_fhd) is video_size_1_1. Example: front
                // video_size_1_1 and rear video_size_fhd fail this test, so the oblique gif icon
                // is used.
                if (!PreferenceManager.getDefaultSharedPreferences(handler.activity).getString("front_camera_video_size", "video_size_hd").equals("video_size_1_1") && !PreferenceManager.getDefaultSharedPreferences(handler.activity).getString("rear_camera_video_size", "video_size_fhd").equals("video_size_1_1")) {
                    if (CameraMainActivity.getRatioIconView(handler.activity) != null) CameraMainActivity.getRatioIconView(handler.activity).setBackgroundResource(R.drawable.indicator_photo);
                    if (CameraMainActivity.getSecondRatioIconView(handler.activity) != null) CameraMainActivity.getSecondRatioIconView(handler.activity).setBackgroundResource(R.drawable.indicator_photo);
                } else {
                    if (CameraMainActivity.getRatioIconView(handler.activity) != null) CameraMainActivity.getRatioIconView(handler.activity).setBackgroundResource(R.drawable.indicator_gif_oblique);
                    if (CameraMainActivity.getSecondRatioIconView(handler.activity) != null) CameraMainActivity.getSecondRatioIconView(handler.activity).setBackgroundResource(R.drawable.indicator_gif_oblique);
                }
                // Unlike modes 0 and 1, this calls togglePanel only when the panel is not
                // expanded.
                if (!CameraMainActivity.isPanelExpanded(handler.activity)) CameraMainActivity.togglePanel(handler.activity);
                // The overlay view is hidden, its flag is cleared and the record listener's
                // collage type goes back to 0, so the view, the flag and the listener agree.
                if (CameraMainActivity.isOverlayVisible(handler.activity)) {
                    CameraMainActivity.getOverlayView(handler.activity).setVisibility(View.GONE);
                    CameraMainActivity.setOverlayVisible(handler.activity, false);
                    CameraMainActivity.getRecordListener(handler.activity).setCollageType(0);
                }
                if (CameraMainActivity.isSettingsOpen(handler.activity)) CameraMainActivity.closeMorePanel(handler.activity);
                break;
            }
            // Mode 3 does the same as mode 2, except that instead of closing settings it ends a
            // capture in progress.
            case 3: {
                if (CameraMainActivity.getExtraIndicatorView(handler.activity) != null) CameraMainActivity.getExtraIndicatorView(handler.activity).setVisibility(View.GONE);
                if (CameraMainActivity.getIndicatorView(handler.activity) != null) CameraMainActivity.getIndicatorView(handler.activity).setVisibility(View.VISIBLE);
                if (!PreferenceManager.getDefaultSharedPreferences(handler.activity).getString("front_camera_video_size", "video_size_hd").equals("video_size_1_1") && !PreferenceManager.getDefaultSharedPreferences(handler.activity).getString("rear_camera_video_size", "video_size_fhd").equals("video_size_1_1")) {
                    if (CameraMainActivity.getRatioIconView(handler.activity) != null) CameraMainActivity.getRatioIconView(handler.activity).setBackgroundResource(R.drawable.indicator_photo);
                    if (CameraMainActivity.getSecondRatioIconView(handler.activity) != null) CameraMainActivity.getSecondRatioIconView(handler.activity).setBackgroundResource(R.drawable.indicator_photo);
                } else {
                    if (CameraMainActivity.getRatioIconView(handler.activity) != null) CameraMainActivity.getRatioIconView(handler.activity).setBackgroundResource(R.drawable.indicator_gif_oblique);
                    if (CameraMainActivity.getSecondRatioIconView(handler.activity) != null) CameraMainActivity.getSecondRatioIconView(handler.activity).setBackgroundResource(R.drawable.indicator_gif_oblique);
                }
                if (!CameraMainActivity.isPanelExpanded(handler.activity)) CameraMainActivity.togglePanel(handler.activity);
                if (CameraMainActivity.isOverlayVisible(handler.activity)) {
                    CameraMainActivity.getOverlayView(handler.activity).setVisibility(View.GONE);
                    CameraMainActivity.setOverlayVisible(handler.activity, false);
                    CameraMainActivity.getRecordListener(handler.activity).setCollageType(0);
                }
                // A running capture has its timer stopped and the collage ended, then the
                // bitmap-ready and capture-busy flags are cleared. togglePanel is then called once
                // more after the panel was made expanded above.
                if (CameraMainActivity.isCapturing(handler.activity)) {
                    if (CameraMainActivity.isCapturing(handler.activity)) {
                        CameraMainActivity.getRecordListener(handler.activity).stopTimer();
                        handler.activity.endCollage();
                    }
                    CameraMainActivity.setBitmapReady(handler.activity, false);
                    CameraMainActivity.setCaptureBusy(handler.activity, false);
                    CameraMainActivity.togglePanel(handler.activity);
                }
                break;
            }
        }

        // The delay is 100 ms, or 150 ms when IndicatorState.mode reads 11 at this point. Mode 11
        // matches no case in the switch, so it changes no indicators but still gets the longer
        // delay.
        long delayTime = 100;
        if (IndicatorState.mode == 11) {
            delayTime = 150;
        }
        CameraMainActivity.getUiHandler(handler.activity).postDelayed(new ModeSwitchRunnable(this, cData), delayTime);
    }
}
