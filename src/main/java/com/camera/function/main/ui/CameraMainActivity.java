package com.camera.function.main.ui;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.PermissionUtils;
import com.camera.function.main.filter.helper.FilterType;
import com.camera.function.main.glessential.GLRender;
import com.camera.function.main.glessential.GLRootView;
import com.camera.function.main.indicator.IndicatorView;
import com.camera.function.main.sticker.StickerView;
import com.camera.function.main.ui.module.CircleProgressBar;
import com.camera.function.main.ui.module.TakePhotoButton;
import com.umeng.analytics.MobclickAgent;

import app.camera.control.CameraManager;
import app.camera.listener.ActivityPauseTask;
import app.camera.listener.CameraHolderListener;
import app.camera.listener.CameraIndicatorListener;
import app.camera.listener.CameraOrientationListener;
import app.camera.listener.CameraPermissionCallback;
import app.camera.listener.CountdownHandler;
import app.camera.listener.FastSwitchListener;
import app.camera.listener.FilterAdapter;
import app.camera.listener.FilterSelectListener;
import app.camera.listener.FloatingButtonClickListener;
import app.camera.listener.HomepageClickListener;
import app.camera.listener.ModeSwitchTask;
import app.camera.listener.PermissionGrantCallback;
import app.camera.listener.RearFlashClickListener;
import app.camera.listener.RecentMediaLoadTask;
import app.camera.listener.RecordHandler;
import app.camera.listener.ScanPictureClickListener;
import app.camera.listener.ShowVideoRunnable2;
import app.camera.listener.ShutterClickListener;
import app.camera.listener.StartupTask;
import app.camera.listener.TakePhotoClickListener;
import app.camera.listener.TakePhotoTouchListener;
import app.camera.listener.ZoomChangeListener;
import app.camera.state.IndicatorState;
import app.photo.save.CameraFocusController;
import app.util.CameraHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import camera.editor.artist.cam.R;

/**
 * The camera screen: the live preview (CameraFocusController builds the camera and renderer), the
 * shutter, the gallery thumbnail and the home button, with the state its listener classes read
 * through the static accessors below. onResume runs StartupTask and onPause ActivityPauseTask.
 */
public class CameraMainActivity extends Activity {
    /** Height over width of the screen. */
    public static float screenRatio;
    public static boolean isLandscape;
    public static float focusLeft;
    public static float focusTop;
    public static float focusRight;
    public static float focusBottom;
    public static float pitchOffset;
    public static float brightnessLevel;
    public static float brightness;
    public static float lastBrightnessY;

    public boolean gridEnabled;
    public boolean canReviewPicture;
    public double lastZoomLevel;
    public double tiltAngle;

    public GLRootView glRootView;
    public CameraFocusController cameraProxy;
    public CameraHolder cameraHolder;
    public CameraOrientationListener orientationListener;
    public TakePhotoButton takePhotoButton;
    public ImageView shutterButton;
    public ImageView galleryButton;
    public ImageView homeButton;
    public ImageView flashButton;
    public String flashState;
    public View topBar;
    public View bottomBar;
    public FilterAdapter filterAdapter;
    public RecyclerView filterRecycler;
    public View filterIndicator;
    public View flashIndicator;
    public StickerView stickerView;
    public final Handler messageHandler = new RecordHandler(this);
    public final CountdownHandler countdownHandler = new CountdownHandler(this);
    /** Seconds left on the self-timer; 0 when no countdown runs. */
    public int cameraLevel;
    public final RectF previewRect = new RectF();
    public final PreviewState previewState = new PreviewState();
    public final StateHolder stateHolder = new StateHolder();
    public final EffectManager effectManager = new EffectManager();
    public boolean savingImage;
    public boolean pictureReviewing;
    public boolean captureBusy;
    public boolean burstMode;
    public boolean fastSwitching;
    public boolean panelHidden;
    public boolean zoomActive;
    public int shotCount;
    public long startTime;
    public int previewWidth;
    public int previewHeight;
    public int rotationIndex;
    public String cachedPath;
    public FilterType currentFilter;
    public final BroadcastReceiver reviewReceiver = new ReviewReceiver(this);
    public final BroadcastReceiver restartReceiver = new RestartReceiver(this);

    /** Offset of the preview from its resting place while the panels slide. */
    public static class PreviewState {
        public int previewOffset;
    }

    /** The focus ring's drawing state. */
    public static class StateHolder {
        public int stateValue;
    }

    /** The live effects' list; no effect pack is installed on this screen. */
    public static class EffectManager {
        public int orientation;

        public void loadEffects() {
        }

        public void setOrientation(int orientation) {
            this.orientation = orientation;
        }
    }

    /** A screen part that is paused with the screen. */
    public interface Pausable {
        void pause();
    }

    /** Opens the review of the newest picture when the app asks for it by broadcast. */
    public static class ReviewReceiver extends BroadcastReceiver {
        public final CameraMainActivity activity;

        public ReviewReceiver(CameraMainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (activity.cameraProxy != null && GLRender.getOutputFile(activity.cameraProxy.glRender) != null) {
                activity.showReviewPicture(GLRender.getOutputFile(activity.cameraProxy.glRender).getAbsolutePath());
            }
        }
    }

    /** Restarts the camera screen when the settings' reset asks for it by broadcast, so that it takes the defaults. */
    public static class RestartReceiver extends BroadcastReceiver {
        public final CameraMainActivity activity;

        public RestartReceiver(CameraMainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            activity.recreate();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_main);
        screenRatio = (float) getResources().getDisplayMetrics().heightPixels / getResources().getDisplayMetrics().widthPixels;
        isLandscape = getResources().getDisplayMetrics().widthPixels > getResources().getDisplayMetrics().heightPixels;
        this.glRootView = (GLRootView) findViewById(R.id.surface_view);
        this.takePhotoButton = (TakePhotoButton) findViewById(R.id.tpb);
        this.shutterButton = (ImageView) findViewById(R.id.iv_shutter);
        this.galleryButton = (ImageView) findViewById(R.id.civ_gallery);
        this.homeButton = (ImageView) findViewById(R.id.back_to_home);
        this.topBar = findViewById(R.id.top_bar);
        this.bottomBar = findViewById(R.id.bottom_bar);
        this.cameraHolder = new CameraHolder(this);
        this.cameraProxy = new CameraFocusController(this, this.glRootView);
        this.orientationListener = new CameraOrientationListener(this, this);
        this.takePhotoButton.setOnClickListener(new ShutterClickListener(this));
        this.takePhotoButton.setOnTouchListener(new TakePhotoClickListener(this));
        this.takePhotoButton.setScrollListener(new ZoomChangeListener(this));
        this.galleryButton.setOnClickListener(new ScanPictureClickListener(this));
        this.homeButton.setOnClickListener(new HomepageClickListener(this));
        findViewById(R.id.camera_settings).setOnClickListener(view -> openSettings(this));
        this.flashButton = (ImageView) findViewById(R.id.ib_flash);
        this.flashButton.setOnClickListener(new RearFlashClickListener(this));
        this.filterIndicator = findViewById(R.id.filter_indicator);
        this.flashIndicator = findViewById(R.id.flash_indicator);
        this.filterRecycler = (RecyclerView) findViewById(R.id.filter_recycler);
        this.filterRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The first 95 types are the built-in filters; the extended groups follow them.
        this.filterAdapter = new FilterAdapter(this, Arrays.asList(FilterType.values()).subList(0, 95));
        this.filterAdapter.setOnFilterChangeListener(new FilterSelectListener(this));
        this.filterRecycler.setAdapter(this.filterAdapter);
        this.stickerView = (StickerView) findViewById(R.id.sticker_view);
        findViewById(R.id.camera_filters).setOnClickListener(view -> this.filterRecycler.setVisibility(View.VISIBLE));
        CameraShowPictureActivity.editorHost = new CameraHolderListener(this);
        registerReceiver(this.reviewReceiver, new IntentFilter("show_review_picture"), Context.RECEIVER_NOT_EXPORTED);
        registerReceiver(this.restartReceiver, new IntentFilter("restart_main_activity"), Context.RECEIVER_NOT_EXPORTED);
        initVideoModes();
    }

    @Override
    public void onResume() {
        super.onResume();
        new StartupTask(this).run();
        new RecentMediaLoadTask(this).execute();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        new ActivityPauseTask(this).run();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(this.reviewReceiver);
        unregisterReceiver(this.restartReceiver);
        unregisterReceiver(this.indicatorReceiver);
        super.onDestroy();
    }

    // ---- views

    public GLRootView getGlRootView() {
        return this.glRootView;
    }

    public static ImageView getShutterButton(CameraMainActivity activity) {
        return activity.shutterButton;
    }

    public static ImageView getGalleryButton(CameraMainActivity activity) {
        return activity.galleryButton;
    }

    public static ImageView getSceneImage(CameraMainActivity activity) {
        return null;
    }

    public static View getTimerButton(CameraMainActivity activity) {
        return null;
    }

    public static View getMenuButton(CameraMainActivity activity) {
        return null;
    }

    public static ImageView getBackButton(CameraMainActivity activity) {
        return activity.homeButton;
    }

    public static View getFocusView(CameraMainActivity activity) {
        return activity.findViewById(R.id.iv_focus);
    }

    public static TextView getZoomText(CameraMainActivity activity) {
        return (TextView) activity.findViewById(R.id.zoom_text);
    }

    public static View getProgressBar(CameraMainActivity activity) {
        return activity.findViewById(R.id.progress_bar);
    }

    public static RecyclerView getFilterRecycler(CameraMainActivity activity) {
        return activity.filterRecycler;
    }

    public static PopupWindow getPopup(CameraMainActivity activity) {
        return null;
    }

    public static RectF getPreviewRect(CameraMainActivity activity) {
        return activity.previewRect;
    }

    public PreviewState getPreviewState() {
        return this.previewState;
    }

    public StateHolder getStateHolder() {
        return this.stateHolder;
    }

    // ---- camera pipeline

    public static CameraFocusController getCameraProxy(CameraMainActivity activity) {
        return activity.cameraProxy;
    }

    public CameraFocusController getCameraController() {
        return this.cameraProxy;
    }

    public static GLRender getGlRender(CameraMainActivity activity) {
        return activity.cameraProxy.glRender;
    }

    public CameraHolder getCameraHolder() {
        this.cameraHolder.frontCamera = this.cameraProxy.glRender.frontCamera;
        return this.cameraHolder;
    }

    public CameraHolder getStorageHelper() {
        return getCameraHolder();
    }

    public static CameraOrientationListener getOrientationListener(CameraMainActivity activity) {
        return activity.orientationListener;
    }

    public static EffectManager getEffectManager(CameraMainActivity activity) {
        return activity.effectManager;
    }

    public static FilterAdapter getFilterList(CameraMainActivity activity) {
        return activity.filterAdapter;
    }

    public static Handler getMessageHandler(CameraMainActivity activity) {
        return activity.messageHandler;
    }

    public static Pausable getCameraHelper(CameraMainActivity activity) {
        return null;
    }

    public static Pausable getPreviewController(CameraMainActivity activity) {
        return null;
    }

    public static Pausable getGridController(CameraMainActivity activity) {
        return null;
    }

    public static Pausable getHdrController(CameraMainActivity activity) {
        return null;
    }

    public static Pausable getCaptureButton(CameraMainActivity activity) {
        return null;
    }

    public static Pausable getCameraSession(CameraMainActivity activity) {
        return null;
    }

    public static Pausable getFilterManager(CameraMainActivity activity) {
        return null;
    }

    /** Takes a picture, after the countdown when the timer (preference_timer, seconds) is set; the camera routes it through the renderer's save path. */
    public static void takePicture(CameraMainActivity activity) {
        int seconds = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(activity).getString("preference_timer", "0"));
        if (seconds > 0) {
            if (activity.cameraLevel <= 0) {
                activity.cameraLevel = seconds;
                getCountdownText(activity).setText(String.valueOf(seconds));
                getCountdownText(activity).setVisibility(View.VISIBLE);
                activity.countdownHandler.sendMessageDelayed(activity.countdownHandler.obtainMessage(1), 1000L);
            }
            return;
        }
        onCountdownFinished(activity);
    }

    /** The countdown's end, or a shot without timer. */
    public static void onCountdownFinished(CameraMainActivity activity) {
        activity.shotCount++;
        activity.cameraProxy.cameraWrapper.schedulePhotoChecked();
    }

    /** Restarts the preview that taking a picture stopped. */
    public void refreshPreview() {
        this.cameraProxy.cameraWrapper.startPreview();
    }

    public static void restartCamera(CameraMainActivity activity) {
        activity.cameraProxy.cameraWrapper.restart();
    }

    public static void restartPreview(CameraMainActivity activity) {
        activity.cameraProxy.cameraWrapper.stopPreview();
        activity.cameraProxy.cameraWrapper.startPreview();
    }

    /** The stored flash mode, on the camera and on the flash button. */
    public static void applyFlashMode(CameraMainActivity activity) {
        activity.flashState = PreferenceManager.getDefaultSharedPreferences(activity).getString("preference_flash", "flash_off");
        activity.cameraProxy.cameraWrapper.setFlashMode(activity.flashState);
        activity.flashButton.setImageResource(getSettingsMap(activity).get(activity.flashState));
    }

    public static String getFlashState(CameraMainActivity activity) {
        return activity.flashState;
    }

    public static void setFlashMode(CameraMainActivity activity, String flashState) {
        activity.flashState = flashState;
    }

    public static ImageView getFlashButton(CameraMainActivity activity) {
        return activity.flashButton;
    }

    /** The flash button's icon for each flash mode. */
    public static Map<String, Integer> getSettingsMap(CameraMainActivity activity) {
        Map<String, Integer> icons = new HashMap<>();
        icons.put("flash_off", R.drawable.flash_mode_off);
        icons.put("flash_auto", R.drawable.flash_mode_auto);
        icons.put("flash_on", R.drawable.flash_mode_on);
        icons.put("flash_torch", R.drawable.flash_mode_torch);
        return icons;
    }

    public static boolean isCollageReady(CameraMainActivity activity) {
        return false;
    }

    public static void closePanels(CameraMainActivity activity) {
    }

    public static void closeMenus(CameraMainActivity activity) {
    }

    public static int getShotCount(CameraMainActivity activity) {
        return activity.shotCount;
    }

    public static long getStartTime(CameraMainActivity activity) {
        return activity.recordStartTime;
    }

    public static void setCaptureBusy(CameraMainActivity activity, boolean busy) {
        activity.captureBusy = busy;
    }

    public static boolean isCapturing(CameraMainActivity activity) {
        return isCollageReady(activity);
    }

    public static void startCapture(CameraMainActivity activity) {
        activity.startTime = System.currentTimeMillis();
    }

    // ---- review, gallery, thumbnail

    /** Opens the review of a saved picture when review is on; the thumbnail shows it either way. */
    public void showReviewPicture(String path) {
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("preference_review_pictures", true)) {
            startActivity(new Intent().setClassName(this, "com.camera.function.main.ui.CameraShowPictureActivity").putExtra("saved_image_file", path).putExtra("saved_image_rotation", 0));
        }
    }

    /** The live mode whose picture is the frame as drawn (the camera's JPEG lacks what the renderer adds); no panel here turns it on. */
    public boolean isPictureReviewing() {
        return this.pictureReviewing;
    }

    public void onSavingImage(boolean saving) {
        this.savingImage = saving;
    }

    public void onPhotoReady(Bitmap bitmap) {
        this.galleryButton.setImageBitmap(bitmap);
    }

    public static void resetLastPhotoView(CameraMainActivity activity) {
        activity.galleryButton.setImageBitmap(null);
    }

    public static Bitmap processBitmap(CameraMainActivity activity, Bitmap bitmap, String path) {
        return bitmap;
    }

    /** The settings screen, told which camera is open and whether collage mode is on. */
    public static void openSettings(CameraMainActivity activity) {
        activity.startActivity(new Intent(activity, CameraSettingsActivity.class)
                .putExtra("isCameraFacingFront", activity.cameraProxy.glRender.frontCamera)
                .putExtra("isCollageMode", false));
    }

    public static void openGallery(CameraMainActivity activity) {
        activity.startActivity(new Intent().setClassName(activity, "com.image.singleselector.ImageProductionActivity"));
    }

    public static void setCachedPath(CameraMainActivity activity, String path) {
        activity.cachedPath = path;
    }

    public static void setCurrentFilter(CameraMainActivity activity, FilterType filterType) {
        activity.currentFilter = filterType;
    }

    // ---- state the listeners read; the features behind them are not on this screen

    public static final List<String> SETTING_VALUES = Arrays.asList("grid_off", "timer_off", "sound_off", "touch_off");

    public static List<String> getSettingValues(CameraMainActivity activity) {
        return SETTING_VALUES;
    }

    public static List<String> getHdrOptions(CameraMainActivity activity) {
        return new ArrayList<>(Arrays.asList("hdr_off"));
    }

    public static List<String> getHdrModes(CameraMainActivity activity) {
        return getHdrOptions(activity);
    }

    public boolean isBottomBarVisible() {
        return this.bottomBar.getVisibility() == View.VISIBLE;
    }

    public boolean isVideoMode() {
        return CameraApplication.isLogEnabled || CameraApplication.isNightMode;
    }

    public static boolean isVideoMode(CameraMainActivity activity) {
        return activity.isVideoMode();
    }

    public static boolean isRecording(CameraMainActivity activity) {
        return activity.cameraProxy.glRender.recording;
    }

    public static boolean isVideoRecording(CameraMainActivity activity) {
        return activity.cameraProxy.glRender.recording;
    }

    public boolean isVideoRecordingActive() {
        return isVideoRecording(this);
    }

    public boolean isVideoSizeEnabled() {
        return false;
    }

    public boolean isFeatureAvailable() {
        return false;
    }

    public boolean isMivaVanOn() {
        return false;
    }

    public boolean isTiltLineShift() {
        return false;
    }

    public boolean isVignetteOn() {
        return false;
    }

    public boolean hasStickers() {
        return !stickerView.getBank().isEmpty();
    }

    public boolean isTimerRunning() {
        return this.cameraLevel > 0;
    }

    public boolean isAutoFocusing() {
        return false;
    }

    public boolean isMeteringActive() {
        return false;
    }

    public boolean isBurstActive() {
        return this.burstMode;
    }

    public boolean isBurstMode() {
        return this.burstMode;
    }

    public static void setBurstMode(CameraMainActivity activity, boolean on) {
        activity.burstMode = on;
    }

    public boolean isFlashOn() {
        return !"flash_off".equals(this.flashState);
    }

    public boolean isCaptureDisabled() {
        return this.savingImage;
    }

    public boolean isFocusDisabled() {
        return false;
    }

    public static boolean isCountingDown(CameraMainActivity activity) {
        return activity.cameraLevel > 0;
    }

    public static void decrementCountdown(CameraMainActivity activity) {
        activity.cameraLevel--;
    }

    public static int getCameraLevel(CameraMainActivity activity) {
        return activity.cameraLevel;
    }

    public static TextView getCountdownText(CameraMainActivity activity) {
        return (TextView) activity.findViewById(R.id.countdown_text);
    }

    public static boolean isPausedState(CameraMainActivity activity) {
        return activity.captureBusy;
    }

    public static boolean isPortraitMode(CameraMainActivity activity) {
        return !isLandscape;
    }

    public static boolean isPreviewing(CameraMainActivity activity) {
        return false;
    }

    public static boolean isFrameCounterEnabled(CameraMainActivity activity) {
        return false;
    }

    public static boolean isFocusAreaActive(CameraMainActivity activity) {
        return false;
    }

    public static boolean isStickerActive(CameraMainActivity activity) {
        return false;
    }

    public static boolean isSwitching(CameraMainActivity activity) {
        return activity.fastSwitching;
    }

    public static void setFastSwitching(CameraMainActivity activity, boolean on) {
        activity.fastSwitching = on;
    }

    public static void setPanelHidden(CameraMainActivity activity, boolean hidden) {
        activity.panelHidden = hidden;
    }

    public static void setZoomActive(CameraMainActivity activity, boolean on) {
        activity.zoomActive = on;
    }

    public static void setPreviewWidth(CameraMainActivity activity, int width) {
        activity.previewWidth = width;
    }

    public static void setPreviewHeight(CameraMainActivity activity, int height) {
        activity.previewHeight = height;
    }

    public static void setRotationIndex(CameraMainActivity activity, int index) {
        activity.rotationIndex = index;
    }

    // ---- steps of the resume and pause sequences and of the shutter

    public static void prepareForPause(CameraMainActivity activity) {
        activity.messageHandler.removeCallbacksAndMessages(null);
    }

    public static void afterPause(CameraMainActivity activity) {
    }

    public static void prepareShutter(CameraMainActivity activity) {
    }

    public static void hidePopupViews(CameraMainActivity activity) {
    }

    public static void prepareForGallery(CameraMainActivity activity) {
    }

    public static void releaseCapture(CameraMainActivity activity) {
        activity.captureBusy = false;
    }

    public static void showIndicator(CameraMainActivity activity) {
    }

    public static void hideIndicator(CameraMainActivity activity) {
    }

    public void showCaptureCount() {
    }

    public static void setupBeautySeekBar(CameraMainActivity activity) {
    }

    public void hideAllOverlays() {
    }

    public static void refreshViews(CameraMainActivity activity) {
    }

    public static void refreshStatus(CameraMainActivity activity) {
    }

    public static void applySettings(CameraMainActivity activity) {
        activity.gridEnabled = !"preference_grid_none".equals(PreferenceManager.getDefaultSharedPreferences(activity).getString("preference_grid", "preference_grid_none"));
    }

    public void cancelCountdown() {
        this.countdownHandler.removeMessages(1);
        this.cameraLevel = 0;
        getCountdownText(this).setVisibility(View.GONE);
    }

    public void cancelZoomHide() {
    }

    public void cancelFocusHide() {
    }

    public void cancelExposureHide() {
    }

    public void hideTimerPanel() {
    }

    public static void closeMenuPanel(CameraMainActivity activity) {
    }

    public void showHintText(String text, int size) {
        TextView hint = (TextView) findViewById(R.id.hint_text);
        hint.setText(text);
    }

    // ---- further parts the listeners reach; those not on this screen are null

    /** Switches the mode indicator by a swipe. */
    public interface ModeSwitcher {
        void switchToNext(boolean animate);

        void switchToPrevious(boolean animate);
    }

    /** A view layer that can be emptied. */
    public interface Clearable {
        void clear();
    }

    /** Holds the thumbnail task that is running, so that a new one is not started beside it. */
    public static class TouchController {
        public AsyncTask<Void, Void, Bitmap> pendingTask;
    }

    public final TouchController touchController = new TouchController();

    public static TouchController getTouchController(CameraMainActivity activity) {
        return activity.touchController;
    }

    public static ModeSwitcher getBurstController(CameraMainActivity activity) {
        return activity.indicatorView;
    }

    public static Clearable getStickerView(CameraMainActivity activity) {
        return activity.stickerView;
    }

    public static Handler getBurstHandler(CameraMainActivity activity) {
        return activity.messageHandler;
    }

    public static Handler getRecordHandler(CameraMainActivity activity) {
        return activity.messageHandler;
    }

    public static View getCircleImageView(CameraMainActivity activity) {
        return activity.galleryButton;
    }

    public static View getPreviewImage(CameraMainActivity activity) {
        return activity.findViewById(R.id.iv_preview_image);
    }

    public static View getBottomPanel(CameraMainActivity activity) {
        return null;
    }

    public static View getPagerOverlay(CameraMainActivity activity) {
        return null;
    }

    public static View getSlidePanel(CameraMainActivity activity) {
        return null;
    }

    public static View getFlipBackImage(CameraMainActivity activity) {
        return null;
    }

    public static View getEffectButton(CameraMainActivity activity) {
        return null;
    }

    public static View getFilterIndicator(CameraMainActivity activity) {
        return activity.filterIndicator;
    }

    public static View getFlashIndicator(CameraMainActivity activity) {
        return activity.flashIndicator;
    }

    public static View getRecordButtonView(CameraMainActivity activity) {
        return getProgressBar(activity);
    }

    public long getCountdownEndTime() {
        return 0L;
    }

    public static boolean isBusy(CameraMainActivity activity) {
        return activity.captureBusy || activity.savingImage;
    }

    public static boolean isCaptureLocked(CameraMainActivity activity) {
        return activity.savingImage;
    }

    public static boolean isShootingBlocked(CameraMainActivity activity) {
        return activity.savingImage;
    }

    public static boolean isRecordingFlag(CameraMainActivity activity) {
        return false;
    }

    public static boolean hasFrameCounter(CameraMainActivity activity) {
        return false;
    }

    public boolean isPopupShowing() {
        return false;
    }

    public boolean isMenuShowing() {
        return false;
    }

    public void hideMenu() {
    }

    public void hideMenuPanel() {
    }

    public void hideSettingPanel() {
    }

    public void hideModePanel() {
    }

    public void hideEffectPanel() {
    }

    public void hideToolPanel() {
    }

    public void hideOptionPanel() {
    }

    public void resetRatioOption() {
    }

    public void resetBlurOption() {
    }

    public void resetBeautyOption() {
    }

    public void resetStickerOption() {
    }

    public void resetTimerOption() {
    }

    public void resetOverlayOption() {
    }

    public void prepareCapture() {
        hidePopupViews(this);
    }

    public static void prepareVideoRecording(CameraMainActivity activity) {
    }

    public static void updateRecordingViews(CameraMainActivity activity) {
    }

    /** The long press's path without the microphone: asks for it; the next long press records. */
    public static void requestAudioPermission(CameraMainActivity activity) {
        PermissionUtils.permission(Manifest.permission.RECORD_AUDIO).rationale(new PermissionGrantCallback(activity)).theme(new CameraPermissionCallback(activity)).request();
    }

    public static void handlePermissionDenied(CameraMainActivity activity) {
    }

    public static void captureOnTouch(CameraMainActivity activity) {
        takePicture(activity);
    }

    public static void closeEffectPanel(CameraMainActivity activity) {
    }

    public static void refreshEffectList(CameraMainActivity activity) {
    }

    public static void prepareForTouch(CameraMainActivity activity) {
    }

    public static void resetTouchState(CameraMainActivity activity) {
    }

    public static void onFocusAreaTouched(CameraMainActivity activity) {
    }

    public static void runIfReady(CameraMainActivity activity) {
    }

    public static void prepareSwipe(CameraMainActivity activity) {
    }

    public static void clearSwipeState(CameraMainActivity activity) {
    }

    public static void handleVerticalSwipe(CameraMainActivity activity, int direction) {
    }

    public static void showPreviewStage(CameraMainActivity activity) {
    }

    public static void setFilterVisible(CameraMainActivity activity, boolean visible) {
    }

    public static void onFilterApplied(CameraMainActivity activity) {
    }

    public static void openFilterStore(CameraMainActivity activity) {
        activity.startActivity(new Intent().setClassName(activity, "com.camera.function.main.filter.gartavik.FilterEffectShopActivity"));
    }

    public static void onPhotoScheduled(CameraMainActivity activity) {
        handleCb(activity);
    }

    public static void resetRecording(CameraMainActivity activity) {
        activity.startTime = System.currentTimeMillis();
    }

    public static void restoreShutterButton(CameraMainActivity activity) {
        activity.shutterButton.setImageResource(screenRatio > 1.8 ? R.drawable.shutter_photo_tall : R.drawable.shutter_photo);
    }

    public static void refreshMask(CameraMainActivity activity) {
    }

    public static void resetCaptureFlags(CameraMainActivity activity) {
        activity.captureBusy = false;
    }

    public static void clearCaptureProgress(CameraMainActivity activity) {
        getProgressBar(activity).setVisibility(View.GONE);
    }

    public static void resetCaptureViews(CameraMainActivity activity) {
    }

    public static void resetFocusViews(CameraMainActivity activity) {
    }

    public static void resetZoomViews(CameraMainActivity activity) {
    }

    public static void resumePreview(CameraMainActivity activity) {
        handleCb(activity);
    }

    // ---- video and short video: the mode indicator, recording (RecordHandler) and its progress

    /** Applies the mode of a tapped indicator tab (IndicatorView.selectTab broadcasts click_indicator_btn). */
    public static class IndicatorClickReceiver extends BroadcastReceiver {
        public final CameraMainActivity activity;

        public IndicatorClickReceiver(CameraMainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            activity.applyIndicatorMode();
        }
    }

    /** While a clip records, sends RecordHandler its progress tick (274) every 100 ms. */
    public static class RecordTicker implements Runnable {
        public final CameraMainActivity activity;

        public RecordTicker(CameraMainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            if (isVideoRecording(activity)) {
                activity.messageHandler.sendEmptyMessage(274);
                activity.messageHandler.postDelayed(this, 100L);
            }
        }
    }

    /** Recording stops by itself 11 s after it started (RecordHandler). */
    public static final long RECORD_LIMIT = 11000L;
    public IndicatorView indicatorView;
    public CameraIndicatorListener indicatorListener;
    public final BroadcastReceiver indicatorReceiver = new IndicatorClickReceiver(this);
    public final Runnable recordTicker = new RecordTicker(this);
    public boolean videoUiShown;
    /** Set, a mode switch leaves out its status hint (photo, square) or its camera switch (video, short video) once. */
    public boolean skipPhotoStatus;
    public boolean skipSquareStatus;
    public boolean skipVideoSwitch;
    public boolean skipShortVideoSwitch;
    public boolean collageShown;
    public boolean panelFlag;
    public boolean hideFlag;
    public long recordStartTime;
    public boolean isRecording2;

    /** The mode indicator and the shutter's long press; the end of onCreate. */
    public void initVideoModes() {
        this.indicatorView = (IndicatorView) findViewById(R.id.indicator_view);
        this.indicatorView.bindViews();
        this.indicatorView.getIndicatorScroller().setIsClickEnable(true);
        this.indicatorListener = new CameraIndicatorListener(this);
        this.indicatorView.setOnScrollerViewStausChange(this.indicatorListener);
        this.takePhotoButton.setOnLongClickListener(new TakePhotoTouchListener(this));
        this.cameraProxy.touchCallback = new FastSwitchListener(this);
        ((FloatingCameraButton) findViewById(R.id.floating_camera_button)).setOnFloatingCBClickListener(new FloatingButtonClickListener(this));
        registerReceiver(this.indicatorReceiver, new IntentFilter("click_indicator_btn"), Context.RECEIVER_NOT_EXPORTED);
    }

    /** The video controls follow the tapped mode, which then applies as after a swipe (ModeSwitchTask). */
    public void applyIndicatorMode() {
        if ((IndicatorState.mode == 2 || IndicatorState.mode == 3) != this.videoUiShown) {
            toggleVideoMode(this);
        }
        new ModeSwitchTask(this.indicatorListener, IndicatorState.mode).run();
    }

    public static IndicatorView getIndicatorView(CameraMainActivity activity) {
        return activity.indicatorView;
    }

    public static View getModeControlLayout(CameraMainActivity activity) {
        return activity.indicatorView;
    }

    public static View getPhotoModeButton(CameraMainActivity activity) {
        return null;
    }

    public static View getCollageIndicator(CameraMainActivity activity) {
        return null;
    }

    public static View getTopBarLayout(CameraMainActivity activity) {
        return activity.topBar;
    }

    public static View getBottomBarLayout(CameraMainActivity activity) {
        return activity.bottomBar;
    }

    /** The bar of manual controls that square and photo close; bottomBar here holds the shutter, which stays. */
    public static void hideBottomBar(CameraMainActivity activity) {
    }

    public static boolean isVideoUiShown(CameraMainActivity activity) {
        return activity.videoUiShown;
    }

    /** Between the photo and the video shutter. */
    public static void toggleVideoMode(CameraMainActivity activity) {
        activity.videoUiShown = !activity.videoUiShown;
        if (activity.videoUiShown) {
            callMb(activity);
        } else {
            restoreShutterButton(activity);
        }
    }

    public static void hideOverlays(CameraMainActivity activity) {
        closeFilterPanel(activity);
    }

    public static void closeFilterPanel(CameraMainActivity activity) {
        activity.filterRecycler.setVisibility(View.INVISIBLE);
    }

    public static FilterAdapter getFilterAdapter(CameraMainActivity activity) {
        return activity.filterAdapter;
    }

    public static Handler getMainHandler(CameraMainActivity activity) {
        return activity.messageHandler;
    }

    /** What 1 asks the indicator's refresh of UiMessageHandler, which this screen does not have yet; RecordHandler ignores it. */
    public static Handler getUiHandler(CameraMainActivity activity) {
        return activity.messageHandler;
    }

    public static void showHint(CameraMainActivity activity, String text) {
        activity.showHintText(text, 0);
    }

    public static void showStatus(CameraMainActivity activity, String text) {
        activity.showHintText(text, 0);
    }

    /** The ratio of the open camera's video size. */
    public static String getVideoRatio(CameraMainActivity activity) {
        String size = activity.cameraProxy.glRender.frontCamera
                ? PreferenceManager.getDefaultSharedPreferences(activity).getString("front_camera_video_size", "video_size_hd")
                : PreferenceManager.getDefaultSharedPreferences(activity).getString("rear_camera_video_size", "video_size_fhd");
        return "video_size_1_1".equals(size) ? "1x1" : "16x9";
    }

    /** The top bar's icons keep one style for every ratio here. */
    public void restoreFilterIcons(String ratio, int index) {
    }

    /** Square mode keeps the camera as it is here (no square preview size is chosen). */
    public void resetCameraState() {
    }

    /** The camera takes the mode's settings (continuous-video focus in the video modes), after the mode's flags are set. */
    public static void switchToVideoCapture(CameraMainActivity activity) {
        activity.messageHandler.post(activity.cameraProxy::applyCameraSettings);
    }

    public static void startVideoUi(CameraMainActivity activity) {
        switchToVideoCapture(activity);
    }

    public static void startShortVideoUi(CameraMainActivity activity) {
        switchToVideoCapture(activity);
    }

    public static void startPhotoUi(CameraMainActivity activity) {
        switchToVideoCapture(activity);
    }

    public static void startSquareUi(CameraMainActivity activity) {
        switchToVideoCapture(activity);
    }

    public static boolean isCaptureReady(CameraMainActivity activity) {
        return activity.skipPhotoStatus;
    }

    public static void setPhotoFlag(CameraMainActivity activity, boolean on) {
        activity.skipPhotoStatus = on;
    }

    public static void setSquareFlag(CameraMainActivity activity, boolean on) {
        activity.skipSquareStatus = on;
    }

    public static boolean isPanelLocked(CameraMainActivity activity) {
        return activity.skipVideoSwitch;
    }

    public static void setVideoFlag(CameraMainActivity activity, boolean on) {
        activity.skipVideoSwitch = on;
    }

    public static boolean isIdle(CameraMainActivity activity) {
        return activity.skipShortVideoSwitch;
    }

    public static void setShortVideoFlag(CameraMainActivity activity, boolean on) {
        activity.skipShortVideoSwitch = on;
    }

    public static void setShowFlag(CameraMainActivity activity, boolean on) {
        activity.collageShown = on;
    }

    public static void setPanelFlag(CameraMainActivity activity, boolean on) {
        activity.panelFlag = on;
    }

    public static void setHideFlag(CameraMainActivity activity, boolean on) {
        activity.hideFlag = on;
    }

    // recording

    /** Recording may start only while a video mode is still on when RecordHandler's start message comes. */
    public static boolean isKa(CameraMainActivity activity) {
        return activity.isVideoMode();
    }

    /** The recorder: the renderer, which tells its callback (field flashMode) the clip's path. */
    public static GLRender getFlashController(CameraMainActivity activity) {
        return activity.cameraProxy.glRender;
    }

    public static Vibrator getVibrator(CameraMainActivity activity) {
        return (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
    }

    /** The screen's cover over the preview; a recording hides it. */
    public static View getCameraOverlayLayout(CameraMainActivity activity) {
        return activity.findViewById(R.id.camera_overlay_layout);
    }

    public static void setLastShotTime(CameraMainActivity activity, long time) {
        activity.recordStartTime = time;
    }

    /** The recording shutter (the focus overlay, CanvasView, shows the recording's time). */
    public static void handleDb(CameraMainActivity activity) {
        activity.shutterButton.setImageResource(screenRatio > 1.8 ? R.drawable.shutter_recording_tall : R.drawable.shutter_recording);
    }

    public static void scheduleNcTask(CameraMainActivity activity) {
        activity.messageHandler.removeCallbacks(activity.recordTicker);
        activity.messageHandler.post(activity.recordTicker);
    }

    /** The ring fills over the 11 s limit. */
    public static void advanceProgress(CameraMainActivity activity) {
        long elapsed = System.currentTimeMillis() - activity.recordStartTime;
        ((CircleProgressBar) getProgressBar(activity)).setProgress((int) (elapsed * 100 / RECORD_LIMIT));
    }

    /** The video shutter, after recording or on entering a video mode. */
    public static void callMb(CameraMainActivity activity) {
        activity.shutterButton.setImageResource(screenRatio > 1.8 ? R.drawable.shutter_capture_tall : R.drawable.shutter_capture);
    }

    /** The recording's views go: no more ticks, the ring empties. */
    public static void handleCb(CameraMainActivity activity) {
        activity.messageHandler.removeCallbacks(activity.recordTicker);
        activity.messageHandler.removeMessages(274);
        ((CircleProgressBar) getProgressBar(activity)).setProgress(0);
        getProgressBar(activity).setVisibility(View.GONE);
    }

    public static void applyLookup(CameraMainActivity activity, String text) {
        activity.showHintText(text, 0);
    }

    /** The recorded clip goes to its review (ShowVideoRunnable2). */
    public static void showDelayedHint(CameraMainActivity activity, String path) {
        activity.runOnUiThread(new ShowVideoRunnable2(activity, path));
    }

    public static void notifyRecordingDone(CameraMainActivity activity) {
        activity.refreshGalleryThumbnail();
    }

    /** The thumbnail shows the newest picture or video again (called from worker threads too). */
    public void refreshGalleryThumbnail() {
        runOnUiThread(() -> new RecentMediaLoadTask(this).execute());
    }

    /** The floating button (preference_floating_camera_button) is a second shutter. */
    public static void handleFloatingClick(CameraMainActivity activity) {
        activity.takePhotoButton.clickListener.onShutterPressed();
    }

    /** In short video it starts and stops the recording as the shutter does, and shows whether one runs. */
    public static void handleFloatingClickForModeThree(CameraMainActivity activity) {
        activity.takePhotoButton.clickListener.onShutterPressed();
        ((FloatingCameraButton) activity.findViewById(R.id.floating_camera_button)).setImageResource(activity.captureBusy ? R.drawable.shutter_recording : R.drawable.shutter_capture);
    }
}
