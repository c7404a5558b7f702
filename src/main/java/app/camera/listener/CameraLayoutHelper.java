/*
 * Positions the main camera screen's panels for the chosen preview ratio and turns its controls to
 * follow the device. onOrientationChanged snaps raw sensor angles to quarter turns, stores the
 * result in orientation and in a preference, and calls rotateViews. rotateViews adds the display
 * rotation and animates each control through animateRotation, and turns each sticker overlay by
 * the change since its last call. updateLayout picks a ratio from the video size preferences or
 * the indicator mode, derives margins and heights from a 4:3 area (screen width × 4 / 3), applies
 * them to many views and recolors the menus. It then calls updateBelowAnchor and resizes the focus
 * overlay. refreshFloatingButton runs a full updateLayout before toggling the floating button, and
 * firstLayout carries state from one updateLayout call to the next.
 */
package app.camera.listener;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.camera.overlay.CropOverlayView;
import app.camera.state.IndicatorState;
import app.photo.save.CameraFocusController;
import app.util.DisplayHelper;
import app.util.RoundViewController;
import app.util.SliderTouchController;

import base.util.ScreenUtils;

import camera.editor.artist.cam.R;
import com.camera.function.main.sticker.StickerView;
import com.camera.function.main.ui.CameraApplication;
import com.camera.function.main.ui.CameraMainActivity;

import app.util.DensityUtil;

import java.util.LinkedHashMap;

/**
 * Manages layout and rotation behavior for the main camera screen.
 * Responsible for aspect ratio adjustments, panel sizing, and view rotations.
 */
public class CameraLayoutHelper {

    public final CameraMainActivity activity;
    /**
     * Default shared preferences of the activity, read for the video size keys and the floating
     * button flag.
     */
    public SharedPreferences prefs;
    /**
     * Last snapped device angle, one of 0, 90, 180 or 270; it starts at 0, and within this class
     * only onOrientationChanged writes it.
     */
    public int orientation;
    /**
     * Angle last handed to the controls by rotateViews; sticker overlays are turned by the
     * difference from it, so it must match what they were last given.
     */
    public int appliedRotation = 0;
    /**
     * Starts true so the first 4x3 pass on the tall layout sizes the top panel; updateLayout
     * clears it and sets it again as the ratio changes.
     */
    public boolean firstLayout;

    public CameraLayoutHelper(CameraMainActivity activity) {
        this.activity = activity;
        this.prefs = android.preference.PreferenceManager
                .getDefaultSharedPreferences(activity);
        this.firstLayout = true;
    }

    /**
     * Handle orientation change from OrientationEventListener.
     * @param newOrientation Raw orientation angle (0-359)
     */
    public void onOrientationChanged(int newOrientation) {
        // ORIENTATION_UNKNOWN, reported for example when the device lies flat, is ignored, so the
        // last angle stays.
        if (newOrientation == OrientationEventListener.ORIENTATION_UNKNOWN) return;
        // Distance from the current angle, folded across 0/360 so that 350 against 0 gives 10, not
        // 350. A change needs more than 60 degrees, so small wobbles near a boundary don't flip
        // the layout: starting from 0, readings from 300 through 60 are ignored.
        int diff = Math.abs(newOrientation - orientation);
        if (diff > 180) diff = 360 - diff;
        if (diff > 60) {
            // Rounds to the nearest quarter turn in integer math. A reading of 80 gives 125 / 90 *
            // 90 = 90. A reading of 320, reached from 90, gives 365 / 90 * 90 = 360, which the
            // modulo turns into 0.
            newOrientation = (newOrientation + 45) / 90 * 90;
            newOrientation = newOrientation % 360;
            if (newOrientation != orientation) {
                this.orientation = newOrientation;
                // rotateViews reads the orientation field, so the field is set first. The angle is
                // then persisted under camera_orientation through the application's default
                // preferences.
                rotateViews();
                SharedPreferences sp = android.preference.PreferenceManager
                        .getDefaultSharedPreferences(CameraApplication.instance);
                sp.edit().putInt("camera_orientation", orientation).apply();
            }
        }
    }

    /**
     * Refresh floating camera button visibility based on preference.
     */
    public void refreshFloatingButton() {
        // updateLayout runs first, so every toggle also repositions all panels.
        updateLayout();
        boolean ifAddFloatingButton = prefs.getBoolean(
                "preference_floating_camera_button", false);
        // Only visibility changes; GONE also removes the button from layout.
        View floatingCameraButton = activity.findViewById(R.id.camera_button_blackview);
        if (ifAddFloatingButton) {
            floatingCameraButton.setVisibility(View.VISIBLE);
        } else {
            floatingCameraButton.setVisibility(View.GONE);
        }
    }

    /**
     * Rotate the on-screen controls and stickers to match device orientation.
     */
    public void rotateViews() {
        // Display rotation in degrees; it stays 0 if getRotation returns none of the four listed
        // values.
        int rotation = 0;
        Display display = activity.getWindowManager().getDefaultDisplay();
        switch (display.getRotation()) {
            case Surface.ROTATION_0: rotation = 0; break;
            case Surface.ROTATION_90: rotation = 90; break;
            case Surface.ROTATION_180: rotation = 180; break;
            case Surface.ROTATION_270: rotation = 270; break;
        }
        // Counter-rotation that keeps the controls upright: the device angle plus the display
        // rotation, negated modulo 360. Orientation 90 with display rotation 0 gives (360 - 90) %
        // 360 = 270, and orientation 0 gives 360 % 360 = 0.
        int mCurrentOrientation = (360 - ((orientation + rotation) % 360)) % 360;
        animateRotation(activity.findViewById(R.id.indicator_setting), mCurrentOrientation);
        animateRotation(activity.findViewById(R.id.button_camera_switch1), mCurrentOrientation);
        animateRotation(activity.findViewById(R.id.button_camera_switch2), mCurrentOrientation);
        animateRotation(activity.findViewById(R.id.but_cancel), mCurrentOrientation);
        animateRotation(activity.findViewById(R.id.topbar), mCurrentOrientation);
        animateRotation(activity.findViewById(R.id.camera_picture), mCurrentOrientation);
        animateRotation(activity.findViewById(R.id.button_camera_switch), mCurrentOrientation);
        animateRotation(activity.findViewById(R.id.indicator_sticker), mCurrentOrientation);
        animateRotation(activity.findViewById(R.id.button_camera_switch3), mCurrentOrientation);
        animateRotation(activity.findViewById(R.id.camera_shutter_button), mCurrentOrientation);
        animateRotation(activity.findViewById(R.id.button_save), mCurrentOrientation);
        animateRotation(activity.findViewById(R.id.button_reset), mCurrentOrientation);
        // Each view returned by the activity's beautyEngine gets the same animation as the fixed
        // controls.
        for (View checkbox : activity.beautyEngine.getViews()) {
            animateRotation(checkbox, mCurrentOrientation);
        }
        StickerView stickerView = (StickerView) activity.findViewById(R.id.sticker_panel);
        // Overlays in the sticker panel's bank turn by the change since the previous call, not to
        // an absolute angle. For example, appliedRotation 0 and a new angle of 270 rotate each
        // overlay by 270. The difference is not wrapped, so turning back gives -270.
        LinkedHashMap<Integer, CropOverlayView> cropViewArray = stickerView.getBank();
        for (Integer s : cropViewArray.keySet()) {
            CropOverlayView cv = cropViewArray.get(s);
            cv.rotate(mCurrentOrientation - appliedRotation);
        }
        // Redraws so the rotated overlays show. appliedRotation is updated last because the loop
        // above needs the previous value.
        stickerView.invalidate();
        appliedRotation = mCurrentOrientation;
    }

    /**
     * Adjust all panel layout depending on what type of preview ratio the user has selected.
     */
    public void updateLayout() {
        // Any exception, such as a missing view or layout params of another type than
        // RelativeLayout.LayoutParams, is printed and ends the pass; views changed before that
        // point keep their new params.
        try {
            if (activity == null) return;

            String previewRatio;
            // In video mode the ratio comes from the stored video size for the active camera, with
            // a default chosen by total memory. Front cameras default to VGA at 1024 MB or less
            // and to HD above that. Rear cameras default to VGA up to 1024 MB, HD up to 2048 MB
            // and FHD beyond. A stored value takes precedence over the default.
            if (activity.isVideoMode()) {
                String videoSize;
                if (activity.getCameraHolder().isFrontCamera()) {
                    String videoQualityKey = PreferenceKeys.getFrontVideoSizeKey();
                    if (CameraApplication.getTotalMemoryMb() <= 1024) {
                        videoSize = prefs.getString(videoQualityKey, "video_size_vga");
                    } else {
                        videoSize = prefs.getString(videoQualityKey, "video_size_hd");
                    }
                } else {
                    String videoQualityKey = PreferenceKeys.getRearVideoSizeKey();
                    if (CameraApplication.getTotalMemoryMb() <= 1024) {
                        videoSize = prefs.getString(videoQualityKey, "video_size_vga");
                    } else if (CameraApplication.getTotalMemoryMb() > 1024 && CameraApplication.getTotalMemoryMb() <= 2048) {
                        videoSize = prefs.getString(videoQualityKey, "video_size_hd");
                    } else {
                        videoSize = prefs.getString(videoQualityKey, "video_size_fhd");
                    }
                }
                // getVideoRatio turns the size key into the ratio string that the switches below
                // match on; any value other than "4x3", "1x1" or "fs" takes their default
                // branches.
                previewRatio = activity.getVideoRatio(videoSize);
            } else {
                // Photo mode maps IndicatorState.getMode() to a ratio. Mode 1 gives "fs" when the
                // full-screen ratio is chosen (isLandscape) and "4x3" otherwise. Mode 0 gives
                // "1x1". Every other mode gives "4x3".
                if (IndicatorState.getMode() == 1) {
                    if (CameraMainActivity.isLandscape) {
                        previewRatio = "fs";
                    } else {
                        previewRatio = "4x3";
                    }
                } else if (IndicatorState.getMode() == 0) {
                    previewRatio = "1x1";
                } else if (IndicatorState.getMode() == 11) {
                    // Use default 4x3 ratio
                    previewRatio = "4x3";
                } else {
                    // Default case: use 4x3 ratio
                    IndicatorState.getMode();
                    previewRatio = "4x3";
                }
            }

            // All views are looked up on every call. Their layout params are cast to
            // RelativeLayout.LayoutParams, so each view must sit in a RelativeLayout.
            View topPanel = activity.findViewById(R.id.top_panel);
            View capture = activity.findViewById(R.id.camera_shutter_button);
            View cameraSwitch = activity.findViewById(R.id.button_camera_switch);
            View bottomBar = activity.findViewById(R.id.bottombar);
            // getHeight reads the laid-out size, which is 0 before the first layout pass, so early
            // calls see zero heights here and below.
            int bottomBarHeight = bottomBar.getHeight();

            View topPanelFullScreen = activity.findViewById(R.id.top_panel_full_screen);
            View bottomPanelFullScreen = activity.findViewById(R.id.bottom_panel_full_screen);
            View previewPanel = activity.findViewById(R.id.preview_panel);
            View topBar = activity.findViewById(R.id.topbar);
            View stickerPanel = activity.findViewById(R.id.sticker_panel);
            View topBar2 = activity.findViewById(R.id.effect_menu_layout2);
            View bottomPanelFullScreen2 = activity.findViewById(R.id.bottom_panel_full_screen_2);
            View topBarForRatioSelector = activity.findViewById(R.id.top_bar_for_ratio_selector);
            View bottomViewForTopBar = activity.findViewById(R.id.bottom_view_top_bar);
            View bottomViewForBottomBar = activity.findViewById(R.id.bottom_view_bottom_bar);
            View bottomPanelFullScreen3 = activity.findViewById(R.id.bottom_panel_full_screen_3);
            View gridControlsContainerSquareAll = activity.findViewById(R.id.grid_controls_container_square_all);
            View gridControlsContainerNormal = activity.findViewById(R.id.grid_controls_container);
            Resources resources = activity.getResources();

            RelativeLayout.LayoutParams lpTopPanel = (RelativeLayout.LayoutParams) topPanel.getLayoutParams();
            RelativeLayout.LayoutParams lpPreviewPanel = (RelativeLayout.LayoutParams) previewPanel.getLayoutParams();
            RelativeLayout.LayoutParams lpTopPanelFullScreen = (RelativeLayout.LayoutParams) topPanelFullScreen.getLayoutParams();
            RelativeLayout.LayoutParams lpBottomPanelFullScreen = (RelativeLayout.LayoutParams) bottomPanelFullScreen.getLayoutParams();
            RelativeLayout.LayoutParams lpStickerPanel = (RelativeLayout.LayoutParams) stickerPanel.getLayoutParams();
            RelativeLayout.LayoutParams lpBottomViewForBottomBar = (RelativeLayout.LayoutParams) bottomViewForBottomBar.getLayoutParams();
            RelativeLayout.LayoutParams lpBottomPanelFullScreen3 = (RelativeLayout.LayoutParams) bottomPanelFullScreen3.getLayoutParams();
            RelativeLayout.LayoutParams lpShutterButton = (RelativeLayout.LayoutParams) capture.getLayoutParams();
            RelativeLayout.LayoutParams lpCameraSwitch = (RelativeLayout.LayoutParams) cameraSwitch.getLayoutParams();
            RelativeLayout.LayoutParams lpTopBar2 = (RelativeLayout.LayoutParams) topBar2.getLayoutParams();
            RelativeLayout.LayoutParams lpBottomPanelFullScreen2 = (RelativeLayout.LayoutParams) bottomPanelFullScreen2.getLayoutParams();
            RelativeLayout.LayoutParams lpTopBarForRatioSelector = (RelativeLayout.LayoutParams) topBarForRatioSelector.getLayoutParams();
            RelativeLayout.LayoutParams lpBottomViewForTopBar = (RelativeLayout.LayoutParams) bottomViewForTopBar.getLayoutParams();
            RelativeLayout.LayoutParams lpGridControlsSquareAll = (RelativeLayout.LayoutParams) gridControlsContainerSquareAll.getLayoutParams();
            RelativeLayout.LayoutParams lpGridControlsNormal = (RelativeLayout.LayoutParams) gridControlsContainerNormal.getLayoutParams();

            int widthPixels = DisplayHelper.getScreenWidth();
            int heightPixels = DisplayHelper.getScreenHeight();

            // Top bar height plus half the shutter button height: the space reserved for controls
            // at each end of the preview.
            int topBarAndBottomBarHeight = topBar.getHeight() + capture.getHeight() / 2;

            // The tall layout is used when twice that reserve fits below the 4:3 area and the
            // bottom bar. Example: width 1080 gives a 1440 px area. With a height of 2340 and a
            // bottom bar of 150, 750 px remain. A 100 px top bar and a 200 px shutter need 2 × 200
            // = 400, so this branch runs.
            if (topBarAndBottomBarHeight * 2 < heightPixels - widthPixels * 4 / 3 - bottomBarHeight) {
                // The preview panel starts under the bottom bar plus the 4:3 area (150 + 1440 =
                // 1590 in the example). The full-screen panels start at the area's lower edge.
                // Screens with a ratio below 1.7 pull all three up by 15dp.
                lpPreviewPanel.topMargin = bottomBarHeight + widthPixels * 4 / 3;
                lpTopPanelFullScreen.topMargin = widthPixels * 4 / 3;
                lpBottomPanelFullScreen.topMargin = widthPixels * 4 / 3;
                if (CameraMainActivity.screenRatio < 1.7) {
                    lpPreviewPanel.topMargin = bottomBarHeight + widthPixels * 4 / 3 - DensityUtil.dpToPx(15f);
                    lpTopPanelFullScreen.topMargin = widthPixels * 4 / 3 - DensityUtil.dpToPx(15f);
                    lpBottomPanelFullScreen.topMargin = widthPixels * 4 / 3 - DensityUtil.dpToPx(15f);
                }
                // Only the 4x3 and default cases change the top panel's margin and height; for
                // "1x1" and "fs" it keeps the values set by an earlier call.
                switch (previewRatio) {
                    case "4x3":
                        // On the tall layout, the top panel size and backgrounds are set on the
                        // first 4x3 pass. The flag is then cleared, and the default case sets it
                        // again, so a later 4x3 pass resizes after another ratio changed it.
                        if (firstLayout) {
                            lpTopPanel.topMargin = bottomBarHeight;
                            lpTopPanel.height = widthPixels * 4 / 3;
                            bottomBar.setBackgroundColor(resources.getColor(R.color.transparent));
                            previewPanel.setBackgroundColor(resources.getColor(R.color.transparent));
                        }
                        firstLayout = false;
                        // The status bar is made transparent only on API 21 or later and only
                        // while DisplayHelper.enabled is set.
                        if (DisplayHelper.enabled && (Build.VERSION.SDK_INT >= 21)) {
                            ScreenUtils.setStatusBarColor(activity, resources.getColor(R.color.transparent));
                        }

                        break;
                    case "1x1":
                        if (DisplayHelper.enabled && (Build.VERSION.SDK_INT >= 21)) {
                            ScreenUtils.setStatusBarColor(activity, resources.getColor(R.color.transparent));
                        }
                        break;
                    case "fs":
                        break;
                    default:
                        firstLayout = true;
                        // Default: the top panel spans the screen from the top edge. With a
                        // navigation bar and DisplayHelper.enabled off, its height is the screen
                        // height plus the navigation bar height.
                        lpTopPanel.topMargin = 0;
                        if (DisplayHelper.hasNavigationBar(CameraApplication.getInstance())) {
                            if (DisplayHelper.enabled) {
                                lpTopPanel.height = heightPixels;
                                if (Build.VERSION.SDK_INT >= 21) {
                                    ScreenUtils.setStatusBarColor(activity, resources.getColor(R.color.transparent));
                                }
                            } else {
                                lpTopPanel.height = ScreenUtils.getNavigationBarHeight() + heightPixels;
                            }
                        } else {
                            lpTopPanel.height = heightPixels;
                        }
                        bottomBar.setBackgroundColor(resources.getColor(R.color.transparent_overlay));
                        previewPanel.setBackgroundColor(542724685);
                        break;
                }
            } else {
                // Short layout: the preview panel starts right at the 4:3 edge, and the
                // full-screen panels start 40dp above it. With width 1080 that is 1440 and 1440
                // minus 40dp. The bottom bar height plays no part here.
                int topToolBarAndHeight = topBar.getHeight() + capture.getHeight() / 2;
                if (topToolBarAndHeight * 2 < heightPixels - widthPixels * 4 / 3) {
                    lpPreviewPanel.topMargin = (DisplayHelper.getScreenWidth() * 4) / 3;
                    lpTopPanelFullScreen.topMargin = lpPreviewPanel.topMargin - DensityUtil.dpToPx(40f);
                    lpBottomPanelFullScreen.topMargin = lpPreviewPanel.topMargin - DensityUtil.dpToPx(40f);
                } else {
                    lpPreviewPanel.topMargin = (DisplayHelper.getScreenWidth() * 4) / 3;
                    lpTopPanelFullScreen.topMargin = lpPreviewPanel.topMargin - DensityUtil.dpToPx(40f);
                    lpBottomPanelFullScreen.topMargin = lpPreviewPanel.topMargin - DensityUtil.dpToPx(40f);
                }
                switch (previewRatio) {
                    case "4x3":
                        // firstLayout is read but not changed in this layout, so this sizing
                        // depends on the value the tall layout last left. Here the top panel
                        // starts at 0 instead of under the bottom bar.
                        if (firstLayout) {
                            lpTopPanel.topMargin = 0;
                            lpTopPanel.height = widthPixels * 4 / 3;
                            bottomBar.setBackgroundColor(resources.getColor(R.color.transparent_overlay));
                            previewPanel.setBackgroundColor(resources.getColor(R.color.transparent));
                        }
                        if (DisplayHelper.enabled && (Build.VERSION.SDK_INT >= 21)) {
                            ScreenUtils.setStatusBarColor(activity, resources.getColor(R.color.transparent));
                        }
                        break;
                    case "1x1":
                        if (DisplayHelper.enabled && (Build.VERSION.SDK_INT >= 21)) {
                            ScreenUtils.setStatusBarColor(activity, resources.getColor(R.color.transparent));
                        }
                        break;
                    case "fs":
                        break;
                    default:
                        // Same full-height sizing as the tall layout's default case, except that
                        // firstLayout is left alone.
                        lpTopPanel.topMargin = 0;
                        if (DisplayHelper.hasNavigationBar(CameraApplication.getInstance())) {
                            if (DisplayHelper.enabled) {
                                lpTopPanel.height = heightPixels;
                                if (Build.VERSION.SDK_INT >= 21) {
                                    ScreenUtils.setStatusBarColor(activity, resources.getColor(R.color.transparent));
                                }
                            } else {
                                lpTopPanel.height = ScreenUtils.getNavigationBarHeight() + heightPixels;
                            }
                        } else {
                            lpTopPanel.height = heightPixels;
                        }
                        bottomBar.setBackgroundColor(resources.getColor(R.color.transparent_overlay));
                        previewPanel.setBackgroundColor(542724685);
                        break;
                }
            }

            // The sticker panel, the view under the top bar and effect_menu_layout2 all copy the
            // top panel's margin and height, so they cover exactly the same area.
            lpStickerPanel.topMargin = lpTopPanel.topMargin;
            lpStickerPanel.height = lpTopPanel.height;
            topPanel.setLayoutParams(lpTopPanel);
            stickerPanel.setLayoutParams(lpStickerPanel);

            lpBottomViewForTopBar.topMargin = lpTopPanel.topMargin;
            lpBottomViewForTopBar.height = lpTopPanel.height;
            bottomViewForTopBar.setLayoutParams(lpBottomViewForTopBar);

            lpTopBar2.topMargin = lpStickerPanel.topMargin;
            lpTopBar2.height = lpStickerPanel.height;
            topBar2.setLayoutParams(lpTopBar2);

            // Controls below the preview are centered in the space left under it and pushed down
            // by one sixth of that space. The sixth is always based on bottomViewForBottomBar's
            // height. Example: height 2340, preview top 1590 and a 200 px view give 550, so the
            // margin is 91, and a 200 px shutter lands at 1590 + 275 + 91 = 1956. These use the
            // preview margin before the screen-ratio offset below, so that offset moves only the
            // preview panel.
            int margin = (heightPixels - lpPreviewPanel.topMargin - bottomViewForBottomBar.getHeight()) / 6;
            lpBottomViewForBottomBar.topMargin = lpPreviewPanel.topMargin + (heightPixels - lpPreviewPanel.topMargin - bottomViewForBottomBar.getHeight()) / 2 + margin;
            lpBottomPanelFullScreen3.topMargin = lpPreviewPanel.topMargin + (heightPixels - lpPreviewPanel.topMargin - bottomPanelFullScreen3.getHeight()) / 2 + margin;
            lpShutterButton.topMargin = lpPreviewPanel.topMargin + (heightPixels - lpPreviewPanel.topMargin - capture.getHeight()) / 2 + margin;
            lpCameraSwitch.topMargin = lpPreviewPanel.topMargin + (heightPixels - lpPreviewPanel.topMargin - cameraSwitch.getHeight()) / 2 + margin;

            // Screens with a ratio above 2.05 push the preview panel down by 50dp, and those above
            // 1.9 up to 2.05 by 25dp. topMargin is reassigned earlier in every call, so the offset
            // does not build up over repeated calls.
            if (CameraMainActivity.screenRatio > 2.05) {
                lpPreviewPanel.topMargin = lpPreviewPanel.topMargin + Math.round(EventLogger.dpToPx(CameraApplication.getInstance(), 50f));
                previewPanel.setLayoutParams(lpPreviewPanel);
            } else if (CameraMainActivity.screenRatio > 1.9 && CameraMainActivity.screenRatio <= 2.05) {
                lpPreviewPanel.topMargin = lpPreviewPanel.topMargin + Math.round(EventLogger.dpToPx(CameraApplication.getInstance(), 25f));
                previewPanel.setLayoutParams(lpPreviewPanel);
            } else {
                previewPanel.setLayoutParams(lpPreviewPanel);
            }

            // Both full-screen panels move up by 10dp. Their margins are also recomputed in every
            // call before this subtraction, so the shift doesn't accumulate.
            lpTopPanelFullScreen.topMargin = lpTopPanelFullScreen.topMargin - DensityUtil.dpToPx(10f);
            topPanelFullScreen.setLayoutParams(lpTopPanelFullScreen);

            lpBottomPanelFullScreen.topMargin = lpBottomPanelFullScreen.topMargin - DensityUtil.dpToPx(10f);
            bottomPanelFullScreen.setLayoutParams(lpBottomPanelFullScreen);

            // Grid controls sit a fixed distance above the adjusted preview top: 60dp for the
            // square container. For the normal container it is 130dp in mode 11 or 70dp otherwise
            // on screens above 1.9, and 90dp or 40dp on the rest.
            lpGridControlsSquareAll.topMargin = lpPreviewPanel.topMargin - Math.round(EventLogger.dpToPx(CameraApplication.getInstance(), 60f));
            if (CameraMainActivity.screenRatio > 1.9) {
                if (IndicatorState.getMode() == 11) {
                    lpGridControlsNormal.topMargin = lpPreviewPanel.topMargin - Math.round(EventLogger.dpToPx(CameraApplication.getInstance(), 130f));
                } else {  // Other modes
                    lpGridControlsNormal.topMargin = lpPreviewPanel.topMargin - Math.round(EventLogger.dpToPx(CameraApplication.getInstance(), 70f));
                }
            } else {  // screenRatio <= 1.9
                if (IndicatorState.getMode() == 11) {
                    lpGridControlsNormal.topMargin = lpPreviewPanel.topMargin - Math.round(EventLogger.dpToPx(CameraApplication.getInstance(), 90f));
                } else {  // Other modes
                    lpGridControlsNormal.topMargin = lpPreviewPanel.topMargin - Math.round(EventLogger.dpToPx(CameraApplication.getInstance(), 40f));
                }
            }

            bottomViewForBottomBar.setLayoutParams(lpBottomViewForBottomBar);
            bottomPanelFullScreen3.setLayoutParams(lpBottomPanelFullScreen3);
            capture.setLayoutParams(lpShutterButton);
            cameraSwitch.setLayoutParams(lpCameraSwitch);
            gridControlsContainerSquareAll.setLayoutParams(lpGridControlsSquareAll);
            gridControlsContainerNormal.setLayoutParams(lpGridControlsNormal);

            RecyclerView listView = (RecyclerView) activity.findViewById(R.id.effect_menu_list);
            RecyclerView listView1 = (RecyclerView) activity.findViewById(R.id.mode_menu_list);
            RecyclerView listView11 = (RecyclerView) activity.findViewById(R.id.group_menu_list);
            RecyclerView listView2 = (RecyclerView) activity.findViewById(R.id.effect_menu_list11);
            RecyclerView listView3 = (RecyclerView) activity.findViewById(R.id.effect_menu_list3);
            FrameLayout frameLayout = activity.findViewById(R.id.face_alignment_framelayout);
            View gesture_mode_instruction_layout = activity.findViewById(R.id.gesture_mode_instruction_layout);
            View divisionLine = activity.findViewById(R.id.view33);
            View divisionLine1 = activity.findViewById(R.id.view66);

            // The 1x1 and 4x3 branches do the same things: they hide the gesture instructions,
            // give the menus dark backgrounds and, while CameraApplication.isCollecting is true,
            // broadcast remove_scenes_effect_when_not_full_mode.
            if (previewRatio.equals("1x1")) {
                gesture_mode_instruction_layout.setVisibility(View.GONE);
                listView.setBackgroundColor(resources.getColor(R.color.moon_green_black));
                listView11.setBackgroundColor(resources.getColor(R.color.moon_green_black));
                listView1.setBackgroundColor(resources.getColor(R.color.moon_green_black));
                listView2.setBackgroundColor(resources.getColor(R.color.moon_green_black));
                divisionLine.setBackgroundColor(resources.getColor(R.color.moon_green_black));
                divisionLine1.setBackgroundColor(resources.getColor(R.color.moon_green_black));
                listView3.setBackgroundColor(resources.getColor(R.color.moon_green_next_white));
                frameLayout.setBackgroundColor(resources.getColor(R.color.transparent));
                if (CameraApplication.isCollecting) {
                    CameraApplication.getInstance().sendBroadcast(new Intent("remove_scenes_effect_when_not_full_mode"));
                }
            } else if (previewRatio.equals("4x3")) {
                gesture_mode_instruction_layout.setVisibility(View.GONE);
                listView.setBackgroundColor(resources.getColor(R.color.moon_green_black));
                listView11.setBackgroundColor(resources.getColor(R.color.moon_green_black));
                listView1.setBackgroundColor(resources.getColor(R.color.moon_green_black));
                listView2.setBackgroundColor(resources.getColor(R.color.moon_green_black));
                divisionLine.setBackgroundColor(resources.getColor(R.color.moon_green_black));
                divisionLine1.setBackgroundColor(resources.getColor(R.color.moon_green_black));
                listView3.setBackgroundColor(resources.getColor(R.color.moon_green_next_white));
                frameLayout.setBackgroundColor(resources.getColor(R.color.transparent));
                if (CameraApplication.isCollecting) {
                    CameraApplication.getInstance().sendBroadcast(new Intent("remove_scenes_effect_when_not_full_mode"));
                }
            } else {
                // All other ratios, including "fs" and any other video ratio, get light menus and
                // show the gesture instructions. In burst mode the instructions stay hidden while
                // the mode menu or the face alignment frame is visible.
                if (activity != null) {
                    if (activity.isBurstMode()) {
                        if (listView1.getVisibility() == View.VISIBLE || frameLayout.getVisibility() == View.VISIBLE) {
                            gesture_mode_instruction_layout.setVisibility(View.GONE);
                        } else {
                            gesture_mode_instruction_layout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        gesture_mode_instruction_layout.setVisibility(View.VISIBLE);
                    }
                }
                listView.setBackgroundColor(resources.getColor(R.color.moon_green_white));
                listView11.setBackgroundColor(resources.getColor(R.color.moon_green_white));
                listView1.setBackgroundColor(resources.getColor(R.color.moon_green_white));
                listView2.setBackgroundColor(resources.getColor(R.color.moon_green_white));
                listView3.setBackgroundColor(resources.getColor(R.color.moon_green_white));
                divisionLine.setBackgroundColor(resources.getColor(R.color.moon_green_white));
                divisionLine1.setBackgroundColor(resources.getColor(R.color.moon_green_white));
                frameLayout.setBackgroundColor(resources.getColor(R.color.moon_green_white));
            }

            bottomPanelFullScreen2.setLayoutParams(lpBottomPanelFullScreen2);
            topBarForRatioSelector.setLayoutParams(lpTopBarForRatioSelector);

            RelativeLayout topMenuLayout = (RelativeLayout) activity.findViewById(R.id.top_menu_layout);
            RelativeLayout.LayoutParams lpTopMenuLayout = (RelativeLayout.LayoutParams) topMenuLayout.getLayoutParams();
            // The top menu sits its own height above the preview panel. The 50dp or 25dp offset
            // added to the preview is subtracted again here, so the menu stays where an unshifted
            // preview would put it. Example: a preview top of 1590 raised by 150 px to 1740, with
            // a 120 px menu, gives 1740 - 120 - 150 = 1470 = 1590 - 120.
            if (CameraMainActivity.screenRatio > 2.05) {
                lpTopMenuLayout.topMargin = lpPreviewPanel.topMargin - topMenuLayout.getHeight() - Math.round(EventLogger.dpToPx(CameraApplication.getInstance(), 50f));
            } else if (CameraMainActivity.screenRatio > 1.9 && CameraMainActivity.screenRatio <= 2.05) {
                lpTopMenuLayout.topMargin = lpPreviewPanel.topMargin - topMenuLayout.getHeight() - Math.round(EventLogger.dpToPx(CameraApplication.getInstance(), 25f));
            } else {
                lpTopMenuLayout.topMargin = lpPreviewPanel.topMargin - topMenuLayout.getHeight();
            }
            topMenuLayout.setLayoutParams(lpTopMenuLayout);

            View ratioIndicator = activity.findViewById(R.id.indicator_mode2);
            RelativeLayout.LayoutParams lp3 = (RelativeLayout.LayoutParams) ratioIndicator.getLayoutParams();
            // The ratio and zoom indicators sit 2dp and 7dp below the full-screen top panel's
            // final margin, measured after its 10dp shift.
            lp3.topMargin = lpTopPanelFullScreen.topMargin + DensityUtil.dpToPx(2f);
            ratioIndicator.setLayoutParams(lp3);

            View zoomLevelIndicator = activity.findViewById(R.id.viewZoomLevel);
            RelativeLayout.LayoutParams lp4 = (RelativeLayout.LayoutParams) zoomLevelIndicator.getLayoutParams();
            lp4.topMargin = lpTopPanelFullScreen.topMargin + DensityUtil.dpToPx(7f);
            zoomLevelIndicator.setLayoutParams(lp4);

            // Runs on every layout pass, so the video info view follows the bottom bar's
            // visibility.
            updateBelowAnchor();

            // Resize the focus overlay to the new top panel height
            int topPanelHeight = lpTopPanel.height;
            // The overlay is resized only for a positive height. MATCH_PARENT and WRAP_CONTENT are
            // negative constants, so those values skip it. A round controller takes priority; the
            // slider line is used only when there is no round controller.
            if (topPanelHeight > 0) {
                CameraFocusController controller = activity.getCameraController();
                RoundViewController roundViewController = controller.getRoundController();
                SliderTouchController sliderTouchController = controller.getLineController();
                if (roundViewController != null) {
                    roundViewController.resize(widthPixels, topPanelHeight);
                } else if (sliderTouchController != null) {
                    sliderTouchController.setLinePosition(widthPixels, topPanelHeight);
                }
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Place the video info view below the bottom bar or below the anchor view.
     */
    public void updateBelowAnchor() {
        View layout = activity.findViewById(R.id.video_info);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) layout.getLayoutParams();
        // addRule with BELOW replaces the earlier BELOW anchor instead of stacking another one.
        // When the activity reports the bottom bar as not visible, the view goes under the bottom
        // bar; otherwise it goes under indicator_anchor.
        if (!activity.isBottomBarVisible()) {
            lp.addRule(RelativeLayout.BELOW, R.id.bottombar);
        } else {
            lp.addRule(RelativeLayout.BELOW, R.id.indicator_anchor);
        }
        layout.setLayoutParams(lp);
    }

    public void release() {
        // No resources to release in current implementation
    }

    /**
     * Turns a view to targetDeg the short way over 100 ms. The difference from the view's current
     * rotation is wrapped into the range −181 to 181, so going from 0 to 270 rotates by −90 rather
     * than by 270. rotationBy is relative, so the result lands on targetDeg only when getRotation
     * reflects where the view actually is.
     */
    public final void animateRotation(View view, float targetDeg) {
        float from = view.getRotation();
        float delta = targetDeg - from;

        while (delta > 181) delta -= 360;
        while (delta < -181) delta += 360;

        view.animate()
                .rotationBy(delta)
                .setDuration(100L)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .start();
    }
}
