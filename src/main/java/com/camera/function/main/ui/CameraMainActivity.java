package com.camera.function.main.ui;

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
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.camera.function.main.filter.helper.FilterType;
import com.camera.function.main.glessential.GLRender;
import com.camera.function.main.glessential.GLRootView;
import com.camera.function.main.sticker.StickerView;
import com.camera.function.main.ui.module.TakePhotoButton;
import com.umeng.analytics.MobclickAgent;

import app.camera.control.CameraManager;
import app.camera.effect.EffectRegistry;
import app.camera.listener.CameraMainActivityCallback;
import app.camera.listener.EffectSelectListener;
import app.camera.listener.GlassesEffectListener;
import app.camera.listener.InitDataTask;
import app.camera.listener.PanelCloseListener;
import app.camera.listener.WorldEffectSelectListener2;
import app.effect.download.EffectAdapter;
import app.effect.download.EffectFrameAdapter;
import app.effect.download.GlassesAdapter;
import app.effect.download.SummerStickerAdapter;
import app.util.ResourceCache;
import app.camera.listener.ActivityPauseTask;
import app.camera.listener.CameraHolderListener;
import app.camera.listener.CameraOrientationListener;
import app.camera.listener.CountdownHandler;
import app.camera.listener.FilterAdapter;
import app.camera.listener.FilterSelectListener;
import app.camera.listener.HomepageClickListener;
import app.camera.listener.RearFlashClickListener;
import app.camera.listener.RecentMediaLoadTask;
import app.camera.listener.ScanPictureClickListener;
import app.camera.listener.ShutterClickListener;
import app.camera.listener.StartupTask;
import app.camera.listener.TakePhotoClickListener;
import app.camera.listener.ZoomChangeListener;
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
    public final Handler messageHandler = new Handler(Looper.getMainLooper());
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
        setupEffectPanels();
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
        return activity.startTime;
    }

    public static void setCaptureBusy(CameraMainActivity activity, boolean busy) {
        activity.captureBusy = busy;
    }

    public static boolean isCapturing(CameraMainActivity activity) {
        return activity.captureBusy;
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
        return false;
    }

    public static boolean isVideoMode(CameraMainActivity activity) {
        return activity.isVideoMode();
    }

    public static boolean isRecording(CameraMainActivity activity) {
        return false;
    }

    public static boolean isVideoRecording(CameraMainActivity activity) {
        return false;
    }

    public boolean isVideoRecordingActive() {
        return false;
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
        return false;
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
        return null;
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
        return null;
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

    public static void requestAudioPermission(CameraMainActivity activity) {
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
        activity.shotCount++;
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
    }

    // ---- effect panels: the local effects from assets and the downloadable frames; InitDataTask loads the catalogue

    public View effectPanel;
    public RecyclerView effectList;
    public RecyclerView onlineEffectList;
    public EffectAdapter effectAdapter;
    public EffectFrameAdapter frameAdapter;
    public RecyclerView glassesList;
    public GlassesAdapter glassesAdapter;
    public RecyclerView summerList;
    public SummerStickerAdapter summerAdapter;
    public ImageView effectIcon;
    public View effectCancelButton;
    /** The local effect picked in the effect list; null when none. */
    public EffectRegistry.EffectResource selectedEffect;
    /** The local effect whose beauty settings stay on (the first registry entry); null clears them. */
    public EffectRegistry.EffectResource beautyEffect;
    /** The downloaded effect applied to the preview; null when none. */
    public EffectRegistry.EffectInfo appliedEffect;
    public boolean effectActive;
    public Thread initDataThread;

    /** Builds both effect lists, the effects button that shows them, and starts the camera's data loading. */
    public void setupEffectPanels() {
        this.effectPanel = findViewById(R.id.effect_panel);
        this.effectIcon = (ImageView) findViewById(R.id.effect_icon);
        this.effectList = (RecyclerView) findViewById(R.id.effect_list);
        this.effectList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.effectAdapter = new EffectAdapter(this, EffectRegistry.effects);
        this.effectAdapter.setOnEffectChangeListener(new CameraMainActivityCallback(this));
        this.effectList.setAdapter(this.effectAdapter);
        this.onlineEffectList = (RecyclerView) findViewById(R.id.online_effect_list);
        this.onlineEffectList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.frameAdapter = new EffectFrameAdapter(this);
        this.frameAdapter.urls = ResourceCache.usePrimaryServer ? ResourceCache.frameCn : ResourceCache.frameUs;
        this.frameAdapter.setOnEffectChangeListener(new EffectSelectListener(this));
        this.onlineEffectList.setAdapter(this.frameAdapter);
        this.glassesList = (RecyclerView) findViewById(R.id.glasses_list);
        this.glassesList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.glassesAdapter = new GlassesAdapter(this);
        this.glassesAdapter.downloadUrls = ResourceCache.usePrimaryServer ? ResourceCache.glassesCn : ResourceCache.glassesUs;
        this.glassesAdapter.setOnEffectChangeListener(new GlassesEffectListener(this));
        this.glassesList.setAdapter(this.glassesAdapter);
        this.summerList = (RecyclerView) findViewById(R.id.summer_list);
        this.summerList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.summerAdapter = new SummerStickerAdapter(this);
        this.summerAdapter.urls = ResourceCache.usePrimaryServer ? ResourceCache.summerCn : ResourceCache.summerUs;
        this.summerAdapter.setOnEffectChangeListener(new WorldEffectSelectListener2(this));
        this.summerList.setAdapter(this.summerAdapter);
        this.effectCancelButton = findViewById(R.id.effect_cancel);
        this.effectCancelButton.setOnClickListener(new PanelCloseListener(this));
        findViewById(R.id.camera_effects).setOnClickListener(view -> this.effectPanel.setVisibility(this.effectPanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        this.initDataThread = new Thread(new InitDataTask(this));
        this.initDataThread.start();
    }

    /** Fills the local effect list from the thumbnails in assets effects/thumbs, once; the lists are shown on the main thread. */
    public static void initCameraData(CameraMainActivity activity) {
        List<EffectRegistry.EffectResource> found = new ArrayList<>();
        try {
            for (String file : activity.getAssets().list("effects/thumbs")) {
                String name = file.substring(0, file.lastIndexOf('.'));
                found.add(new EffectRegistry.EffectResource(name, 0, "effects/" + name + ".zip", "effects/thumbs/" + file));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.runOnUiThread(() -> {
            if (EffectRegistry.effects.isEmpty()) {
                EffectRegistry.effects.addAll(found);
            }
            activity.effectAdapter.notifyDataSetChanged();
            activity.frameAdapter.notifyDataSetChanged();
            activity.glassesAdapter.notifyDataSetChanged();
            activity.summerAdapter.notifyDataSetChanged();
        });
    }

    public static List<String> getFilterTypeNames(CameraMainActivity activity) {
        return FilterAdapter.favoriteTypes;
    }

    public static List<String> getFavoriteFilterNames(CameraMainActivity activity) {
        return FilterAdapter.favoriteNames;
    }

    public static ImageView getEffectIcon(CameraMainActivity activity) {
        return activity.effectIcon;
    }

    public static EffectRegistry.EffectResource getFilterCallback(CameraMainActivity activity) {
        return activity.selectedEffect;
    }

    public static void setSelectedEffect(CameraMainActivity activity, EffectRegistry.EffectResource effect) {
        activity.selectedEffect = effect;
    }

    public static void setBeautyState(CameraMainActivity activity, EffectRegistry.EffectResource effect) {
        activity.beautyEffect = effect;
    }

    public static EffectRegistry.EffectInfo getBeautyCallback(CameraMainActivity activity) {
        return activity.appliedEffect;
    }

    public static void applyEffect(CameraMainActivity activity, EffectRegistry.EffectInfo effect) {
        activity.appliedEffect = effect;
    }

    public static void setEffectActive(CameraMainActivity activity, boolean active) {
        activity.effectActive = active;
    }

    public static void setEffectSelected(CameraMainActivity activity, boolean selected) {
        activity.effectActive = selected;
    }

    /** The frame list, which drops its highlight when a local effect is picked. */
    public static EffectFrameAdapter getCaHelper(CameraMainActivity activity) {
        return activity.frameAdapter;
    }

    /** The glasses list, which drops its highlight when another effect is picked. */
    public static GlassesAdapter getGaControl(CameraMainActivity activity) {
        return activity.glassesAdapter;
    }

    /** The summer sticker list, which drops its highlight when another effect is picked. */
    public static SummerStickerAdapter getCaptureControl(CameraMainActivity activity) {
        return activity.summerAdapter;
    }

    /** The button that turns the picked effect off. */
    public static View getCancelButton(CameraMainActivity activity) {
        return activity.effectCancelButton;
    }

    public static View getHintView(CameraMainActivity activity) {
        return activity.findViewById(R.id.hint_text);
    }

    /** The local effect list, which drops its highlight when another effect is picked. */
    public static EffectAdapter getEffectControl(CameraMainActivity activity) {
        return activity.effectAdapter;
    }

    /** A shot is pending while the self-timer counts down. */
    public static boolean isWaitingForShot(CameraMainActivity activity) {
        return activity.cameraLevel > 0;
    }

    /**
     * Turns every effect off: the live filter goes back to none, no local or
     * downloaded effect stays picked, and the effect icon returns to its plain state.
     */
    public void resetEffects() {
        this.currentFilter = FilterType.NONE;
        this.cameraProxy.glRender.applyBasicFilter(FilterType.NONE);
        this.selectedEffect = null;
        this.appliedEffect = null;
        this.effectActive = false;
        this.effectIcon.setImageResource(R.drawable.ic_camera_effect);
        this.effectAdapter.clearSelection();
        this.frameAdapter.clearSelection();
        this.glassesAdapter.clearSelection();
        this.summerAdapter.clearSelection();
    }

    // The effect listeners call these around a pick; nothing on this screen changes with them.

    public static void handleCountdown(CameraMainActivity activity) {
    }

    public static void triggerA(CameraMainActivity activity) {
    }

    public static void handleXAction(CameraMainActivity activity) {
    }

    public static void refreshBottomBar(CameraMainActivity activity) {
    }

    public static void onEffectApplied(CameraMainActivity activity) {
    }

    public static void handlePreviewing(CameraMainActivity activity) {
    }
}
