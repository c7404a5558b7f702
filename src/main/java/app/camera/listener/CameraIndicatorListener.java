/*
 * Reacts to the mode indicator in two stages for the modes 0 to 3. showModeUi adjusts the controls
 * of the shared CameraMainActivity for the new mode and posts a ModeSwitchTask to the activity's
 * main handler. applyMode shows the ratio hint, sets the two static CameraApplication flags and
 * starts that mode's UI. Both methods act only while the static IndicatorState.scrolling is true
 * and do nothing otherwise. Any other mode number skips every switch case, although showModeUi
 * still posts the task for it.
 */
package app.camera.listener;

import android.preference.PreferenceManager;
import android.view.View;

import com.camera.function.main.indicator.IndicatorView;
import com.camera.function.main.ui.CameraApplication;
import com.camera.function.main.ui.CameraMainActivity;
import camera.editor.artist.cam.R;

import app.camera.state.IndicatorState;

// Mode indicator listener. Modes: 0 square, 1 photo, 2 video, 3 short video.
public class CameraIndicatorListener implements IndicatorView.OnIndicatorStatusListener {
    /**
     * The activity whose views and state both methods change through CameraMainActivity's static
     * accessors; ModeSwitchTask reads it through this field when the posted task runs.
     */
    public final CameraMainActivity activity;

    public CameraIndicatorListener(CameraMainActivity activity) {
        this.activity = activity;
    }

    // Updates the mode-specific controls, then posts the mode switch.
    public void showModeUi(int mode) {
        // Nothing happens unless the shared indicator state marks a scroll in progress, so a call
        // at any other time leaves the UI and the mode unchanged.
        if (IndicatorState.scrolling) {
            // Each view returned by an accessor is null-checked before use, so a view that does
            // not exist is skipped rather than touched.
            switch (mode) {
                // Photo mode shows the photo button and mode controls and gives both bars the
                // plain background. It switches the video UI off if shown and hides overlays when
                // paused.
                case 1:
                    if (CameraMainActivity.getPhotoModeButton(activity) != null) {
                        CameraMainActivity.getPhotoModeButton(activity).setVisibility(View.VISIBLE);
                    }

                    if (CameraMainActivity.getModeControlLayout(activity) != null) {
                        CameraMainActivity.getModeControlLayout(activity).setVisibility(View.VISIBLE);
                    }
                    if (CameraMainActivity.getTopBarLayout(activity) != null) {
                        CameraMainActivity.getTopBarLayout(activity)
                                .setBackgroundResource(R.drawable.ic_bottom_bar_background);
                    }
                    if (CameraMainActivity.getBottomBarLayout(activity) != null) {
                        CameraMainActivity.getBottomBarLayout(activity)
                                .setBackgroundResource(R.drawable.ic_bottom_bar_background);
                    }

                    // toggleVideoMode flips the video UI, so it is called only when the current
                    // state differs from the target; here the target is video off.
                    if (CameraMainActivity.isVideoUiShown(activity)) {
                        CameraMainActivity.toggleVideoMode(activity);
                    }

                    if (CameraMainActivity.isPausedState(activity)) {
                        CameraMainActivity.hideOverlays(activity);
                    }
                    break;
                // Square mode hides the photo button and gives both bars the alternate background;
                // unlike photo mode it does not hide overlays when paused.
                case 0:
                    if (CameraMainActivity.getPhotoModeButton(activity) != null) {
                        CameraMainActivity.getPhotoModeButton(activity).setVisibility(View.GONE);
                    }
                    if (CameraMainActivity.getModeControlLayout(activity) != null) {
                        CameraMainActivity.getModeControlLayout(activity).setVisibility(View.VISIBLE);
                    }
                    if (CameraMainActivity.getTopBarLayout(activity) != null) {
                        CameraMainActivity.getTopBarLayout(activity)
                                .setBackgroundResource(R.drawable.ic_bottom_bar_background_1);
                    }
                    if (CameraMainActivity.getBottomBarLayout(activity) != null) {
                        CameraMainActivity.getBottomBarLayout(activity)
                                .setBackgroundResource(R.drawable.ic_bottom_bar_background_1);
                    }

                    if (CameraMainActivity.isVideoUiShown(activity)) {
                        CameraMainActivity.toggleVideoMode(activity);
                    }
                    break;
                // In video mode the bar background depends on the saved video sizes, and the video
                // UI must end up shown.
                case 2:
                    if (CameraMainActivity.getPhotoModeButton(activity) != null) {
                        CameraMainActivity.getPhotoModeButton(activity).setVisibility(View.GONE);
                    }
                    if (CameraMainActivity.getModeControlLayout(activity) != null) {
                        CameraMainActivity.getModeControlLayout(activity).setVisibility(View.VISIBLE);
                    }

                    // If either camera's stored video size is the 1:1 size, both bars take the
                    // alternate background used by square mode, otherwise the plain one. With
                    // nothing stored, the defaults (HD front, FHD rear) give the plain background.
                    if (PreferenceManager.getDefaultSharedPreferences(activity).getString(
                            "front_camera_video_size",
                            "video_size_hd").equals("video_size_1_1")
                            || PreferenceManager.getDefaultSharedPreferences(activity).getString(
                                    "rear_camera_video_size",
                                    "video_size_fhd").equals("video_size_1_1")) {
                        if (CameraMainActivity.getTopBarLayout(activity) != null) {
                            CameraMainActivity.getTopBarLayout(activity)
                                    .setBackgroundResource(R.drawable.ic_bottom_bar_background_1);
                        }
                        if (CameraMainActivity.getBottomBarLayout(activity) != null) {
                            CameraMainActivity.getBottomBarLayout(activity)
                                    .setBackgroundResource(R.drawable.ic_bottom_bar_background_1);
                        }
                    } else {
                        if (CameraMainActivity.getTopBarLayout(activity) != null) {
                            CameraMainActivity.getTopBarLayout(activity)
                                    .setBackgroundResource(R.drawable.ic_bottom_bar_background);
                        }
                        if (CameraMainActivity.getBottomBarLayout(activity) != null) {
                            CameraMainActivity.getBottomBarLayout(activity)
                                    .setBackgroundResource(R.drawable.ic_bottom_bar_background);
                        }
                    }

                    // The target here is video on, so the toggle runs only when the video UI is
                    // not shown yet.
                    if (!CameraMainActivity.isVideoUiShown(activity)) {
                        CameraMainActivity.toggleVideoMode(activity);
                    }

                    // While capturing, the collage indicator is hidden, the show flag is cleared
                    // and the collage mode goes back to 0 (off).
                    if (CameraMainActivity.isCapturing(activity)) {
                        CameraMainActivity.getCollageIndicator(activity).setVisibility(View.GONE);

                        CameraMainActivity.setShowFlag(activity, false);
                        CameraMainActivity.getCameraProxy(activity).setCollageMode(0);
                    }

                    // Same overlay hiding as photo mode when the activity is in its paused state.
                    if (CameraMainActivity.isPausedState(activity)) {
                        CameraMainActivity.hideOverlays(activity);
                    }

                    break;
                // Short video mode repeats the video-mode steps and, while previewing, also resets
                // the filter panel.
                case 3:
                    if (CameraMainActivity.getPhotoModeButton(activity) != null) {
                        CameraMainActivity.getPhotoModeButton(activity).setVisibility(View.GONE);
                    }

                    if (CameraMainActivity.getModeControlLayout(activity) != null) {
                        CameraMainActivity.getModeControlLayout(activity).setVisibility(View.VISIBLE);
                    }

                    if (PreferenceManager.getDefaultSharedPreferences(activity).getString(
                            "front_camera_video_size",
                            "video_size_hd").equals("video_size_1_1")
                            || PreferenceManager.getDefaultSharedPreferences(activity).getString(
                                    "rear_camera_video_size",
                                    "video_size_fhd").equals("video_size_1_1")) {
                        if (CameraMainActivity.getTopBarLayout(activity) != null) {
                            CameraMainActivity.getTopBarLayout(activity)
                                    .setBackgroundResource(R.drawable.ic_bottom_bar_background_1);
                        }
                        if (CameraMainActivity.getBottomBarLayout(activity) != null) {
                            CameraMainActivity.getBottomBarLayout(activity)
                                    .setBackgroundResource(R.drawable.ic_bottom_bar_background_1);
                        }
                    } else {
                        if (CameraMainActivity.getTopBarLayout(activity) != null) {
                            CameraMainActivity.getTopBarLayout(activity)
                                    .setBackgroundResource(R.drawable.ic_bottom_bar_background);
                        }
                        if (CameraMainActivity.getBottomBarLayout(activity) != null) {
                            CameraMainActivity.getBottomBarLayout(activity)
                                    .setBackgroundResource(R.drawable.ic_bottom_bar_background);
                        }
                    }

                    if (!CameraMainActivity.isVideoUiShown(activity)) {
                        CameraMainActivity.toggleVideoMode(activity);
                    }

                    if (CameraMainActivity.isCapturing(activity)) {
                        CameraMainActivity.getCollageIndicator(activity).setVisibility(View.GONE);

                        CameraMainActivity.setShowFlag(activity, false);
                        CameraMainActivity.getCameraProxy(activity).setCollageMode(0);
                    }

                    // While previewing, the filter selection is reset, the filter panel closed and
                    // both flags cleared. The video UI is then shown again if it is no longer
                    // shown after those steps.
                    if (CameraMainActivity.isPreviewing(activity)) {
                        if (CameraMainActivity.isPreviewing(activity)) {
                            CameraMainActivity.getFilterAdapter(activity).resetSelection();
                            CameraMainActivity.closeFilterPanel(activity);
                        }

                        CameraMainActivity.setPanelFlag(activity, false);
                        CameraMainActivity.setHideFlag(activity, false);

                        if (!CameraMainActivity.isVideoUiShown(activity)) {
                            CameraMainActivity.toggleVideoMode(activity);
                        }
                    }

                    break;
            }

            // A zero delay still defers ModeSwitchTask until the current main-thread message
            // finishes, so the mode switch runs after every view change above. The task gets the
            // same mode, including numbers no case handled.
            CameraMainActivity.getMainHandler(activity).postDelayed(new ModeSwitchTask(this, mode), 0L);
        }
    }

    // Shows the ratio hint of the selected mode and starts that mode's UI.
    public void applyMode(int mode) {
        // Same scroll guard as showModeUi; applyMode posts nothing and makes its changes right
        // away.
        if (IndicatorState.scrolling) {
            switch (mode) {
                // Flag pairs per mode: 3 sets isNightMode true and isLogEnabled false, 2 the
                // reverse, and 1 and 0 clear both. ModeSwitchTask sets the same pairs, so both
                // paths agree.
                case 3:
                    if (!CameraMainActivity.isVideoUiShown(activity)) {
                        CameraMainActivity.toggleVideoMode(activity);
                    }

                    // Both video modes show the ratio the activity reports for video, while photo
                    // always shows 4x3 and square 1x1.
                    CameraMainActivity.showHint(activity, CameraMainActivity.getVideoRatio(activity));

                    CameraApplication.isNightMode = true;
                    CameraApplication.isLogEnabled = false;
                    CameraMainActivity.startShortVideoUi(activity);
                    break;

                case 2:
                    if (!CameraMainActivity.isVideoUiShown(activity)) {
                        CameraMainActivity.toggleVideoMode(activity);
                    }

                    CameraMainActivity.showHint(activity, CameraMainActivity.getVideoRatio(activity));

                    CameraApplication.isLogEnabled = true;
                    CameraApplication.isNightMode = false;
                    CameraMainActivity.startVideoUi(activity);
                    break;

                case 1:
                    if (CameraMainActivity.isVideoUiShown(activity)) {
                        CameraMainActivity.toggleVideoMode(activity);
                    }

                    CameraMainActivity.showHint(activity, "4x3");

                    CameraApplication.isLogEnabled = false;
                    CameraApplication.isNightMode = false;
                    CameraMainActivity.startPhotoUi(activity);
                    break;

                case 0:
                    // Photo and square both need the video UI off before their UI starts.
                    if (CameraMainActivity.isVideoUiShown(activity)) {
                        CameraMainActivity.toggleVideoMode(activity);
                    }

                    // The hint is 1x1 whether or not the camera has a 1x1 preview size.
                    if (!CameraMainActivity.getCameraProxy(activity).hasPreviewSizeForRatio("1x1")) {
                        CameraMainActivity.showHint(activity, "1x1");
                    } else {
                        CameraMainActivity.showHint(activity, "1x1");
                    }

                    CameraApplication.isLogEnabled = false;
                    CameraApplication.isNightMode = false;
                    CameraMainActivity.startSquareUi(activity);
                    break;
            }
        }
    }
}
