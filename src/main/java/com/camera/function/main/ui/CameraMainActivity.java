package com.camera.function.main.ui;

import android.Manifest;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.PermissionUtils;
import com.camera.function.main.filter.helper.FilterType;
import com.camera.function.main.glessential.GLRender;
import com.camera.function.main.glessential.GLRootView;
import com.camera.function.main.indicator.IndicatorView;
import com.camera.function.main.sticker.StickerView;
import com.camera.function.main.ui.module.CircleProgressBar;
import com.camera.function.main.ui.module.ColorTemperatureSeekBar;
import com.camera.function.main.ui.module.TakePhotoButton;
import com.umeng.analytics.MobclickAgent;

import app.camera.control.CameraManager;
import app.camera.listener.ActivityPauseTask;
import app.camera.listener.BeautyClickListener;
import app.camera.listener.BeautyLevelAdapter;
import app.camera.listener.BeautyPageChangeListener;
import app.camera.listener.BeautyToneClickListener;
import app.camera.listener.CameraLayoutHelper;
import app.camera.listener.CameraHolderListener;
import app.camera.listener.CameraIndicatorListener;
import app.camera.listener.CameraOrientationListener;
import app.camera.listener.CameraPermissionCallback;
import app.camera.listener.ColorTemperatureChangeListener;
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
import app.camera.listener.UiMessageHandler;
import app.camera.listener.CameraMainInitTask;
import app.camera.listener.ScanPictureClickListener;
import app.camera.listener.OpenVideoReviewRunnable;
import app.camera.listener.CameraScrollListener;
import app.camera.listener.BitmapProcessTask;
import app.camera.listener.CollageBuilder;
import app.camera.listener.CollageClickListener;
import app.camera.listener.CountdownTick;
import app.camera.listener.EmojiPackAdapter;
import app.camera.listener.HideOverlayRunnable;
import app.camera.listener.IntensitySeekBarListener;
import app.camera.listener.MediaPickListener;
import app.camera.listener.NonScrollableGridLayoutManager;
import app.camera.listener.NonScrollingLayoutManager;
import app.camera.listener.RandomFilterClickListener;
import app.camera.listener.NavigationBarCheckRunnable;
import app.camera.listener.PermissionDeniedDialogCallback;
import app.camera.listener.PermissionGrantedCallback;
import app.camera.listener.PermissionSettingsCallback;
import app.camera.listener.ExposureSeekBarListener;
import app.camera.listener.FlashToggleListener;
import app.camera.listener.MoreButtonClickListener;
import app.camera.listener.MoreItemClickListener;
import app.camera.listener.PreferenceEditorListener;
import app.camera.listener.PreferenceKeys;
import app.camera.listener.PreviewTouchHandler;
import app.camera.listener.RotateClickListener;
import app.camera.listener.ShowOverlayAnimatorListener;
import app.camera.listener.ShutterClickListener;
import app.camera.listener.SleepModeHandler;
import app.camera.listener.StartupTask;
import app.camera.listener.StickerAdapter;
import app.camera.listener.StickerModeClickListener;
import app.camera.listener.StickerSelection;
import app.camera.listener.TakePhotoClickListener;
import app.camera.listener.TakePhotoTouchListener;
import app.camera.listener.WakeupClickListener;
import app.camera.listener.ZoomProgressRunnable;
import app.camera.listener.WhiteBalanceClickListener;
import app.camera.listener.ZoomChangeListener;
import app.camera.state.IndicatorState;
import app.photo.save.CameraFocusController;
import app.util.CameraHolder;

import java.io.File;
import java.io.IOException;
import e.h.a.a.q.whitebalance.UiRefresher;
import e.h.a.a.q.whitebalance.WhiteBalanceAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import camera.editor.artist.cam.R;
import com.camera.function.main.ui.seekbar.BubbleSeekBar;
import app.camera.listener.ZoomSeekBarTouchListener;
import app.camera.listener.ZoomLabelFormatter;
import app.camera.listener.ZoomResetClickListener;
import app.camera.listener.ZoomSeekBarProgressListener;
import app.camera.listener.FiltersClickListener;
import app.camera.listener.ToggleClickListener;
import app.camera.effect.EffectRegistry;
import app.camera.listener.CameraMainActivityCallback;
import app.camera.listener.EffectSelectListener;
import app.camera.listener.GlassesEffectListener;
import app.camera.listener.InitDataTask;
import app.camera.listener.PanelCloseListener;
import app.camera.listener.SummerEffectSelectListener;
import app.effect.download.EffectAdapter;
import app.effect.download.EffectFrameAdapter;
import app.effect.download.GlassesAdapter;
import app.effect.download.SummerStickerAdapter;
import app.util.ResourceCache;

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
    private CameraHolderListener editorHostListener;

    /** Offset of the preview from its resting place while the panels slide. */
    public static class PreviewState {
        public int previewOffset;
    }

    /** The focus ring's drawing state. */
    public static class StateHolder {
        public int stateValue;
    }

    /** The live effects' lists of the effect panel, drawn again with what is downloaded now. */
    public class EffectManager {
        public int orientation;

        public void loadEffects() {
            refresh();
        }

        public void setOrientation(int orientation) {
            this.orientation = orientation;
        }

        public void refresh() {
            effectAdapter.notifyDataSetChanged();
            frameAdapter.notifyDataSetChanged();
            glassesAdapter.notifyDataSetChanged();
            summerAdapter.notifyDataSetChanged();
            stickerLoader.notifyDataSetChanged();
            sceneAdapter.notifyDataSetChanged();
            newAdapter.notifyDataSetChanged();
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
        this.takePhotoButton.setOnLongClickListener(new TakePhotoTouchListener(this));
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
        findViewById(R.id.camera_filters).setOnClickListener(new ToggleClickListener(this));
        CameraShowPictureActivity.editorHost = this.editorHostListener = new CameraHolderListener(this);
        registerReceiver(this.reviewReceiver, new IntentFilter("show_review_picture"), Context.RECEIVER_NOT_EXPORTED);
        registerReceiver(this.restartReceiver, new IntentFilter("restart_main_activity"), Context.RECEIVER_NOT_EXPORTED);
        initVideoModes();
        setupEffectPanels();
        setupStickerPanels();
        getWindow().getDecorView().post(new NavigationBarCheckRunnable(this));
        initCollageAndSleep();
        setupControls(this);
        joinEffui();
        joinTouch();
        joinPro();
        joinTouch2();
        joinPro2();
        joinW3b();
    }

    @Override
    public void onResume() {
        super.onResume();
        new StartupTask(this).run();
        new RecentMediaLoadTask(this).execute();
        startSleepTimer();
        MobclickAgent.onResume(this);
    }

    /**
     * The volume keys as the settings' preference_volume says: a picture (the shutter's photo step),
     * a recording started (the long press's record message, in the video modes) or ended (the time
     * limit's stop steps), the zoom bar one step in or out; "system volume" passes them on.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_VOLUME_UP && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN) {
            return super.onKeyDown(keyCode, event);
        }
        String volume = PreferenceManager.getDefaultSharedPreferences(this).getString("preference_volume", "volume_take_pictures");
        if (event.getRepeatCount() > 0 && (volume.equals("volume_take_pictures") || volume.equals("volume_record_video"))) {
            return true; // a held key takes one picture, or starts or ends one recording
        }
        switch (volume) {
            case "volume_take_pictures":
                takePicture(this);
                return true;
            case "volume_record_video":
                if (isVideoRecording(this)) {
                    endRecording(this);
                } else if (!PermissionUtils.isGranted(Manifest.permission.RECORD_AUDIO)) {
                    requestAudioPermission(this);
                } else {
                    prepareVideoRecording(this);
                    getRecordHandler(this).sendEmptyMessage(275);
                }
                return true;
            case "volume_zoom":
                if (cameraProxy.cameraWrapper != null && cameraProxy.cameraWrapper.camera != null) {
                    zoomControl.setZoomLevel(cameraProxy.cameraWrapper.camera.getParameters().getZoom() + (keyCode == KeyEvent.KEYCODE_VOLUME_UP ? 1 : -1));
                }
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        new ActivityPauseTask(this).run();
        this.sleepHandler.removeMessages(273);
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(this.reviewReceiver);
        unregisterReceiver(this.restartReceiver);
        unregisterReceiver(this.indicatorReceiver);
        unregisterReceiver(this.onlineStickerReceiver);
        unregisterReceiver(this.modeReceiver);
        if (CameraShowPictureActivity.editorHost == this.editorHostListener) {
            CameraShowPictureActivity.editorHost = null;
        }
        super.onDestroy();
    }

    // ---- views

    public GLRootView getGlRootView() {
        return this.glRootView;
    }

    public static ImageView getShutterButton(CameraMainActivity activity) {
        return activity.shutterButton;
    }

    /**
     * The hold-to-compare button (ShutterTouchListener swaps its icons): the effect, filter and
     * sticker listeners show it while one is on and hide it when they are all off. The gallery
     * thumbnail is getCircleImageView.
     */
    public static ImageView getGalleryButton(CameraMainActivity activity) {
        return (ImageView) activity.findViewById(R.id.iv_compare);
    }

    public static ImageView getSceneImage(CameraMainActivity activity) {
        return (ImageView) activity.findViewById(R.id.iv_scene);
    }

    public static View getTimerButton(CameraMainActivity activity) {
        return activity.findViewById(R.id.camera_filters);
    }

    /** The more-menu's button; selected while the menu is open. */
    public static View getMenuButton(CameraMainActivity activity) {
        return activity.moreButton;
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

    /** This screen opens no popup window. */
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

    /** The collage's auto shots, which read frames through the renderer (getCameraHelper), stop. */
    public static Pausable getCameraHelper(CameraMainActivity activity) {
        return activity.recordListener::stopTimer;
    }

    /** The focus controller's pending return to continuous focus is dropped. */
    public static Pausable getPreviewController(CameraMainActivity activity) {
        return activity.cameraProxy::cancelPendingReset;
    }

    /** The grid is drawn by the canvas view, whose drawing the pause task stops itself. */
    public static Pausable getGridController(CameraMainActivity activity) {
        return null;
    }

    /** The HDR burst runs no timer of its own: its three shots follow one another on the camera. */
    public static Pausable getHdrController(CameraMainActivity activity) {
        return null;
    }

    /** The shutter's pending long press and the burst it started end, as the release ends them. */
    public static Pausable getCaptureButton(CameraMainActivity activity) {
        return () -> {
            activity.takePhotoButton.longPressHandler.removeMessages(TakePhotoButton.LONG_PRESS_ACTIVE);
            activity.burstHandler.removeMessages(0);
            activity.burstMode = false;
            CameraApplication.isInitialized = false;
            new CountdownTick(activity).run();
        };
    }

    /** The camera is released by the pause task itself, and the recording by prepareForPause. */
    public static Pausable getCameraSession(CameraMainActivity activity) {
        return null;
    }

    /** The filters run nothing of their own: the renderer only keeps the picked one. */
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
        if (isCollageOpen(activity)) {
            takeCollageShot(activity);
            return;
        }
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
        return activity.collageOn;
    }

    /** The pro panels: ISO, color, focus mode, scene, white balance and exposure. */
    public static void closePanels(CameraMainActivity activity) {
        activity.closeIsoPanel();
        activity.closeColorPanel();
        activity.closeFocusPanel();
        activity.closeScenePanel();
        activity.closeWhiteBalancePanel();
        activity.closeExposurePanel();
    }

    public static void closeMenus(CameraMainActivity activity) {
        closeMorePanel(activity);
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
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("preference_review_pictures", true) && !CameraApplication.isInitialized) {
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
                .putExtra("isCollageMode", activity.collageOn));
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
        return activity.moreItemKeys;
    }

    public static List<String> getHdrOptions(CameraMainActivity activity) {
        return activity.moreItemKeys;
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

    /** In the video modes the camera opens at the stored video size's ratio. */
    public boolean isVideoSizeEnabled() {
        return isVideoMode();
    }

    /** The pro mode (mode 11) and its indicator, which this screen doesn't have. */
    public boolean isFeatureAvailable() {
        return false;
    }

    public boolean isMivaVanOn() {
        return this.moreItemKeys.size() > 7 && this.moreItemKeys.get(7).equals("blur_round");
    }

    public boolean isTiltLineShift() {
        return this.moreItemKeys.size() > 7 && this.moreItemKeys.get(7).equals("blur_line");
    }

    public boolean isVignetteOn() {
        return this.moreItemKeys.size() > 6 && this.moreItemKeys.get(6).equals("vignette_on");
    }

    public boolean hasStickers() {
        return !stickerView.getBank().isEmpty();
    }

    public boolean isTimerRunning() {
        return this.cameraLevel > 0;
    }

    public boolean isAutoFocusing() {
        return this.cameraProxy.isFocusing();
    }

    /** The self-timer's countdown, which a pause or touch cancels (cancelCountdown). */
    public boolean isMeteringActive() {
        return isTimerRunning();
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

    /** Nothing on this screen turns the focus off, and no caller tells what would. */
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

    /** Not the running preview: CameraIndicatorListener would then turn the short video's controls back to photo. */
    public static boolean isPreviewing(CameraMainActivity activity) {
        return false;
    }

    /** This screen has no frame counter. */
    public static boolean isFrameCounterEnabled(CameraMainActivity activity) {
        return false;
    }

    /** No caller tells what would stop the focus ring's shoot icon. */
    public static boolean isFocusAreaActive(CameraMainActivity activity) {
        return false;
    }

    /** A sticker stands on the preview (StickerView's bank). */
    public static boolean isStickerActive(CameraMainActivity activity) {
        return activity.hasStickers();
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

    /** The end of a long press: the burst (isBurstMode) is over. */
    public static void setZoomActive(CameraMainActivity activity, boolean on) {
        activity.burstMode = on;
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

    /** The recording's ticker goes with the handler's messages, so a recording still running ends here as at its limit (RecordHandler). */
    public static void prepareForPause(CameraMainActivity activity) {
        activity.messageHandler.removeCallbacksAndMessages(null);
        if (isVideoRecording(activity)) {
            endRecording(activity);
        }
    }

    /** Ends the recording as its time limit does (RecordHandler): the clip and its review. */
    public static void endRecording(CameraMainActivity activity) {
        CameraApplication.isFirstLaunch = false;
        new app.camera.listener.ResetStateRunnable(activity).run();
    }

    /** The pause task's last step; no caller or name tells what it would do. */
    public static void afterPause(CameraMainActivity activity) {
    }

    /** A shutter press's first step; no caller or name tells what it would prepare. */
    public static void prepareShutter(CameraMainActivity activity) {
    }

    /** A shot closes the menus over the preview: the more-menu and the white balance list. */
    public static void hidePopupViews(CameraMainActivity activity) {
        prepareSwitch(activity);
    }

    /** Before the gallery opens; no caller or name tells what it would prepare. */
    public static void prepareForGallery(CameraMainActivity activity) {
    }

    public static void releaseCapture(CameraMainActivity activity) {
        activity.captureBusy = false;
    }

    /** The pro mode's indicator (isFeatureAvailable), which this screen doesn't have. */
    public static void showIndicator(CameraMainActivity activity) {
    }

    public static void hideIndicator(CameraMainActivity activity) {
    }

    /** The burst's count shows while a burst runs. */
    public void showCaptureCount() {
        getCountdownView(this).setVisibility(isCountdownRunning(this) ? View.VISIBLE : View.GONE);
    }

    /** The beauty levels are the pager's cells, not a seek bar, and the renderer keeps them over a pause. */
    public static void setupBeautySeekBar(CameraMainActivity activity) {
    }

    /** The centre and value readouts over the preview go: a pause dropped their hide tasks. */
    public void hideAllOverlays() {
        new HideTask(null).run();
        new WhiteBalanceTask(null).run();
    }

    /** The floating button as its preference says (the settings screen changes it). */
    public static void refreshViews(CameraMainActivity activity) {
        activity.layoutHelper.refreshFloatingButton();
        setupZoomBar(activity);
    }

    /** The more-menu's items that stand for stored settings follow them (after the settings screen, say). */
    public static void refreshStatus(CameraMainActivity activity) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        String timer = prefs.getString("preference_timer", "0");
        activity.moreItemKeys.set(1, prefs.getBoolean(PreferenceKeys.getFrontMirrorKey(), true) ? "mirror_on" : "mirror_off");
        activity.moreItemKeys.set(2, "preference_grid_none".equals(prefs.getString("preference_grid", "preference_grid_none")) ? "grid_off" : "grid_on");
        activity.moreItemKeys.set(4, "0".equals(timer) ? "timer_off" : "timer_" + timer);
        activity.moreItemKeys.set(5, prefs.getBoolean("preference_shutter_sound", false) ? "sound_on" : "sound_off");
        activity.moreItemKeys.set(10, prefs.getBoolean("preference_straighten", false) ? "straighten_on" : "straighten_off");
        activity.moreItemKeys.set(11, prefs.getBoolean("preference_photo_zoom_lens", false) ? "zoomlens_on" : "zoomlens_off");
        activity.moreItemKeys.set(12, prefs.getBoolean("preference_photo_night_scene", false) ? "night_on" : "night_off");
        activity.beautyEngine.refresh();
    }

    public static void applySettings(CameraMainActivity activity) {
        activity.gridEnabled = !"preference_grid_none".equals(PreferenceManager.getDefaultSharedPreferences(activity).getString("preference_grid", "preference_grid_none"));
    }

    public void cancelCountdown() {
        this.countdownHandler.removeMessages(1);
        this.cameraLevel = 0;
        getCountdownText(this).setVisibility(View.GONE);
    }

    /** The centre readout's hide task (the zoom value's, HideTask). */
    public void cancelZoomHide() {
        this.messageHandler.removeCallbacksAndMessages(this.hideToken);
    }

    /** The focus ring's pending reset (ResetFocusTask), which takes its shoot icon's bounds away. */
    public void cancelFocusHide() {
        this.cameraProxy.overlay.handler.removeCallbacks(this.cameraProxy.overlay.resetTask);
    }

    public void cancelExposureHide() {
        this.messageHandler.removeCallbacks(this.exposureHide);
    }

    /** The timer button (getTimerButton) is the filter button: its panel closes. */
    public void hideTimerPanel() {
        closeFilterPanel(this);
    }

    public static void closeMenuPanel(CameraMainActivity activity) {
        closeMorePanel(activity);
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
        return activity.burstHandler;
    }

    public static Handler getRecordHandler(CameraMainActivity activity) {
        return activity.messageHandler;
    }

    public static View getCircleImageView(CameraMainActivity activity) {
        return activity.galleryButton;
    }

    public static ImageView getPreviewImage(CameraMainActivity activity) {
        return (ImageView) activity.findViewById(R.id.iv_preview_image);
    }

    /** The sliding panel of the pro mode, its pager overlay and its bottom part: this screen has none. */
    public static View getBottomPanel(CameraMainActivity activity) {
        return null;
    }

    public static View getPagerOverlay(CameraMainActivity activity) {
        return null;
    }

    public static View getSlidePanel(CameraMainActivity activity) {
        return null;
    }

    public static TextView getFlipBackImage(CameraMainActivity activity) {
        return (TextView) activity.findViewById(R.id.tv_pro_mode);
    }

    public static View getEffectButton(CameraMainActivity activity) {
        return activity.findViewById(R.id.camera_filters);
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

    /** An effect is on (the flag each effect pick sets and resetEffects clears). */
    public static boolean isRecordingFlag(CameraMainActivity activity) {
        return activity.effectActive;
    }

    /** This screen has no frame counter. */
    public static boolean hasFrameCounter(CameraMainActivity activity) {
        return false;
    }

    public boolean isPopupShowing() {
        return isPopupShowing(this);
    }

    /** The more-menu is open. */
    public boolean isMenuShowing() {
        return isSettingsOpen(this);
    }

    public void hideMenu() {
        closeMorePanel(this);
    }

    // The six panels a tap on the preview closes with the sliding panel (PreviewTouchHandler): the
    // pro panels, in the order of their twin in PanelClickListener (resetRatioOption...).

    public void hideMenuPanel() {
        resetRatioOption();
    }

    public void hideSettingPanel() {
        resetBlurOption();
    }

    public void hideModePanel() {
        resetBeautyOption();
    }

    public void hideEffectPanel() {
        resetStickerOption();
    }

    public void hideToolPanel() {
        resetTimerOption();
    }

    public void hideOptionPanel() {
        resetOverlayOption();
    }

    public void resetRatioOption() {
        closeIsoPanel();
    }

    public void resetBlurOption() {
        closeScenePanel();
    }

    public void resetBeautyOption() {
        closeColorPanel();
    }

    public void resetStickerOption() {
        closeWhiteBalancePanel();
    }

    public void resetTimerOption() {
        closeExposurePanel();
    }

    public void resetOverlayOption() {
        closeFocusPanel();
    }

    public void prepareCapture() {
        hidePopupViews(this);
    }

    /** The long press's twin, the short video's shutter (ShutterClickListener), resets the recording here. */
    public static void prepareVideoRecording(CameraMainActivity activity) {
        resetRecording(activity);
    }

    /** No caller or twin tells which views; RecordHandler sets the recording's views when it starts. */
    public static void updateRecordingViews(CameraMainActivity activity) {
    }

    /** The long press's path without the microphone: asks for it; the next long press records. */
    public static void requestAudioPermission(CameraMainActivity activity) {
        PermissionUtils.permission(Manifest.permission.RECORD_AUDIO).rationale(new PermissionGrantCallback(activity)).theme(new CameraPermissionCallback(activity)).request();
    }

    /** Asks for the microphone; denied for good, a dialog leads to the app's settings. */
    public static void handlePermissionDenied(CameraMainActivity activity) {
        PermissionUtils.permission(Manifest.permission.RECORD_AUDIO).rationale(new PermissionGrantedCallback(activity))
                .callback(new PermissionDeniedDialogCallback(activity)).theme(new PermissionSettingsCallback(activity)).request();
    }

    public static void captureOnTouch(CameraMainActivity activity) {
        takePicture(activity);
    }

    /** The panel of the effect button (getEffectButton, the filter button): the filter list. */
    public static void closeEffectPanel(CameraMainActivity activity) {
        closeFilterPanel(activity);
    }

    public static void refreshEffectList(CameraMainActivity activity) {
        activity.effectManager.refresh();
    }

    /** A preview tap's first two steps; no caller or name tells what they would do. */
    public static void prepareForTouch(CameraMainActivity activity) {
    }

    public static void resetTouchState(CameraMainActivity activity) {
    }

    /** A tap on the focus ring's shoot icon (preference_photo_focus_shoot) takes the picture. */
    public static void onFocusAreaTouched(CameraMainActivity activity) {
        takePicture(activity);
    }

    /** After a touch focus, the exposure bar shows at the exposure stored for the camera in use. */
    public static void runIfReady(CameraMainActivity activity) {
        showExposureBar(activity);
    }

    /** A vertical fling on the preview; no caller or name tells what it would switch. */
    public static void prepareSwipe(CameraMainActivity activity) {
    }

    public static void clearSwipeState(CameraMainActivity activity) {
    }

    public static void handleVerticalSwipe(CameraMainActivity activity, int direction) {
    }

    /** Reopens the camera at the chosen ratio's preview size and lays the screen out for it. */
    public static void showPreviewStage(CameraMainActivity activity) {
        restartCamera(activity);
        activity.layoutHelper.updateLayout();
    }

    /** A filter picked in the list is on (false for none): the step the random filter's twin sequence takes as setFilterPanelShown. */
    public static void setFilterVisible(CameraMainActivity activity, boolean visible) {
        setFilterPanelShown(activity, visible);
    }

    /** The last step of a filter pick, as the random filter ends with it. */
    public static void onFilterApplied(CameraMainActivity activity) {
        refreshBottomBar(activity);
    }

    /** The request the filter store answers with result 1 and the group to apply ("apply_filter"). */
    public static final int REQUEST_FILTER_STORE = 0x14;

    public static void openFilterStore(CameraMainActivity activity) {
        activity.startActivityForResult(new Intent().setClassName(activity, "com.camera.function.main.filter.gartavik.FilterEffectShopActivity"), REQUEST_FILTER_STORE);
    }

    /** The store's group joins the filter list (its groups on the device) and its first filter is picked, as a tap on its tile. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_FILTER_STORE && resultCode == RESULT_FIRST_USER && data != null) {
            this.filterAdapter.reloadFilters();
            new app.camera.listener.FilterPageClickListener(this.filterAdapter, this.filterAdapter.getOffset(data.getStringExtra("apply_filter"))).onClick(null);
        }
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
        activity.runOnUiThread(new app.camera.listener.ShutterAnimationRunnable(activity, false));
    }

    public static void resetCaptureFlags(CameraMainActivity activity) {
        activity.captureBusy = false;
    }

    public static void clearCaptureProgress(CameraMainActivity activity) {
        getProgressBar(activity).setVisibility(View.GONE);
    }

    // A short clip's delayed end (ResetMainViewRunnable): the steps of its twin, ResetCaptureTask.

    public static void resetCaptureViews(CameraMainActivity activity) {
        resetCaptureFlags(activity);
    }

    public static void resetFocusViews(CameraMainActivity activity) {
        clearCaptureProgress(activity);
    }

    public static void resetZoomViews(CameraMainActivity activity) {
        refreshMask(activity);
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

    /** No view of this screen belongs to photo mode alone (a tab tap or slow swipe would not show one again). */
    public static View getPhotoModeButton(CameraMainActivity activity) {
        return null;
    }

    /** The collage's cell grid over the preview. */
    public static View getCollageIndicator(CameraMainActivity activity) {
        return activity.cameraProxy.collageMask;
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
        activity.filterPanelShown = false;
        getTimerButton(activity).setSelected(false);
    }

    public static FilterAdapter getFilterAdapter(CameraMainActivity activity) {
        return activity.filterAdapter;
    }

    public static Handler getMainHandler(CameraMainActivity activity) {
        return activity.messageHandler;
    }

    /** The screen's main message handler (UiMessageHandler): what 1 refreshes the collage for the mode, what 2 blurs the grabbed frame into the cover. */
    public static Handler getUiHandler(CameraMainActivity activity) {
        return activity.uiMessageHandler;
    }

    public static void showHint(CameraMainActivity activity, String text) {
        showTip(activity, text, new RatioUpdateTask(activity));
    }

    public static void showStatus(CameraMainActivity activity, String text) {
        showTip(activity, text, new ScreenRefreshTask(activity));
    }

    /** The ratio of the open camera's video size. */
    public static String getVideoRatio(CameraMainActivity activity) {
        String size = activity.cameraProxy.glRender.frontCamera
                ? PreferenceManager.getDefaultSharedPreferences(activity).getString("front_camera_video_size", "video_size_hd")
                : PreferenceManager.getDefaultSharedPreferences(activity).getString("rear_camera_video_size", "video_size_fhd");
        return activity.getVideoRatio(size);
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

    public static void setLastShotTime(CameraMainActivity activity, long time) {
        activity.recordStartTime = time;
    }

    /** The recording shutter (the focus overlay, CanvasView, shows the recording's time). */
    public static void handleDb(CameraMainActivity activity) {
        activity.shutterButton.setImageResource(screenRatio > 1.8 ? R.drawable.shutter_recording_tall : R.drawable.shutter_recording);
        activity.runOnUiThread(new app.camera.listener.ShutterAnimationRunnable(activity, true));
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
        activity.runOnUiThread(new app.camera.listener.ShutterAnimationRunnable(activity, false));
    }

    public static void applyLookup(CameraMainActivity activity, String text) {
        showTip(activity, text, new PreviewRefreshTask(activity));
    }

    /** The recorded clip goes to its review (OpenVideoReviewRunnable). */
    public static void showDelayedHint(CameraMainActivity activity, String path) {
        activity.runOnUiThread(new OpenVideoReviewRunnable(activity, path));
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

    // ---- sticker and emoji panels, beauty panel, random filter and filter intensity

    /** Closes the sticker panel, as a second tap on the picked sticker does. */
    public static class StickerPanel {
        public final View layout;

        public StickerPanel(View layout) {
            this.layout = layout;
        }

        public void hide() {
            this.layout.setVisibility(View.INVISIBLE);
        }
    }

    /** The effect pages that the sticker mode shows when the screen has them. */
    public interface PageControl {
        void setCurrentPage(int page);
    }

    public View stickerLayout;
    public View stickerContent;
    public View effectLayout;
    public PageControl cameraControl;
    public RecyclerView stickerTabList;
    public RecyclerView stickerList;
    public StickerAdapter stickerAdapter;
    public EmojiPackAdapter stickerPackAdapter;
    public final ArrayList<String> recentPaths = new ArrayList<>();
    public File outputFile;
    public View beautyLayout;
    public ViewPager beautyPager;
    public View smoothButton;
    public View toneButton;
    public SeekBar intensityBar;
    public boolean smoothSelected = true;
    public boolean toneSelected;
    public boolean slimFaceSelected;
    public boolean enlargeSelected;
    public boolean skinSelected = true;
    public boolean faceSelected;
    public boolean bodySelected;
    public boolean makeupSelected;
    public boolean randomFilterActive;
    public boolean filterPanelShown;
    public final BroadcastReceiver onlineStickerReceiver = new OnlineStickerReceiver(this);

    /** Lists the stickers of a pack that has just been downloaded ("show_online_sticker", its folder in "path"), as a tap on its tab does. */
    public static class OnlineStickerReceiver extends BroadcastReceiver {
        public final CameraMainActivity activity;

        public OnlineStickerReceiver(CameraMainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (activity.stickerPackAdapter != null && activity.stickerPackAdapter.itemClickListener != null) {
                activity.stickerPackAdapter.itemClickListener.onItemClick(null, activity.stickerPackAdapter.selectedIndex, intent.getStringExtra("path"));
            }
        }
    }

    /** Binds the sticker, beauty, random-filter and intensity controls (from onCreate). */
    public void setupStickerPanels() {
        this.stickerLayout = findViewById(R.id.ll_stickers);
        this.stickerContent = findViewById(R.id.sticker_root);
        this.effectLayout = findViewById(R.id.effect_root);
        this.stickerTabList = (RecyclerView) findViewById(R.id.sticker_tab_list);
        this.stickerList = (RecyclerView) findViewById(R.id.stickers_list);
        this.beautyLayout = findViewById(R.id.beauty_layout);
        this.beautyPager = (ViewPager) findViewById(R.id.beauty_pager);
        this.smoothButton = findViewById(R.id.smooth_btn);
        this.toneButton = findViewById(R.id.tone_btn);
        this.intensityBar = (SeekBar) findViewById(R.id.filter_alpha_seekbar);
        findViewById(R.id.ib_sticker).setOnClickListener(new StickerModeClickListener(this));
        findViewById(R.id.ib_beauty).setOnClickListener(view -> toggleBeauty(this));
        findViewById(R.id.ib_random_filter).setOnClickListener(new RandomFilterClickListener(this));
        this.smoothButton.setOnClickListener(new BeautyClickListener(this));
        this.toneButton.setOnClickListener(new BeautyToneClickListener(this));
        this.beautyPager.setAdapter(new BeautyLevelAdapter(this));
        this.beautyPager.addOnPageChangeListener(new BeautyPageChangeListener(this));
        this.intensityBar.setOnSeekBarChangeListener(new IntensitySeekBarListener(this));
        this.filterRecycler.addOnScrollListener(new CameraScrollListener(this));
        registerReceiver(this.onlineStickerReceiver, new IntentFilter("show_online_sticker"), Context.RECEIVER_NOT_EXPORTED);
        refreshBottomBar(this);
    }

    /** Fills the sticker panel the first time it opens: the pack tabs, and the built-in stickers of tab 0. */
    public static void loadStickerPanel(CameraMainActivity activity) {
        if (activity.stickerAdapter == null) {
            ArrayList<String> paths = new ArrayList<>();
            try {
                for (String name : activity.getAssets().list("stickers/watermark")) {
                    paths.add("stickers/watermark/" + name);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            activity.stickerAdapter = new StickerAdapter(activity, paths);
            activity.stickerAdapter.setUseAssets(true);
            activity.stickerAdapter.setOnItemClickListener(new StickerSelection(activity, paths));
            activity.stickerList.setLayoutManager(new NonScrollableGridLayoutManager(activity, 5, StaggeredGridLayoutManager.VERTICAL));
            activity.stickerList.setAdapter(activity.stickerAdapter);
            activity.stickerPackAdapter = new EmojiPackAdapter(activity);
            activity.stickerPackAdapter.setOnItemClickListener(new MediaPickListener(activity));
            activity.stickerTabList.setLayoutManager(new NonScrollingLayoutManager(activity, 1, StaggeredGridLayoutManager.HORIZONTAL));
            activity.stickerTabList.setAdapter(activity.stickerPackAdapter);
        }
        activity.stickerContent.setVisibility(View.VISIBLE);
    }

    public static StickerAdapter getStickerAdapter(CameraMainActivity activity) {
        return activity.stickerAdapter;
    }

    public static EmojiPackAdapter getStickerPackAdapter(CameraMainActivity activity) {
        return activity.stickerPackAdapter;
    }

    public static StickerPanel getStickerPanel(CameraMainActivity activity) {
        return new StickerPanel(activity.stickerLayout);
    }

    public static View getStickerLayout(CameraMainActivity activity) {
        return activity.stickerLayout;
    }

    public static View getScrollView(CameraMainActivity activity) {
        return activity.stickerContent;
    }

    public static View getEffectLayout(CameraMainActivity activity) {
        return activity.effectLayout;
    }

    public static boolean hasEffectPanel(CameraMainActivity activity) {
        return activity.cameraControl != null;
    }

    public static PageControl getCameraControl(CameraMainActivity activity) {
        return activity.cameraControl;
    }

    /** The panels that the sticker panel takes the place of. */
    public static View getStickerDetailRecycler(CameraMainActivity activity) {
        return activity.filterRecycler;
    }

    public static View getStickerScrollView(CameraMainActivity activity) {
        return activity.beautyLayout;
    }

    public static View getPanelToggleButton(CameraMainActivity activity) {
        return activity.findViewById(R.id.camera_filters);
    }

    /** Folds the filter list away. */
    public static void collapsePanel(CameraMainActivity activity) {
        getPanelToggleButton(activity).setSelected(false);
        activity.filterRecycler.setVisibility(View.INVISIBLE);
    }

    public static void resetPreview(CameraMainActivity activity) {
        activity.previewState.previewOffset = 0;
    }

    public static boolean isWaitingForShot(CameraMainActivity activity) {
        return activity.cameraLevel > 0;
    }

    public static ArrayList<String> getRecentPaths(CameraMainActivity activity) {
        return activity.recentPaths;
    }

    public static File getOutputFile(CameraMainActivity activity) {
        return activity.outputFile;
    }

    public static void setOutputFile(CameraMainActivity activity, File file) {
        activity.outputFile = file;
    }

    /** The sticker grid that a picked pack fills, and the panels it hides. */
    public static View getFilterPanel(CameraMainActivity activity) {
        return activity.stickerList;
    }

    public static View getBeautyPanel(CameraMainActivity activity) {
        return activity.beautyLayout;
    }

    public static View getMakeupPanel(CameraMainActivity activity) {
        return activity.filterRecycler;
    }

    public static View getEffectPanel(CameraMainActivity activity) {
        return activity.effectLayout;
    }

    /** Shows the beauty panel in the sticker panel's place, or hides it. */
    public static void toggleBeauty(CameraMainActivity activity) {
        flipItem(activity, 13);
        activity.beautyLayout.setVisibility(activity.beautyLayout.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
        activity.stickerLayout.setVisibility(View.INVISIBLE);
    }

    public static ViewPager getPageViewer(CameraMainActivity activity) {
        return activity.beautyPager;
    }

    public static boolean isAutoExposure(CameraMainActivity activity) {
        return activity.cameraProxy.autoExposureLocked;
    }

    public static boolean isHdr(CameraMainActivity activity) {
        return "hdr_on".equals(getHdrOptions(activity).get(0));
    }

    public static void setSmoothSelected(CameraMainActivity activity, boolean selected) {
        activity.smoothSelected = selected;
    }

    public static void setToneSelected(CameraMainActivity activity, boolean selected) {
        activity.toneSelected = selected;
    }

    public static void setSlimFaceSelected(CameraMainActivity activity, boolean selected) {
        activity.slimFaceSelected = selected;
    }

    public static void setEnlargeSelected(CameraMainActivity activity, boolean selected) {
        activity.enlargeSelected = selected;
    }

    public static void setSkinSelected(CameraMainActivity activity, boolean selected) {
        activity.skinSelected = selected;
    }

    public static void setFaceSelected(CameraMainActivity activity, boolean selected) {
        activity.faceSelected = selected;
    }

    public static void setBodySelected(CameraMainActivity activity, boolean selected) {
        activity.bodySelected = selected;
    }

    public static void setMakeupSelected(CameraMainActivity activity, boolean selected) {
        activity.makeupSelected = selected;
    }

    /** Shows the selected beauty option on its button. */
    public static void refreshBottomBar(CameraMainActivity activity) {
        activity.smoothButton.setSelected(activity.smoothSelected);
        activity.toneButton.setSelected(activity.toneSelected);
    }

    /** Sets the level (0 off to 5) of the selected beauty option on the renderer: smooth, tone, slim face or big eyes. */
    public void setBeautyLevel(int level) {
        int option = this.toneSelected ? 1 : this.slimFaceSelected ? 2 : this.enlargeSelected ? 3 : 0;
        this.cameraProxy.glRender.setBeautyLevel(option, level);
    }

    public static GLRender getFilterController(CameraMainActivity activity) {
        return activity.cameraProxy.glRender;
    }

    public static FilterAdapter getCameraCallback(CameraMainActivity activity) {
        return activity.filterAdapter;
    }

    public static void setRandomFilterActive(CameraMainActivity activity, boolean active) {
        activity.randomFilterActive = active;
    }

    public static void setFilterPanelShown(CameraMainActivity activity, boolean shown) {
        activity.filterPanelShown = shown;
    }

    // ---- the cover over the preview while the camera opens or switches (NavigationBarCheckRunnable hides it after the start)

    public static View getCameraOverlayLayout(CameraMainActivity activity) {
        return activity.findViewById(R.id.camera_overlay_layout);
    }

    // ---- collage (more-menu item 9: the bar of CollageFragment; shots fill the cells and
    // CollageBuilder stitches them) and sleep mode (SleepModeHandler, WakeupClickListener)

    /** Interval of each auto-collage mode in ms (0: 125 ms, 1: 500 ms, 2: 2 s); mode 3 shoots on each press. */
    public static final long[] COLLAGE_INTERVALS = {125L, 500L, 2000L};
    public CollageBuilder recordListener;
    public boolean collageOn;
    public int collageMode = 3;
    public ImageView lightButton;
    public View collagePanel;
    public View sleepOverlay;
    public SleepModeHandler sleepHandler;
    public long lastActionTime;
    public final BroadcastReceiver modeReceiver = new ModeReceiver(this);

    /** Leaves collage mode on cancel_collage_mode and starts or stops the sleep timer on start_sleep_timer/stop_sleep_timer. */
    public static class ModeReceiver extends BroadcastReceiver {
        public final CameraMainActivity activity;

        public ModeReceiver(CameraMainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("cancel_collage_mode".equals(intent.getAction())) {
                activity.endCollage();
            } else if ("start_sleep_timer".equals(intent.getAction())) {
                activity.startSleepTimer();
            } else {
                activity.sleepHandler.removeMessages(273);
            }
        }
    }

    public void initCollageAndSleep() {
        this.recordListener = new CollageBuilder(this, this.cameraProxy.collageMask);
        this.lightButton = (ImageView) findViewById(R.id.ib_auto_collage);
        this.lightButton.setOnClickListener(new CollageClickListener(this));
        this.collagePanel = findViewById(R.id.rl_collage_bg);
        this.sleepOverlay = findViewById(R.id.sleep_tip);
        this.sleepOverlay.setOnClickListener(new WakeupClickListener(this));
        this.sleepHandler = new SleepModeHandler(this);
        IntentFilter filter = new IntentFilter("cancel_collage_mode");
        filter.addAction("start_sleep_timer");
        filter.addAction("stop_sleep_timer");
        registerReceiver(this.modeReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Shows or hides the collage bar; the first show puts CollageFragment in it. It fades in over
     * the panels it replaces (ShowOverlayAnimatorListener) and goes at once (HideOverlayRunnable).
     */
    public static void toggleCollage(CameraMainActivity activity) {
        flipItem(activity, 9);
        if (activity.collagePanel.getVisibility() == View.VISIBLE) {
            new HideOverlayRunnable(activity).run();
            return;
        }
        if (activity.getFragmentManager().findFragmentById(R.id.rl_collage_bg) == null) {
            activity.getFragmentManager().beginTransaction().add(R.id.rl_collage_bg, new CollageFragment()).commitAllowingStateLoss();
        }
        activity.panelAnimator = ObjectAnimator.ofFloat(activity.collagePanel, "alpha", 0.0f, 1.0f).setDuration(200L);
        activity.panelAnimator.addListener(new ShowOverlayAnimatorListener(activity));
        activity.panelAnimator.start();
    }

    public Animator panelAnimator;

    public static View getCollageOverlay(CameraMainActivity activity) {
        return activity.collagePanel;
    }

    /** The filter panel, which the collage bar covers. */
    public static View getFirstPanel(CameraMainActivity activity) {
        return activity.filterRecycler;
    }

    /** A second panel under the collage bar: nothing tells which of the screen's panels it is. */
    public static View getSecondPanel(CameraMainActivity activity) {
        return null;
    }

    public static Animator getPanelAnimator(CameraMainActivity activity) {
        return activity.panelAnimator;
    }

    public static void setPanelAnimator(CameraMainActivity activity, Animator animator) {
        activity.panelAnimator = animator;
    }

    /** Collage mode with the grid ("1x2", "2x1", "2x2", "1x3", "3x1", "3x3": CollageBuilder's types 1 to 6). */
    public void applyGridMode(String grid) {
        this.collageOn = true;
        this.recordListener.setCollageType(Arrays.asList("1x2", "2x1", "2x2", "1x3", "3x1", "3x3").indexOf(grid) + 1);
    }

    /** Leaves collage mode for the photo ratio ("fs", "4x3", "1x1") the bar or the mode switch picks. */
    public void restoreFilterIcons(String ratio, int index) {
        endCollage();
        isLandscape = "fs".equals(ratio);
        this.fullScreenButton.setImageResource(isLandscape ? R.drawable.ratio_full_screen : R.drawable.ratio_4x3);
        showPreviewStage(this);
    }

    public void endCollage() {
        this.collageOn = false;
        this.recordListener.setCollageType(0);
        this.lightButton.setVisibility(View.INVISIBLE);
    }

    public static boolean isCollageOpen(CameraMainActivity activity) {
        return activity.collageOn;
    }

    /** A press in collage mode: one frame in manual mode, else the auto shots at the mode's interval. */
    public static void takeCollageShot(CameraMainActivity activity) {
        if (activity.collageMode == 3) {
            activity.getCameraHelper().post(6, new BitmapProcessTask(activity), null);
        } else if (!activity.recordListener.isRunning()) {
            activity.recordListener.startTimer(COLLAGE_INTERVALS[activity.collageMode]);
        }
    }

    public static CollageBuilder getRecordListener(CameraMainActivity activity) {
        return activity.recordListener;
    }

    public static int getCollageMode(CameraMainActivity activity) {
        return activity.collageMode;
    }

    public static void setOrientationMode(CameraMainActivity activity, int mode) {
        activity.collageMode = mode;
    }

    public static ImageView getLightButton(CameraMainActivity activity) {
        return activity.lightButton;
    }

    /** The renderer, which reads back the drawn frame for the collage. */
    public GLRender getCameraHelper() {
        return this.cameraProxy.glRender;
    }

    public static GLRender getPhotoHelper(CameraMainActivity activity) {
        return activity.cameraProxy.glRender;
    }

    public void openReviewPicture(String path) {
        showReviewPicture(path);
    }

    public void showPanels() {
        this.topBar.setVisibility(View.VISIBLE);
        this.bottomBar.setVisibility(View.VISIBLE);
    }

    /** With sleep mode on, the sleep message is due 90 s after the last action. */
    public void startSleepTimer() {
        this.sleepHandler.removeMessages(273);
        this.lastActionTime = System.currentTimeMillis();
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("preference_sleep_mode", false)) {
            this.sleepHandler.sendEmptyMessageDelayed(273, 90000L);
        }
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        if (this.sleepOverlay.getVisibility() != View.VISIBLE) {
            startSleepTimer();
        }
    }

    public static long getLastActionTime(CameraMainActivity activity) {
        return activity.lastActionTime;
    }

    public static void setActionTime(CameraMainActivity activity, long time) {
        activity.lastActionTime = time;
    }

    public static View getSleepOverlay(CameraMainActivity activity) {
        return activity.sleepOverlay;
    }

    public static View getWakeupView(CameraMainActivity activity) {
        return activity.sleepOverlay;
    }

    public static Handler getSleepHandler(CameraMainActivity activity) {
        return activity.sleepHandler;
    }

    public static Handler getWakeHandler(CameraMainActivity activity) {
        return activity.sleepHandler;
    }

    // ---- burst: a long press on the shutter (LongPressHandler) takes up to five shots, one each
    // CountdownTick, showing their count; the release (TakePhotoTouchListener) ends it

    public static final long BURST_INTERVAL = 1000L;
    public final Handler burstHandler = new Handler(Looper.getMainLooper(), message -> {
        new CountdownTick(this).run();
        return true;
    });

    /** The burst flag that LongPressHandler sets and the release and the fifth shot clear. */
    public static boolean isCountdownRunning(CameraMainActivity activity) {
        return CameraApplication.isInitialized;
    }

    /** Shots of the running burst, which the release resets through setRotationIndex. */
    public static int getCountdownValue(CameraMainActivity activity) {
        return activity.rotationIndex;
    }

    public static void setCountdownValue(CameraMainActivity activity, int value) {
        activity.rotationIndex = value;
    }

    public static void increaseCountdown(CameraMainActivity activity) {
        activity.rotationIndex++;
    }

    public static TextView getCountdownView(CameraMainActivity activity) {
        return getZoomText(activity);
    }

    /** One shot of the burst; the next tick follows after the interval. */
    public static void onCountdownTick(CameraMainActivity activity) {
        activity.shotCount++;
        activity.cameraProxy.cameraWrapper.schedulePhotoChecked();
        activity.burstHandler.sendEmptyMessageDelayed(0, BURST_INTERVAL);
    }

    // ---- controls: ratio, white balance and the more-menu

    public CameraLayoutHelper layoutHelper;
    /** The more-menu's cells (the item keys below). */
    public UiRefresher beautyEngine;
    /**
     * The more-menu's item keys, by position: 0 HDR, 1 mirror, 2 grid, 3 touch shot, 4 timer,
     * 5 sound, 6 vignette, 7 blur (tilt-shift: round, then linear), 8 noise reduction, 9 collage,
     * 10 straighten, 11 zoom lens, 12 night, 13 beauty.
     */
    public final List<String> moreItemKeys = new ArrayList<>();
    public RecyclerView moreList;
    public View moreButton;
    public ImageView whiteBalanceButton;
    public RecyclerView whiteBalanceList;
    public ImageView fullScreenButton;
    public boolean panelVisible;
    public boolean flashSwitching;

    /** Hides the white balance readout some time after the panel opened. */
    public class WhiteBalanceTask implements Runnable {
        public WhiteBalanceTask(Object unused) {
        }

        @Override
        public void run() {
            getValueText(CameraMainActivity.this).setVisibility(View.INVISIBLE);
        }
    }

    /** Shows the white balance just chosen on the readout, which hides again later. */
    public class FilterTask implements Runnable {
        public FilterTask(Object unused) {
        }

        @Override
        public void run() {
            getValueText(CameraMainActivity.this).setText(getFilterNameText(CameraMainActivity.this).getText());
            getValueText(CameraMainActivity.this).setVisibility(View.VISIBLE);
            scheduleValueTextTimer(new WhiteBalanceTask(null));
        }
    }

    /** The controls' views, their listeners, the menu keys from the preferences, and the first layout pass. */
    public static void setupControls(CameraMainActivity activity) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        activity.moreItemKeys.addAll(Arrays.asList("hdr_off", "mirror_off", "grid_off", "touch_off", "timer_off", "sound_off",
                "vignette_off", "blur_off", "reduction_off", "collage_off", "straighten_off", "zoomlens_off", "night_off",
                "beauty_off"));
        activity.layoutHelper = new CameraLayoutHelper(activity);
        activity.moreButton = activity.findViewById(R.id.ib_more);
        activity.moreButton.setOnClickListener(new MoreButtonClickListener(activity));
        activity.moreList = (RecyclerView) activity.findViewById(R.id.rv_more);
        activity.moreList.setLayoutManager(new GridLayoutManager(activity, 5));
        activity.beautyEngine = new UiRefresher(activity, activity.moreItemKeys);
        activity.beautyEngine.setOnItemClickListener(new MoreItemClickListener(activity));
        activity.moreList.setAdapter(activity.beautyEngine);
        refreshStatus(activity);
        activity.whiteBalanceButton = (ImageView) activity.findViewById(R.id.ib_white_balance);
        activity.whiteBalanceButton.setOnClickListener(new WhiteBalanceClickListener(activity, prefs));
        activity.whiteBalanceList = (RecyclerView) activity.findViewById(R.id.rv_white_balance);
        activity.whiteBalanceList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        ColorTemperatureSeekBar temperatureBar = (ColorTemperatureSeekBar) activity.findViewById(R.id.sb_color_temperature);
        temperatureBar.setOnProgressChangedListener(new ColorTemperatureChangeListener(activity));
        temperatureBar.setProgress(prefs.getInt("preference_color_temperature_value", 50));
        activity.fullScreenButton = (ImageView) activity.findViewById(R.id.ib_ratio);
        activity.fullScreenButton.setImageResource(isLandscape ? R.drawable.ratio_full_screen : R.drawable.ratio_4x3);
        activity.fullScreenButton.setOnClickListener(new FlashToggleListener(activity));
        activity.findViewById(R.id.switch_camera).setOnClickListener(new RotateClickListener(activity));
        activity.cameraProxy.gestureCallback = new PreviewTouchHandler(activity);
        activity.topBar.post(() -> activity.layoutHelper.updateLayout());
    }

    /**
     * Applies the ratio that the mode indicator or the collage bar chose ("1x1" with the square
     * mode, "4x3" or "fs" with the photo mode): the camera reopens at that ratio's preview size
     * and the screen is laid out for it.
     */
    public static ImageView getFullScreenButton(CameraMainActivity activity) {
        return activity.fullScreenButton;
    }

    public static void setFlashSwitching(CameraMainActivity activity, boolean on) {
        activity.flashSwitching = on;
    }

    /** The ratio of the video size stored for the camera in use ("1x1", "4x3" or "16x9"). */
    public String getVideoRatio(String videoSize) {
        if ("video_size_1_1".equals(videoSize)) {
            return "1x1";
        }
        return "video_size_vga".equals(videoSize) ? "4x3" : "16x9";
    }

    // white balance panel

    /** The white balance button; selected while its panel is open. */
    public static View getTopToolbar(CameraMainActivity activity) {
        return activity.whiteBalanceButton;
    }

    public static ImageView getLightButton2(CameraMainActivity activity) {
        return activity.whiteBalanceButton;
    }

    /** The white balance list, bound to the modes the open camera has. */
    public static RecyclerView getEffectList(CameraMainActivity activity) {
        activity.openWhiteBalance();
        return activity.whiteBalanceList;
    }

    /** Binds the white balance list to the camera's modes; a pick is stored and applied. */
    public void openWhiteBalance() {
        WhiteBalanceAdapter adapter = new WhiteBalanceAdapter(this, getFilterNames(this));
        adapter.setOnItemClickListener(new PreferenceEditorListener(this, PreferenceManager.getDefaultSharedPreferences(this).edit()));
        this.whiteBalanceList.setAdapter(adapter);
        findViewById(R.id.sb_color_temperature).setVisibility(View.VISIBLE);
    }

    /** The open camera's white balance modes, in the order the list shows them. */
    public static List<String> getFilterNames(CameraMainActivity activity) {
        List<String> modes = activity.cameraProxy.whiteBalanceModes;
        return modes != null ? modes : new ArrayList<>();
    }

    public static TextView getValueText(CameraMainActivity activity) {
        return (TextView) activity.findViewById(R.id.tv_white_balance);
    }

    public static MarqueeTextView getFilterNameText(CameraMainActivity activity) {
        return (MarqueeTextView) activity.findViewById(R.id.pro_mode_name);
    }

    public static RecyclerView getFilterScroller(CameraMainActivity activity) {
        return activity.filterRecycler;
    }

    public static boolean isSettingsOpen(CameraMainActivity activity) {
        return activity.moreButton.isSelected();
    }

    public static void setPanelVisible(CameraMainActivity activity, boolean visible) {
        activity.panelVisible = visible;
    }

    public void applyFilterTask(Runnable task) {
        this.messageHandler.post(task);
    }

    public void scheduleValueTextTimer(Runnable task) {
        this.messageHandler.postDelayed(task, 2000L);
    }

    public void closeWhiteBalancePanel() {
        this.whiteBalanceButton.setSelected(false);
        this.whiteBalanceButton.setImageResource(R.drawable.pro_white_balance);
        this.whiteBalanceList.setVisibility(View.GONE);
        findViewById(R.id.sb_color_temperature).setVisibility(View.GONE);
    }

    public void closeIsoPanel() {
        this.isoButton.setSelected(false);
        this.isoButton.setImageResource(R.drawable.pro_iso);
        this.isoList.setVisibility(View.GONE);
    }

    /** The pro panel the other four listeners close under this name is the scene panel. */
    public void closeShutterSpeedPanel() {
        closeScenePanel();
    }

    public void closeColorPanel() {
        this.colorButton.setSelected(false);
        this.colorButton.setImageResource(R.drawable.pro_color);
        this.colorList.setVisibility(View.GONE);
    }

    public void closeExposurePanel() {
        this.exposureHide.run();
    }

    public void closeFocusPanel() {
        this.focusButton.setSelected(false);
        this.focusButton.setImageResource(R.drawable.pro_focus);
        this.focusList.setVisibility(View.GONE);
    }

    // more-menu

    public static View getMoreButton(CameraMainActivity activity) {
        return activity.moreButton;
    }

    public static List<String> getMoreItemKeys(CameraMainActivity activity) {
        return activity.moreItemKeys;
    }

    public static boolean isPopupShowing(CameraMainActivity activity) {
        return getPopup(activity) != null && getPopup(activity).isShowing();
    }

    public static void dismissPopup(CameraMainActivity activity) {
        getPopup(activity).dismiss();
    }

    /** Closes the white balance panel when the more panel toggles. */
    public static void hideSubPanels(CameraMainActivity activity) {
        if (activity.whiteBalanceButton.isSelected()) {
            activity.closeWhiteBalancePanel();
        }
    }

    public static void resetPanelState(CameraMainActivity activity) {
        activity.panelVisible = false;
    }

    /** Whether the open camera has an HDR scene; the HDR item is "hdr_useless" without one. */
    public boolean needsPermissionCheck() {
        List<String> scenes = this.cameraProxy.cameraWrapper.camera.getParameters().getSupportedSceneModes();
        return scenes != null && scenes.contains("hdr");
    }

    public static void openMorePanel(CameraMainActivity activity) {
        activity.moreButton.setSelected(true);
        activity.moreList.setVisibility(View.VISIBLE);
    }

    public static void closeMorePanel(CameraMainActivity activity) {
        activity.moreButton.setSelected(false);
        activity.moreList.setVisibility(View.GONE);
    }

    /** Flips a two-state item key ("x_on"/"x_off") and redraws the menu; returns whether it is now on. */
    public static boolean flipItem(CameraMainActivity activity, int position) {
        String key = activity.moreItemKeys.get(position);
        boolean on = key.endsWith("_off");
        activity.moreItemKeys.set(position, key.substring(0, key.lastIndexOf('_')) + (on ? "_on" : "_off"));
        activity.beautyEngine.refresh();
        return on;
    }

    /** Flips a two-state item and stores it under its preference. */
    public static boolean flipPreference(CameraMainActivity activity, int position, String preference) {
        boolean on = flipItem(activity, position);
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean(preference, on).apply();
        return on;
    }

    /** HDR on stores and sets the camera's HDR scene, off its auto scene; a camera without one only says so. */
    public static void handleHdrClick(CameraMainActivity activity) {
        if (activity.moreItemKeys.get(0).equals("hdr_useless")) {
            activity.showHintText(activity.getString(R.string.hdr_unsupported), 18);
            return;
        }
        boolean on = flipItem(activity, 0);
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean(PreferenceKeys.getFirstUseHdrKey(), false)
                .putString("preference_scene", on ? "hdr" : "auto").apply();
        activity.cameraProxy.applyCameraSettings();
    }

    /** Mirroring of front-camera photos (read when a photo is saved). */
    public static void toggleMirror(CameraMainActivity activity) {
        flipPreference(activity, 1, PreferenceKeys.getFrontMirrorKey());
    }

    /** The grid item: the 3x3 grid over the preview, or none. */
    public static void stopCountdown(CameraMainActivity activity) {
        boolean on = flipItem(activity, 2);
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("preference_grid", on ? "preference_grid_3x3" : "preference_grid_none").apply();
        applySettings(activity);
        activity.cameraProxy.canvasView.invalidate();
    }

    /** Touch shot: a tap on the preview takes the picture instead of focusing. */
    public static void toggleTouch(CameraMainActivity activity) {
        flipItem(activity, 3);
    }

    /** Steps the self-timer through the settings' values: off, 3, 5, 10 seconds. */
    public static void toggleTimer(CameraMainActivity activity) {
        List<String> values = Arrays.asList(activity.getResources().getStringArray(R.array.timer_values));
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        String next = values.get((values.indexOf(prefs.getString("preference_timer", "0")) + 1) % values.size());
        prefs.edit().putString("preference_timer", next).apply();
        activity.moreItemKeys.set(4, "0".equals(next) ? "timer_off" : "timer_" + next);
        activity.beautyEngine.refresh();
    }

    public static void toggleSound(CameraMainActivity activity) {
        flipPreference(activity, 5, "preference_shutter_sound");
    }

    /** Vignette on the saved photo (the photo is then drawn as the preview shows it). */
    public static void toggleVignette(CameraMainActivity activity) {
        flipItem(activity, 6);
    }

    /** Tilt-shift blur: round, then linear, then off. */
    public static void toggleBlur(CameraMainActivity activity) {
        String next = activity.isMivaVanOn() ? "blur_line" : activity.isTiltLineShift() ? "blur_off" : "blur_round";
        activity.moreItemKeys.set(7, next);
        activity.beautyEngine.refresh();
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean(PreferenceKeys.getFirstOpenMivaVanKey(), false).apply();
        activity.cameraProxy.setCircleVisible(activity.isMivaVanOn());
        activity.cameraProxy.setLineVisible(activity.isTiltLineShift());
    }

    public static void toggleReduction(CameraMainActivity activity) {
        flipItem(activity, 8);
    }

    /** The level line drawn over the preview. */
    public static void toggleStraighten(CameraMainActivity activity) {
        flipPreference(activity, 10, "preference_straighten");
        activity.cameraProxy.canvasView.invalidate();
    }

    public static void toggleZoomLens(CameraMainActivity activity) {
        flipPreference(activity, 11, "preference_photo_zoom_lens");
        showZoomLens(activity);
    }

    /** Night scene: the camera takes the night ISO when the settings are applied. */
    public static void toggleNight(CameraMainActivity activity) {
        flipPreference(activity, 12, "preference_photo_night_scene");
        activity.cameraProxy.applyCameraSettings();
    }

    // exposure

    public static ImageView getExposureButton(CameraMainActivity activity) {
        return (ImageView) activity.findViewById(R.id.ib_exposure);
    }

    public static SeekBar getExposureSeekBar(CameraMainActivity activity) {
        return (SeekBar) activity.findViewById(R.id.sb_exposure);
    }

    /** Fits the exposure bar to the camera's compensation range and restores the stored step on it and the camera. */
    public static void showExposureBar(CameraMainActivity activity) {
        CameraManager camera = activity.cameraProxy.cameraWrapper;
        CameraManager.CameraCapabilities capabilities = camera.getCapabilities();
        if (capabilities == null) {
            return;
        }
        getExposureSeekBar(activity).setOnSeekBarChangeListener(null);
        getExposureSeekBar(activity).setMax(capabilities.maxExposure - capabilities.minExposure);
        String key = activity.cameraProxy.glRender.isFrontFacing() ? "front_camera_exposure" : "rear_camera_exposure";
        int progress = PreferenceManager.getDefaultSharedPreferences(activity).getInt(key, 0);
        new ZoomProgressRunnable(activity, progress).run();
        getExposureSeekBar(activity).setOnSeekBarChangeListener(new ExposureSeekBarListener(activity, camera, capabilities));
    }

    /** After the exposure is set, the bar hides again some time later (at once when delayed is false). */
    public static void applyExposureChange(CameraMainActivity activity, boolean delayed) {
        activity.messageHandler.removeCallbacks(activity.exposureHide);
        activity.messageHandler.postDelayed(activity.exposureHide, delayed ? 3000L : 0L);
    }

    public final Runnable exposureHide = () -> {
        getExposureSeekBar(this).setVisibility(View.GONE);
        getExposureButton(this).setSelected(false);
        getTimerButton(this).setVisibility(View.VISIBLE);
    };

    // camera switch

    /** Closes the open panels before the camera switches. */
    public static void prepareSwitch(CameraMainActivity activity) {
        hideSubPanels(activity);
        closeMorePanel(activity);
    }

    /** The focus state of the camera that is closed does not carry over. */
    public static void resetSwitchState(CameraMainActivity activity) {
        activity.cameraProxy.resetFocus();
    }

    /** Reopens the other camera (front or back) and gives it the stored flash mode. */
    public static void switchCamera(CameraMainActivity activity, int unused) {
        new app.camera.listener.CaptureRunnable(activity, unused).run();
        activity.coverCameraSwitch();
    }

    // ---- zoom bar

    public BubbleSeekBar zoomSeekBar;
    public final ZoomControl zoomControl = new ZoomControl();
    public final Object hideToken = new Object();

    /**
     * Fits the zoom bar to the open camera: one section a zoom index (0 to the camera's maximum),
     * valued as CameraFocusController.stepToZoom gives them; hidden when the camera has no zoom.
     */
    public static void setupZoomBar(CameraMainActivity activity) {
        if (activity.zoomSeekBar == null) {
            activity.zoomSeekBar = (BubbleSeekBar) activity.findViewById(R.id.sb_zoom);
            activity.zoomSeekBar.setOnTouchListener(new ZoomSeekBarTouchListener(activity));
            activity.findViewById(R.id.zoom_reset).setOnClickListener(new ZoomResetClickListener(activity));
        }
        CameraManager.CameraCapabilities caps = activity.cameraProxy.cameraWrapper.getCapabilities();
        boolean zoom = caps != null && caps.zoomSupported && activity.cameraProxy.stepToZoom(caps.maxZoom) > 0;
        ((View) activity.zoomSeekBar.getParent()).setVisibility(zoom ? View.VISIBLE : View.GONE);
        if (zoom) {
            activity.zoomSeekBar.setOnProgressChangedListener(new ZoomSeekBarProgressListener(activity, caps.maxZoom, 0));
            activity.zoomSeekBar.setRange(activity.cameraProxy.stepToZoom(0), activity.cameraProxy.stepToZoom(caps.maxZoom),
                    caps.maxZoom, new ZoomLabelFormatter(activity, caps.maxZoom, 0));
            activity.zoomSeekBar.setProgress(activity.cameraProxy.stepToZoom(activity.cameraProxy.cameraWrapper.zoomIndex));
        }
    }

    public static BubbleSeekBar getZoomSeekBar(CameraMainActivity activity) {
        return activity.zoomSeekBar;
    }

    /** The zoom bar's readout beside it. */
    public static MarqueeTextView getTitleText(CameraMainActivity activity) {
        return (MarqueeTextView) activity.findViewById(R.id.zoom_value);
    }

    /** A zoom value as the readouts show it: rounded to one decimal. */
    public static float scaleValue(CameraMainActivity activity, float value) {
        return Math.round(value * 10f) / 10f;
    }

    /** Shows the centre readout and hides it again 2 s after the last call. */
    public void scheduleHideTask(Runnable task) {
        this.messageHandler.removeCallbacksAndMessages(this.hideToken);
        getFlipBackImage(this).setVisibility(View.VISIBLE);
        this.messageHandler.postAtTime(task, this.hideToken, android.os.SystemClock.uptimeMillis() + 2000L);
    }

    public class HideTask implements Runnable {
        public HideTask(Object unused) {
        }

        @Override
        public void run() {
            getFlipBackImage(CameraMainActivity.this).setVisibility(View.INVISIBLE);
        }
    }

    public static ZoomControl getZoomControl(CameraMainActivity activity) {
        return activity.zoomControl;
    }

    /** Moves the zoom bar to a zoom index; the bar's listener zooms the camera. */
    public class ZoomControl {
        public void setZoomLevel(int level) {
            if (zoomSeekBar != null && BubbleSeekBar.getProgressListener(zoomSeekBar) != null) {
                zoomSeekBar.setProgress(cameraProxy.stepToZoom(level));
                BubbleSeekBar.getProgressListener(zoomSeekBar).onProgressChanged(zoomSeekBar, zoomSeekBar.getProgress(), zoomSeekBar.getProgressFloat());
            }
        }
    }

    // ---- filter panel: the filter button (getTimerButton) opens it through FiltersClickListener and closes it

    public void openFilterPanel() {
        new FiltersClickListener(this).onClick(getTimerButton(this));
        getTimerButton(this).setSelected(this.filterPanelShown);
    }

    public void closeFilterPanel() {
        closeFilterPanel(this);
    }

    /** While a video records, the filter button stops it instead. */
    public static boolean isMagicEnabled(CameraMainActivity activity) {
        return isVideoRecording(activity);
    }

    public static void stopVideoRecording(CameraMainActivity activity) {
        activity.cameraProxy.onShutterEnd();
    }

    public static void setFilterPanelOpen(CameraMainActivity activity, boolean open) {
        activity.filterPanelShown = open;
    }

    public static View getModeRecycler(CameraMainActivity activity) {
        return activity.findViewById(R.id.mode_menu_list);
    }

    public static View getCounter(CameraMainActivity activity) {
        return activity.findViewById(R.id.ll_video_time);
    }

    public static View getStickerListView(CameraMainActivity activity) {
        return activity.stickerLayout;
    }

    public static View getBottomRecycler(CameraMainActivity activity) {
        return activity.findViewById(R.id.effect_menu_list);
    }

    public static View getScrollContainer(CameraMainActivity activity) {
        return activity.beautyLayout;
    }

    public static View getSettingsButton(CameraMainActivity activity) {
        return activity.findViewById(R.id.camera_settings);
    }

    public static void updateFilterPanelLayout(CameraMainActivity activity) {
        activity.layoutHelper.updateLayout();
    }

    public static ImageView getFlashButtonView(CameraMainActivity activity) {
        return activity.flashButton;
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
    /** Hands the picked local effect to the renderer's effect slot. */
    public e.h.a.a.q.effect.GlEffectHelper effectHelper;

    /** Builds both effect lists, the effects button that shows them, and starts the camera's data loading. */
    public void setupEffectPanels() {
        this.effectPanel = findViewById(R.id.effect_panel);
        this.effectIcon = (ImageView) findViewById(R.id.effect_icon);
        this.effectList = (RecyclerView) findViewById(R.id.effect_list);
        this.effectList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.effectAdapter = new EffectAdapter(this, EffectRegistry.effects);
        this.effectAdapter.setOnEffectChangeListener(new CameraMainActivityCallback(this));
        this.effectHelper = new e.h.a.a.q.effect.GlEffectHelper(this, this.cameraProxy.glRender);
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
        this.summerAdapter.setOnEffectChangeListener(new SummerEffectSelectListener(this));
        this.summerList.setAdapter(this.summerAdapter);
        this.effectCancelButton = findViewById(R.id.effect_cancel);
        this.effectCancelButton.setOnClickListener(new PanelCloseListener(this));
        findViewById(R.id.camera_effects).setOnClickListener(view -> this.effectPanel.setVisibility(this.effectPanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        setupOnlineLists();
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
            activity.effectManager.refresh();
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

    /** The picked local effect goes on the renderer; null takes it off. */
    public static void setSelectedEffect(CameraMainActivity activity, EffectRegistry.EffectResource effect) {
        activity.selectedEffect = effect;
        activity.effectHelper.setEffect(effect == null ? null : new image.callback.GlEffectData());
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

    /**
     * Turns every effect off: the live filter goes back to none, no local or
     * downloaded effect stays picked, and the effect icon returns to its plain state.
     */
    public void resetEffects() {
        this.currentFilter = FilterType.NONE;
        this.cameraProxy.glRender.applyBasicFilter(FilterType.NONE);
        setSelectedEffect(this, null);
        this.appliedEffect = null;
        this.effectActive = false;
        this.effectIcon.setImageResource(R.drawable.ic_camera_effect);
        this.effectAdapter.clearSelection();
        this.frameAdapter.clearSelection();
        this.glassesAdapter.clearSelection();
        this.summerAdapter.clearSelection();
        this.stickerLoader.clearSelection();
        this.sceneAdapter.clearSelection();
        this.newAdapter.clearSelection();
    }

    // The effect listeners call these around a pick; nothing on this screen changes with them.

    public static void handleCountdown(CameraMainActivity activity) {
    }

    public static void triggerA(CameraMainActivity activity) {
    }

    public static void handleXAction(CameraMainActivity activity) {
    }

    public static void onEffectApplied(CameraMainActivity activity) {
    }

    public static void handlePreviewing(CameraMainActivity activity) {
    }

    // ---- online sticker and scene lists: the "50109_" stickers (StickerLoader) and the scenes (SceneAdapter)

    public RecyclerView onlineStickerList;
    public app.effect.download.StickerLoader stickerLoader;
    public RecyclerView sceneList;
    public app.effect.download.SceneAdapter sceneAdapter;

    /** The online sticker and scene lists, the effect panel's last rows. */
    public void setupOnlineLists() {
        this.onlineStickerList = (RecyclerView) findViewById(R.id.online_sticker_list);
        this.onlineStickerList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.stickerLoader = new app.effect.download.StickerLoader(this);
        this.stickerLoader.setOnEffectChangeListener(new app.camera.listener.StickerSelectListener(this));
        this.onlineStickerList.setAdapter(this.stickerLoader);
        this.sceneList = (RecyclerView) findViewById(R.id.scene_list);
        this.sceneList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.sceneAdapter = new app.effect.download.SceneAdapter(this);
        this.sceneAdapter.downloadedScenes = ResourceCache.usePrimaryServer ? ResourceCache.scenesCn : ResourceCache.scenesUs;
        this.sceneAdapter.setOnEffectChangeListener(new app.camera.listener.ScenesEffectListener(this));
        this.sceneList.setAdapter(this.sceneAdapter);
    }

    /** The tilt-shift overlay as the more-menu's blur entry sets it: round or linear. */
    public static void showTiltShift(CameraMainActivity activity) {
        activity.cameraProxy.setCircleVisible(activity.isMivaVanOn());
        activity.cameraProxy.setLineVisible(activity.isTiltLineShift());
    }

    public static void hideTiltShift(CameraMainActivity activity) {
        activity.cameraProxy.setCircleVisible(false);
        activity.cameraProxy.setLineVisible(false);
    }

    /** The scenes listener calls this when the scene is cleared: the click guard's last tap. */
    public static void resetLastClickTime(CameraMainActivity activity) {
        app.util.ClickGuard.lastTime = 0L;
    }

    // Members the camera listeners call (wave 3, camc1)

    public static boolean isPanelVisible(CameraMainActivity activity) {
        return activity.panelVisible;
    }

    // ---- camc2: members the camera listeners call

    /** The timer task that starts the preview (PreviewStartTimerTask); null while none is pending. */
    public java.util.TimerTask startTask;

    public static java.util.TimerTask getStartTask(CameraMainActivity activity) {
        return activity.startTask;
    }

    // ---- effui: the effect panel's "new" list (NewEffectsAdapter), sized and addressed by the catalogue's new table

    public RecyclerView newList;
    public app.effect.download.NewEffectsAdapter newAdapter;

    /** The "new" list, the effect panel's last row; its entries are named once InitDataTask has loaded the catalogue. */
    private void joinEffui() {
        this.newList = new RecyclerView(this);
        this.newList.setId(R.id.new_list);
        this.newList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.newAdapter = new app.effect.download.NewEffectsAdapter(this);
        this.newAdapter.downloadUrls = ResourceCache.usePrimaryServer ? ResourceCache.newCn : ResourceCache.newUs;
        this.newAdapter.previewUrls = ResourceCache.usePrimaryServer ? ResourceCache.newCnThumbnail : ResourceCache.newUsThumbnail;
        this.newAdapter.setOnEffectChangeListener(new app.camera.listener.WorldEffectSelectListener(this));
        this.newList.setAdapter(this.newAdapter);
        ((android.view.ViewGroup) this.effectPanel).addView(this.newList, android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (72 * getResources().getDisplayMetrics().density));
        nameNewEntries(this);
        Thread loading = this.initDataThread;
        new Thread(() -> {
            try {
                loading.join();
            } catch (InterruptedException e) {
                return;
            }
            runOnUiThread(() -> nameNewEntries(this));
        }).start();
    }

    /** Entry i of the new table is "new_(i+1)", as its JSON keys are: the name of its zip, its folder and its download state. */
    public static void nameNewEntries(CameraMainActivity activity) {
        if (activity.newAdapter.sceneNames.size() == ResourceCache.newCount) {
            return;
        }
        activity.newAdapter.sceneNames.clear();
        for (int i = 1; i <= ResourceCache.newCount; i++) {
            activity.newAdapter.sceneNames.add("new_" + i);
        }
        activity.newAdapter.notifyDataSetChanged();
    }

    // ---- touch: the zoom preset icons (PresetIconClickListener, ModeSwitchListener), the hold-to-compare
    // button (ShutterTouchListener) and the layout refresh when the screen's height changes (LayoutChangeListener)

    /** The renderer's filter while the compare button is held; the release puts it back. */
    public String heldFilterName;
    public FilterType heldFilterType;
    /** Set after the first layout pass; the screen height that pass laid the screen out for. */
    public boolean sceneReady;
    public int sceneHeight;

    private void joinTouch() {
        findViewById(R.id.zoom_preset_wide).setOnClickListener(new app.camera.listener.PresetIconClickListener(this));
        findViewById(R.id.zoom_preset_tele).setOnClickListener(new app.camera.listener.ModeSwitchListener(this));
        getGalleryButton(this).setOnTouchListener(new app.camera.listener.ShutterTouchListener(this));
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new app.camera.listener.LayoutChangeListener(this));
        this.topBar.post(() -> {
            setSceneIndex(this, app.util.DisplayHelper.getScreenHeight());
            this.sceneReady = true;
        });
    }

    /** The first zoom preset (the camera unzoomed). */
    public static ImageView getAvatarView(CameraMainActivity activity) {
        return (ImageView) activity.findViewById(R.id.zoom_preset_wide);
    }

    public static ImageView getCameraHolderView(CameraMainActivity activity) {
        return (ImageView) activity.findViewById(R.id.zoom_preset_tele);
    }

    public static ImageView getThirdIconView(CameraMainActivity activity) {
        return (ImageView) activity.findViewById(R.id.zoom_preset_third);
    }


    /** While the compare button is held the preview shows without its filter. */
    public static void applyDefaultEffect(CameraMainActivity activity) {
        GLRender render = activity.cameraProxy.glRender;
        activity.heldFilterName = render.filterName;
        activity.heldFilterType = render.filterType;
        render.applyBasicFilter(FilterType.NONE);
    }

    public static void restoreEffectState(CameraMainActivity activity) {
        activity.cameraProxy.glRender.applyFilter(activity.heldFilterName, activity.heldFilterType);
    }

    public static boolean isSceneReady(CameraMainActivity activity) {
        return activity.sceneReady;
    }

    /** The screen height the layout was last made for. */
    public static int getFlashMode(CameraMainActivity activity) {
        return activity.sceneHeight;
    }

    public static void setSceneIndex(CameraMainActivity activity, int height) {
        activity.sceneHeight = height;
    }

    // ---- launch: the steps after a camera switch (UiTask, started when the switch's flip ends)

    /** When the last guarded tap (ClickGuard: the switch button's) was made. */
    public static long getLastTapTime(CameraMainActivity activity) {
        return app.util.ClickGuard.lastTime;
    }

    public static boolean isBurstMode(CameraMainActivity activity) {
        return activity.isBurstMode();
    }

    // ---- pro: the pro controls beside the white balance (ISO, color, focus mode, scene); each
    // button opens its list of the open camera's values, a pick is stored and set on the camera

    public ImageView isoButton;
    public ImageView colorButton;
    public ImageView focusButton;
    public ImageView sceneButton;
    public RecyclerView isoList;
    public RecyclerView colorList;
    public RecyclerView focusList;
    public RecyclerView sceneModeList;
    public int burstState;

    private void joinPro() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        this.isoButton = (ImageView) findViewById(R.id.ib_iso);
        this.isoButton.setOnClickListener(new app.camera.listener.IsoClickListener(this, prefs));
        this.colorButton = (ImageView) findViewById(R.id.ib_color);
        this.colorButton.setOnClickListener(new app.camera.listener.ColorClickListener(this, prefs));
        this.focusButton = (ImageView) findViewById(R.id.ib_focus);
        this.focusButton.setOnClickListener(new app.camera.listener.FocusModeClickListener(this, prefs));
        this.sceneButton = (ImageView) findViewById(R.id.ib_scene);
        this.sceneButton.setOnClickListener(new app.camera.listener.SceneButtonClickListener(this, prefs));
        this.isoList = (RecyclerView) findViewById(R.id.rv_iso);
        this.colorList = (RecyclerView) findViewById(R.id.rv_color);
        this.focusList = (RecyclerView) findViewById(R.id.rv_focus);
        this.sceneModeList = (RecyclerView) findViewById(R.id.rv_scene);
        for (RecyclerView list : Arrays.asList(this.isoList, this.colorList, this.focusList, this.sceneModeList)) {
            list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        }
        // The names under the buttons start with the stored values.
        String color = prefs.getString("preference_color", "none");
        String focusMode = prefs.getString("preference_focus_mode", "focus_mode_auto");
        getModeNameText(this).setText(app.camera.listener.CommonUtils.toTitleCase(prefs.getString("preference_iso", "auto")));
        getEffectNameText(this).setText(app.camera.listener.CommonUtils.toTitleCase(color.equals("none") ? "standard" : color));
        getFocusNameText(this).setText(app.camera.listener.CommonUtils.toTitleCase(focusMode.substring(11)));
        getMarqueeTextView(this).setText(app.camera.listener.CommonUtils.toTitleCase(prefs.getString("preference_scene", "auto")));
        findViewById(R.id.iv_lens_2x).setOnClickListener(new app.camera.listener.PrimaryModeClickListener(this));
        findViewById(R.id.iv_lens_1x).setOnClickListener(new app.camera.listener.SecondaryModeClickListener(this));
        showZoomLens(this);
    }

    private static List<String> valuesOf(List<String> values) {
        return values != null ? values : new ArrayList<>();
    }

    // ISO: its button, name and list (bound to the camera's ISO values when the panel opens)

    public static ImageView getIsoButton(CameraMainActivity activity) {
        return activity.isoButton;
    }

    public static MarqueeTextView getModeNameText(CameraMainActivity activity) {
        return (MarqueeTextView) activity.findViewById(R.id.tv_iso);
    }

    public static RecyclerView getThumbnailList(CameraMainActivity activity) {
        e.h.a.a.q.whitebalance.CallbackHolder adapter = new e.h.a.a.q.whitebalance.CallbackHolder(activity, valuesOf(activity.cameraProxy.isoValues));
        adapter.setResultListener(new app.camera.listener.IsoEditorCallback(activity, PreferenceManager.getDefaultSharedPreferences(activity).edit()));
        activity.isoList.setAdapter(adapter);
        return activity.isoList;
    }

    /** Hides the ISO readout some time after the panel opened or a value was picked: the value readout, as WhiteBalanceTask hides it. */
    public class IsoTask extends WhiteBalanceTask {
        public IsoTask(Object unused) {
            super(unused);
        }
    }

    // color effect

    public static ImageView getBottomToolbar(CameraMainActivity activity) {
        return activity.colorButton;
    }

    public static ImageView getGridButton(CameraMainActivity activity) {
        return activity.colorButton;
    }

    public static MarqueeTextView getEffectNameText(CameraMainActivity activity) {
        return (MarqueeTextView) activity.findViewById(R.id.tv_color);
    }

    public static RecyclerView getFilterList2(CameraMainActivity activity) {
        e.h.a.a.q.whitebalance.ColorFilterHost adapter = new e.h.a.a.q.whitebalance.ColorFilterHost(activity, valuesOf(activity.cameraProxy.colorEffects));
        adapter.setEditorListener(new app.camera.listener.PrefEditorCallback(activity, PreferenceManager.getDefaultSharedPreferences(activity).edit()));
        activity.colorList.setAdapter(adapter);
        return activity.colorList;
    }

    /** Hides the color readout (HidePanelRunnable) some time after the panel opened or a value was picked. */
    public class ColorTask implements Runnable {
        public final CameraMainActivity this$0;

        public ColorTask(Object unused) {
            this.this$0 = CameraMainActivity.this;
        }

        @Override
        public void run() {
            this$0.runOnUiThread(new app.camera.listener.HidePanelRunnable(this));
        }
    }

    /** The handler the readout's hide timers run on. */
    public static Handler getHideTimer(CameraMainActivity activity) {
        return activity.messageHandler;
    }

    public static void setBurstState(CameraMainActivity activity, int state) {
        activity.burstState = state;
    }

    // focus mode: the centre readout (tv_pro_mode) shows the mode

    public static ImageView getFocusButton(CameraMainActivity activity) {
        return activity.focusButton;
    }

    public static ImageView getFocusIcon(CameraMainActivity activity) {
        return activity.focusButton;
    }

    public static MarqueeTextView getFocusNameText(CameraMainActivity activity) {
        return (MarqueeTextView) activity.findViewById(R.id.tv_focus);
    }

    public static TextView getFocusModeLabel(CameraMainActivity activity) {
        return getFlipBackImage(activity);
    }

    public static RecyclerView getSceneList(CameraMainActivity activity) {
        app.camera.listener.whitebalance.WhiteBalanceSelector adapter = new app.camera.listener.whitebalance.WhiteBalanceSelector(activity, valuesOf(activity.cameraProxy.focusModes));
        adapter.setCallback(new app.camera.listener.EditorCallback(activity, PreferenceManager.getDefaultSharedPreferences(activity).edit()));
        activity.focusList.setAdapter(adapter);
        return activity.focusList;
    }

    /** Hides the focus-mode readout (RemoveIndicatorRunnable) when the hide time comes. */
    public class DelayedUiTask implements Runnable {
        public final CameraMainActivity activity;

        public DelayedUiTask(Object unused) {
            this.activity = CameraMainActivity.this;
        }

        @Override
        public void run() {
            this.activity.runOnUiThread(new app.camera.listener.RemoveIndicatorRunnable(this));
        }
    }

    /** The token the centre readout's hide task is posted under. */
    public static Object getTimerTask(CameraMainActivity activity) {
        return activity.hideToken;
    }

    // scene mode: the centre readout shows the scene

    public static ImageView getRightPanel(CameraMainActivity activity) {
        return activity.sceneButton;
    }

    public static ImageView getRecordButton(CameraMainActivity activity) {
        return activity.sceneButton;
    }

    public static MarqueeTextView getMarqueeTextView(CameraMainActivity activity) {
        return (MarqueeTextView) activity.findViewById(R.id.tv_scene);
    }

    public static TextView getSceneText(CameraMainActivity activity) {
        return getFlipBackImage(activity);
    }

    public static RecyclerView getStickerList(CameraMainActivity activity) {
        e.h.a.a.q.whitebalance.ShaderHost adapter = new e.h.a.a.q.whitebalance.ShaderHost(activity, valuesOf(activity.cameraProxy.sceneModes));
        adapter.setEditorListener(new app.camera.listener.ScenePrefEditorCallback(activity, PreferenceManager.getDefaultSharedPreferences(activity).edit()));
        activity.sceneModeList.setAdapter(adapter);
        return activity.sceneModeList;
    }

    public void applySceneTask(Runnable task) {
        scheduleValueTextTimer(task);
    }

    /** Hides the scene readout some time after the panel opened or a scene was picked. */
    public class SceneTask implements Runnable {
        public SceneTask(Object unused) {
        }

        @Override
        public void run() {
            getSceneText(CameraMainActivity.this).setVisibility(View.INVISIBLE);
        }
    }

    public void closeScenePanel() {
        this.sceneButton.setSelected(false);
        this.sceneButton.setImageResource(R.drawable.pro_scene);
        this.sceneModeList.setVisibility(View.GONE);
    }

    // zoom lens (more-menu item 11): while it is on, two lens buttons zoom the camera to 1x (zoom 0) or 2x (zoom 15)

    public static void showZoomLens(CameraMainActivity activity) {
        boolean on = PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("preference_photo_zoom_lens", false);
        activity.findViewById(R.id.zoom_lens_layout).setVisibility(on ? View.VISIBLE : View.GONE);
    }

    public static ImageView getPreviewThumb(CameraMainActivity activity) {
        return (ImageView) activity.findViewById(R.id.iv_lens_1x);
    }

    public static ImageView getUdImage(CameraMainActivity activity) {
        return (ImageView) activity.findViewById(R.id.iv_lens_2x);
    }

    // ---- render: the camera switch runs the renderer's steps (CaptureRunnable: the last frame
    // covers the preview, ToggleFlagTask reopens the other camera, RenderTask fits the controls and
    // uncovers)

    public static GLRender getRenderer(CameraMainActivity activity) {
        return activity.cameraProxy.glRender;
    }

    /** The cover over the preview while the camera switches. */
    public static View getTopOverlay(CameraMainActivity activity) {
        return getCameraOverlayLayout(activity);
    }

    /** The cover shows the frame, stretched to the preview's ratio and dimmed to alpha (of 255). */
    public static void setBitmapWithRatio(CameraMainActivity activity, Bitmap bitmap, float alpha) {
        android.graphics.drawable.BitmapDrawable frame = new android.graphics.drawable.BitmapDrawable(activity.getResources(), bitmap);
        frame.setAlpha((int) alpha);
        getTopOverlay(activity).setBackground(frame);
    }
    // ---- collage: the screen's main message handler (UiMessageHandler). The camera switches
    // behind the cover: CameraMainInitTask grabs the renderer's last frame of the camera that
    // closes and shows the cover (ShowAlphaRunnable), message 2 blurs the frame into it and
    // PreviewUpdater applies the mode on the camera just opened (ModeSwitchRunnable). The video
    // modes' message 1 (theirs and ModeSwitchTask's) marks the collage useless and turns it off
    // (CollageModeRunnable), then fades the cover (CollageCoverFadeRunnable).

    public final UiMessageHandler uiMessageHandler = new UiMessageHandler(this, Looper.getMainLooper());
    /** The frame grabbed for the cover, and the last one through the filter. */
    public Bitmap cachedBitmap;
    public Bitmap lastBitmap;
    public boolean bitmapReady;
    /** The cover goes once the camera just opened shows the mode: as after the start (NavigationBarCheckRunnable), 250 ms for the rear camera, 750 ms for the front one. */
    public final Runnable coverHide = () -> getCameraOverlayLayout(this).setVisibility(View.GONE);
    public final Runnable coverSwitched = () -> getCameraOverlayLayout(this).postDelayed(this.coverHide, this.cameraProxy.glRender.frontCamera ? 750L : 250L);

    /** The renderer reads its drawn frame back for the cover before the camera closes; the switch then reopens the camera on this thread. */
    public void coverCameraSwitch() {
        getCameraHelper().post(0, new CameraMainInitTask(this), null);
        getCameraOverlayLayout(this).removeCallbacks(this.coverHide);
        this.uiMessageHandler.post(this.coverSwitched);
    }

    public static Handler getUiHandler2(CameraMainActivity activity) {
        return activity.uiMessageHandler;
    }

    /** PreviewUpdater runs on the main thread, after the message that blurred the frame. */
    public static Handler getPreviewHandler(CameraMainActivity activity) {
        return activity.uiMessageHandler;
    }

    public static Bitmap getPreviewBitmap(CameraMainActivity activity) {
        return activity.cachedBitmap;
    }

    public static void setCachedBitmap(CameraMainActivity activity, Bitmap bitmap) {
        activity.cachedBitmap = bitmap;
    }

    public static Bitmap getLastBitmap(CameraMainActivity activity) {
        return activity.lastBitmap;
    }

    public static void setLastBitmap(CameraMainActivity activity, Bitmap bitmap) {
        activity.lastBitmap = bitmap;
    }

    public static void setBitmapReady(CameraMainActivity activity, boolean ready) {
        activity.bitmapReady = ready;
    }

    public static boolean skipSquareStatus(CameraMainActivity activity) {
        return activity.skipSquareStatus;
    }

    /** The second mode indicator and the two ratio icons beside the indicator; this screen has none. */
    public static View getExtraIndicatorView(CameraMainActivity activity) {
        return null;
    }

    public static View getRatioIconView(CameraMainActivity activity) {
        return null;
    }

    public static View getSecondRatioIconView(CameraMainActivity activity) {
        return null;
    }

    public static View getSlideView(CameraMainActivity activity) {
        return null;
    }

    /** The sliding panel (getSlidePanel) is not on this screen; only whether it is out is kept (PreviewTouchHandler hides it). */
    public static boolean isPanelExpanded(CameraMainActivity activity) {
        return !activity.panelHidden;
    }

    public static void togglePanel(CameraMainActivity activity) {
        activity.panelHidden = !activity.panelHidden;
    }

    /** The collage bar, over the panels; its flag is collageShown. */
    public static boolean isOverlayVisible(CameraMainActivity activity) {
        return activity.collagePanel.getVisibility() == View.VISIBLE;
    }

    public static View getOverlayView(CameraMainActivity activity) {
        return activity.collagePanel;
    }

    public static void setOverlayVisible(CameraMainActivity activity, boolean visible) {
        activity.collageShown = visible;
    }

    /** The shutter of the state in use: recording, the video modes' shutter, else the photo shutter. */
    public static void resetShutter(CameraMainActivity activity) {
        if (isVideoRecording(activity)) {
            handleDb(activity);
        } else if (activity.videoUiShown) {
            callMb(activity);
        } else {
            restoreShutterButton(activity);
        }
    }

    // ---- touch2: the left overlay follows the preview's spread (ScrollOffsetListener), the bottom
    // layout is placed for the screen's ratio after the first layout pass (AdjustLayoutRunnable), and
    // the sleep timer's restart a touch on the screen makes (refreshActionTime, ScreenTouchListener)

    private void joinTouch2() {
        this.glRootView.setOnSpreadHeightListener(new app.camera.listener.ScrollOffsetListener(this));
        this.topBar.post(new app.camera.listener.AdjustLayoutRunnable(this));
    }

    /** The overlay on the preview's left edge; it moves left by the preview's spread. */
    public static View getLeftOverlay(CameraMainActivity activity) {
        return activity.findViewById(R.id.left_overlay);
    }

    /** The renderer, whose roundController flag is on while the round tilt-shift (blur circle) is shown. */
    public static GLRender getFocusController(CameraMainActivity activity) {
        return activity.cameraProxy.glRender;
    }

    /**
     * Restarts the sleep timer: the last action is now and, with sleep mode on, the sleep message
     * comes margin ms after the 85 s that SleepModeHandler waits for (5000 gives startSleepTimer's 90 s).
     */
    public static void refreshActionTime(CameraMainActivity activity, long margin) {
        activity.sleepHandler.removeMessages(273);
        activity.lastActionTime = System.currentTimeMillis();
        if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("preference_sleep_mode", false)) {
            activity.sleepHandler.sendEmptyMessageDelayed(273, 85000L + margin);
        }
    }
    // ---- pro2: the exposure button (ib_exposure) opens and closes the exposure bar as a pro panel
    // (ExposureClickListener); the other pro panels close it (closeExposurePanel)

    public boolean exposureScrolled;

    private void joinPro2() {
        getExposureButton(this).setOnClickListener(new app.camera.listener.ExposureClickListener(this));
    }

    /** The exposure button; selected while the exposure bar shows. */
    public static ImageView getDbPanel(CameraMainActivity activity) {
        return getExposureButton(activity);
    }

    public static ImageView getRatioButton(CameraMainActivity activity) {
        return getExposureButton(activity);
    }

    /** The exposure bar, fitted to the open camera's range at the stored exposure. */
    public static SeekBar getIntensitySeekBar(CameraMainActivity activity) {
        showExposureBar(activity);
        return getExposureSeekBar(activity);
    }

    /** The row of the exposure button and bar. */
    public static View getGridLayout(CameraMainActivity activity) {
        return (View) getExposureSeekBar(activity).getParent();
    }

    /** The camera's exposure compensation in EV (its index times the camera's step). */
    public static float getExposureValue(CameraMainActivity activity) {
        CameraManager camera = activity.cameraProxy.cameraWrapper;
        CameraManager.CameraCapabilities capabilities = camera.getCapabilities();
        return capabilities != null ? camera.getExposureCompensation2() * capabilities.exposureStep : 0f;
    }

    public static boolean isExposureScrolled(CameraMainActivity activity) {
        return activity.exposureScrolled;
    }

    public static void setExposureScrolled(CameraMainActivity activity, boolean scrolled) {
        activity.exposureScrolled = scrolled;
    }

    /** Hides the exposure readout some time after the panel opened: the value readout, as WhiteBalanceTask hides it. */
    public class ExposureTask extends WhiteBalanceTask {
        public ExposureTask(Object unused) {
            super(unused);
        }
    }

    // The food mode's white balance button (FoodClickListener) and the front camera's flash button
    // (FrontFlashClickListener) act only outside the pro mode (isBottomBarVisible false), which this
    // screen, whose pro controls always show, never leaves; nothing registers them.

    /** Back to the neutral colour temperature (the temperature bar's middle). */
    public void resetColorTemperature() {
        getGlRender(this).colorFilter.temperature = 0f;
    }

    public String frontFlashState;

    /** The front flash: off, on, or the screen lit as a flash ("front_led_on"), as stored. */
    public static String getFrontFlashState(CameraMainActivity activity) {
        if (activity.frontFlashState == null) {
            activity.frontFlashState = PreferenceManager.getDefaultSharedPreferences(activity).getString("preference_front_flash", "front_flash_off");
        }
        return activity.frontFlashState;
    }

    public static void setFrontFlashMode(CameraMainActivity activity, String state) {
        activity.frontFlashState = state;
    }

    public static ImageView getSettingsButton2(CameraMainActivity activity) {
        return activity.flashButton;
    }

    /** The screen as the front camera's flash: the window at full brightness. */
    public static void enableFrontLed(CameraMainActivity activity) {
        android.view.WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.screenBrightness = android.view.WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;
        activity.getWindow().setAttributes(params);
    }

    public static void disableFrontLed(CameraMainActivity activity) {
        android.view.WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.screenBrightness = android.view.WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        activity.getWindow().setAttributes(params);
    }

    // ---- timers: the tips and the recording ring. The tips (the mode switch's ratio, showHint and
    // showStatus, and the recording's timeout, applyLookup) show on the centre readout
    // (getFlipBackImage), and a timer task of each (RatioUpdateTask, ScreenRefreshTask,
    // PreviewRefreshTask) has its hide step (HideTipTask, HideIndicatorTask, HideViewTask) hide the
    // readout again. While a clip records, ShutterAnimationRunnable pulses the round view
    // UMLiveChatMicrophone (recording starts in handleDb; its ends pass refreshMask or handleCb).

    /** How long a tip stays, in ms. */
    public static final long TIP_DURATION = 2000L;
    /** The timer that hides the tip; null until a tip shows. */
    public java.util.Timer tipTimer;
    /** The recording ring's pulse, built at the first recording. */
    public android.animation.ValueAnimator progressAnimator;

    /** The timer tasks run on the timer's thread when a tip's time is up, so each hands its hiding to the UI thread. */
    public static class RatioUpdateTask extends java.util.TimerTask {
        public final CameraMainActivity activity;

        public RatioUpdateTask(CameraMainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            activity.runOnUiThread(new app.camera.listener.HideTipTask(this));
        }
    }

    public static class ScreenRefreshTask extends java.util.TimerTask {
        public final CameraMainActivity activity;

        public ScreenRefreshTask(CameraMainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            activity.runOnUiThread(new app.camera.listener.HideIndicatorTask(this));
        }
    }

    public static class PreviewRefreshTask extends java.util.TimerTask {
        public final CameraMainActivity activity;

        public PreviewRefreshTask(CameraMainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            activity.runOnUiThread(new app.camera.listener.HideViewTask(this));
        }
    }

    /** Shows a tip on the centre readout until the task hides it; a new tip stops the timer of the one before. */
    public static void showTip(CameraMainActivity activity, String text, java.util.TimerTask task) {
        getFlipBackImage(activity).setText(text);
        getFlipBackImage(activity).setVisibility(View.VISIBLE);
        if (activity.tipTimer != null) {
            activity.tipTimer.cancel();
        }
        activity.tipTimer = new java.util.Timer();
        activity.burstState = 1;
        activity.tipTimer.schedule(task, TIP_DURATION);
    }

    public static android.animation.ValueAnimator getProgressAnimator(CameraMainActivity activity) {
        return activity.progressAnimator;
    }

    public static void setZoomAnimator(CameraMainActivity activity, android.animation.ValueAnimator animator) {
        activity.progressAnimator = animator;
    }

    // ---- w3a: the round thumbnail's blink (UiPostTimerTask), the cover's hide handler
    // (CameraMainHandler) and the focus-mode tip's timer task (ShutterUpdateTask). Built; nothing on
    // this screen schedules, sends or creates them (see README).

    /** The round thumbnail's blink (UiPostTimerTask) while it is scheduled; null when none is. */
    public java.util.TimerTask blinkTask;

    public static java.util.TimerTask getBlinkTask(CameraMainActivity activity) {
        return activity.blinkTask;
    }

    /** The runnable that CameraMainHandler posts to the cover's handler on message 0: the cover goes. */
    public static Runnable getHideRunnable(CameraMainActivity activity) {
        return activity.coverHide;
    }

    /** A tip's timer task, as RatioUpdateTask: its hide step (HideIndicatorRunnable) hides the focus-mode label. */
    public static class ShutterUpdateTask extends java.util.TimerTask {
        public final CameraMainActivity activity;

        public ShutterUpdateTask(CameraMainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            activity.runOnUiThread(new app.camera.listener.HideIndicatorRunnable(this));
        }
    }

    // ---- w3b: the swipe twin of the collage step, and the more-menu toggle's parts. After a fast
    // swipe the indicator is still scrolling when message 1 comes, so UiMessageHandler posts no
    // CollageModeRunnable; its invalidate redraws the indicator, whose scroller, settled, calls
    // its listener (CollageFinishListener) once per drag.

    private void joinW3b() {
        this.indicatorView.getIndicatorScroller().setOnScrollerViewStausChange(new app.camera.listener.CollageFinishListener(this));
    }

    /** The camera switch button (ToggleMoreClickListener hides it while the more panel slides in). */
    public static View getSwitchCameraButton(CameraMainActivity activity) {
        return activity.findViewById(R.id.switch_camera);
    }

    public static void hideTopBar(CameraMainActivity activity) {
        activity.topBar.setVisibility(View.GONE);
    }

    /** The stickers on the preview go (ToolbarClickListener, the stickers' twin of the effects' PanelCloseListener). */
    public void resetStickers() {
        getStickerView(this).clear();
    }
}
