/*
 * Drives the camera preview's focus, capture and overlay controls. The constructor builds the GL
 * preview, the overlay views and a CameraManager, then wires listeners that call back into this
 * object. applyCameraSettings needs cameraWrapper.camera to be open: it reads preferences, writes
 * scene, color, white balance and focus settings, and caches the capability lists that the focus
 * methods check later. A touch goes from onTouchFocus through startTouchFocus into camera
 * autofocus, sharing state through focusState, focusIndex and a Handler-posted reset task. Zoom
 * ratios, face data and the round and line overlay toggles are exposed to other UI code.
 */
package app.photo.save;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import base.util.ScreenUtils;

import com.camera.function.main.glessential.GLRender;
import com.camera.function.main.glessential.GLRootView;
import com.camera.function.main.ui.CameraApplication;
import com.camera.function.main.ui.CameraMainActivity;
import com.camera.function.main.ui.CanvasView;
import com.camera.function.main.ui.module.CollageMaskView;
import com.camera.function.main.ui.module.LineView;
import com.camera.function.main.ui.module.RoundView;
import com.umeng.analytics.MobclickAgent;

import app.camera.control.CameraManager;
import app.camera.control.FaceDetectionBridge;
import app.camera.listener.FocusRingRenderer;
import app.model.FloatPair;
import app.util.DisplayHelper;
import app.util.RoundViewController;
import app.util.SliderTouchController;

import java.util.ArrayList;
import java.util.List;

public class CameraFocusController {
    public CameraMainActivity activity;
    public GLRootView glView;
    public CameraManager cameraWrapper;
    public ScaleGestureDetector scaleDetector;
    public GLRender glRender;
    public List<String> supportedFocusModes;
    public List<String> focusModes;
    public List<Camera.Size> previewSizes;
    public List<String> whiteBalanceModes;
    public List<String> colorEffects;
    public List<String> isoValues;
    public List<String> sceneModes;
    /**
     * globalMatrix maps camera focus-area coordinates to view pixels (see updateDisplayMatrix),
     * and localMatrix holds its inverse for mapping touches.
     */
    public Matrix localMatrix = new Matrix();
    public Matrix globalMatrix = new Matrix();
    public ZoomCallback zoomCallback;
    public TouchCallback touchCallback;
    public FocusCallback focusCallback;
    public GestureCallback gestureCallback;
    public StateCallback stateCallback;
    public CanvasView canvasView;
    public FrameLayout container;
    /**
     * Focus ring drawn over the preview; resetFocus and applyCameraSettings clear its focusing
     * flag and start time.
     */
    public FocusRingRenderer overlay;
    public boolean zoomSupported;
    public int previewWidth;
    public int previewHeight;
    /**
     * Zoom amount per step, taken from the capabilities; stepToZoom multiplies by it.
     */
    public float zoomStep;
    public boolean faceDetectionSupported;
    public boolean faceDetectionEnabled;
    /**
     * Static, so face data is shared by every controller instance; ParameterListener replaces it
     * with a copy and applyCameraSettings sets it back to null.
     */
    public static CameraManager.FaceInfo[] faces;
    public boolean touchFocusSet;
    public int touchX;
    public int touchY;
    /**
     * 3 is the idle state set by resetFocus, cancelTouchFocus and a completed setFocusState;
     * startTouchFocus sets 0 when it starts autofocus, 1 is the focusing state checked by
     * isFocusing, and setFocusState(false, false) sets 2.
     */
    public int focusState = 3;
    public boolean focusLocked;
    /**
     * Index into focusModes, or -1 for none; updateFocusIndex acts only when the new index differs
     * from this one.
     */
    public int focusIndex = -1;
    /**
     * -1 while no focus cycle is being timed; otherwise the millisecond time at which the focus
     * state last became 1 or 2.
     */
    public long focusStartTime = -1L;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs this controller,
     * so focusResetTask runs on that thread.
     */
    public final Handler handler = new Handler();
    /**
     * The reset task currently posted on handler, or null; cancelPendingReset removes it.
     */
    public Runnable focusResetTask;
    public boolean ready = true;
    /**
     * Volatile, so writes from other threads are seen here; updateFocus2 does nothing while this
     * is 2.
     */
    public volatile int focusLockState = 0;
    public CollageMaskView collageMask;
    public float pinchBase;
    public float downX;
    public float pinchScale;
    /**
     * Stamped when startTouchFocus begins an autofocus call; -1 until then.
     */
    public long shutterTime = -1L;
    /**
     * Set by onShutterStart; getElapsedTime measures from it.
     */
    public long startTime;
    public boolean zoomRatiosSupported;
    public List<Integer> zoomRatios;
    public SliderTouchController lineController;
    public boolean meteringEnabled;
    public boolean autoExposureLockSupported;
    public boolean autoExposureLocked;
    /**
     * When true, resetFocus and resumeContinuousFocus clear it and tell the overlay that focus is
     * no longer moving.
     */
    public boolean resetPending;
    public RoundViewController roundController;

    /**
     * Views are added in stacking order: the hidden CanvasView first, the collage mask above it,
     * then the round and line overlays on top.
     */
    public CameraFocusController(CameraMainActivity main, GLRootView glroot) {
        long start = System.currentTimeMillis();
        this.glView = glroot;
        this.activity = main;
        this.canvasView = new CanvasView(main.getApplicationContext(), this);
        // 4 is View.INVISIBLE, so the canvas keeps its layout space but is not drawn until it is
        // shown.
        this.canvasView.setVisibility(4);
        this.container = (FrameLayout)main.findViewById(2131297179);
        this.overlay = new FocusRingRenderer(main);
        this.container.addView(this.canvasView);
        this.collageMask = new CollageMaskView(main);
        this.container.addView(this.collageMask);
        // GLSurfaceView needs the client version set before setRenderer, so this call has to stay
        // ahead of the renderer setup below.
        if (this.glView != null) this.glView.setEGLContextClientVersion(2);
        this.cameraWrapper = new CameraManager(this.activity);
        // These bridges pass CameraManager size and preview events back into this controller.
        this.cameraWrapper.sizeListener = new CameraViewBridge(this);
        this.cameraWrapper.previewListener = new SurfaceListenerBridge(this);
        this.scaleDetector = new ScaleGestureDetector(this.activity, new ZoomScaleListener(this));
        this.glRender = new GLRender(this.activity, this.cameraWrapper);
        if (this.glView != null) {
            this.glView.setRenderer(this.glRender);
            // Render mode 0 draws a frame only when a render is requested, not continuously.
            this.glView.setRenderMode(0);
            this.glView.setClickable(false);
            this.glView.setPreserveEGLContextOnPause(true);
            // The touch, click and long-click listeners each receive this controller, so gesture
            // handling reaches the focus and zoom methods here.
            this.glView.setOnTouchListener(new CameraTouchListener(this));
            this.glView.setOnClickListener(new PanelClickListener(this));
            this.glView.setOnLongClickListener(new PanelLongClickListener(this));
        }

        try {
            this.cameraWrapper.glRender = this.glRender;
        } catch (Exception ignored) {
        }

        // Overlay setup is wrapped so that an Exception or OutOfMemoryError leaves roundController
        // or lineController null without stopping construction; setCircleVisible and
        // setLineVisible catch the exceptions that follow from a null controller.
        try {
            int screenWidth = ScreenUtils.getScreenWidth();
            int screenHeight = ScreenUtils.getScreenHeight();
            FrameLayout.LayoutParams roundParams = new FrameLayout.LayoutParams(screenWidth, screenHeight);
            // 17 is Gravity.CENTER; each overlay covers the full screen and starts as GONE (8).
            roundParams.gravity = 17;
            RoundView roundView = new RoundView(this.activity, screenWidth, screenHeight);
            roundView.setVisibility(8);
            roundView.setLayoutParams(roundParams);
            this.container.addView(roundView);
            this.roundController = new RoundViewController(this.activity);
            this.roundController.attach(roundView);
            FrameLayout.LayoutParams lineParams = new FrameLayout.LayoutParams(screenWidth, screenHeight);
            lineParams.gravity = 17;
            LineView lineViewToAdd = new LineView(this.activity, screenWidth, screenHeight);
            lineViewToAdd.setVisibility(8);
            lineViewToAdd.setLayoutParams(lineParams);
            this.container.addView(lineViewToAdd);
            this.lineController = new SliderTouchController(this.activity);
            this.lineController.bindLineView(lineViewToAdd);
        } catch (Exception | OutOfMemoryError e) {
        }
    }

    public static FocusRingRenderer getOverlay(CameraFocusController controller) {
        return controller.overlay;
    }

    /**
     * Returns the shared static array itself, not a copy; it is null until faces are reported or
     * after applyCameraSettings clears it.
     */
    public CameraManager.FaceInfo[] getFaces() {
        return faces;
    }

    public SliderTouchController getLineController() {
        return this.lineController;
    }

    public RoundViewController getRoundController() {
        return this.roundController;
    }

    /**
     * Before onShutterStart has run, startTime is 0, so this returns the raw clock value.
     */
    public long getElapsedTime() {
        return System.currentTimeMillis() - this.startTime;
    }

    /**
     * Returns zoom as a multiplier from ratios stored in hundredths: with zoomRatios [100, 150,
     * 200] and zoomValue 1 it returns 1.5. An index past the end falls back to the last ratio, so
     * zoomValue 5 gives 2.0. With no ratios or no camera manager it returns 1.0.
     */
    public float getZoomRatio() {
        if (this.zoomRatios == null) {
            return 1.0F;
        } else {
            int currentZoom = 100;
            if (this.cameraWrapper != null) {
                int index = this.cameraWrapper.zoomValue;
                if (this.zoomRatios.size() > index) {
                    currentZoom = this.zoomRatios.get(index);
                } else {
                    currentZoom = this.zoomRatios.get(this.zoomRatios.size() - 1);
                }

                return (float) currentZoom / 100.0F;
            } else {
                return 1.0F;
            }
        }
    }

    public boolean isReady() {
        return this.ready;
    }

    /**
     * True only in state 1, which startTouchFocus sets when a touch area was accepted outside
     * autofocus mode, and which setFocusState(true, false) also sets.
     */
    public boolean isFocusing() {
        return this.focusState == 1;
    }

    /**
     * The queued reset is cancelled before the state is cleared, so a pending ContinuousFocusTask
     * cannot fire after the reset; a pending focus-moved signal to the overlay is also ended.
     */
    public void resetFocus() {
        cancelPendingReset();
        this.focusStartTime = -1L;
        this.focusState = 3;
        if (this.resetPending) {
            this.resetPending = false;
            this.overlay.onFocusMoved(false);
        }
        overlay.focusing = false;
        overlay.focusStartTime = 0L;
    }

    /**
     * Nulling the field after removing it makes repeated calls do nothing.
     */
    public void cancelPendingReset() {
        if (this.focusResetTask != null) {
            this.handler.removeCallbacks(this.focusResetTask);
            this.focusResetTask = null;
        }
    }

    /** Whether the open camera has the flash mode ("flash_off", "flash_auto", ...). */
    public boolean convertFocusModeToValue(String flashMode) {
        try {
            // Any RuntimeException, including one raised when the camera is missing or released,
            // makes this return false instead of propagating.
            List<String> supported = this.cameraWrapper.convertFlashModes(this.cameraWrapper.camera.getParameters().getSupportedFlashModes());
            return supported != null && supported.contains(flashMode);
        } catch (RuntimeException e) {
            return false;
        }
    }

    public boolean isZoomSupported() {
        return this.zoomSupported;
    }

    /**
     * Settings are written in a fixed order: scene, capabilities, color, white balance, ISO,
     * focus, then faces. Parameters are fetched again before each later setting, so every write
     * starts from what the camera last accepted.
     */
    public void applyCameraSettings() {
        String scene_mode = "auto";
        String color_effect = "none";
        String white_balance = "auto";
        String iso_key = "auto";
        // Cleared first, so it stays false when getCapabilities returns null.
        if (this.zoomRatiosSupported) {
            this.zoomRatiosSupported = false;
        }

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.activity);
        // With the bottom bar shown, the user's saved values are used. Otherwise, when the
        // night-scene preference is on, every value stays at its default except ISO. In all other
        // cases all four keep their defaults.
        if (this.activity.isBottomBarVisible()) {
            scene_mode = sharedPreferences.getString("preference_scene", "auto");
            white_balance = sharedPreferences.getString("preference_white_balance", "auto");
            color_effect = sharedPreferences.getString("preference_color", "none");
            iso_key = sharedPreferences.getString("preference_iso", "auto");
        } else if (PreferenceManager.getDefaultSharedPreferences(this.activity).getBoolean("preference_photo_night_scene", false)) {
            scene_mode = "auto";
            color_effect = "none";
            white_balance = "auto";
            iso_key = PreferenceManager.getDefaultSharedPreferences(this.activity).getString("preference_photo_night_scene_iso_value", "auto");
        }

        Camera.Parameters parameters = this.cameraWrapper.camera.getParameters();
        // chooseValue picks scene_mode if it is supported, or else the "auto" fallback, and also
        // returns the supported list; the mode is written only when the camera reports a current
        // value that differs.
        CameraManager.StringChoice s = this.cameraWrapper.chooseValue(parameters.getSupportedSceneModes(), scene_mode, "auto");
        if (s != null) {
            String current_value = parameters.getSceneMode();
            if (current_value != null && !current_value.equals(s.selected)) {
                parameters.setSceneMode(s.selected);
                this.cameraWrapper.camera.setParameters(parameters);
            }
        }

        if (s != null) {
            this.sceneModes = s.values;
        }

        CameraManager.CameraCapabilities caps = this.cameraWrapper.getCapabilities();
        if (caps != null) {
            this.zoomRatiosSupported = caps.zoomSupported;
            if (this.zoomRatiosSupported) {
                int maxZoom = caps.maxZoom;
                this.zoomRatios = caps.zoomRatios;
            }

            // Caches the lists and limits that the focus, zoom and preview-size checks elsewhere
            // in this class rely on.
            this.supportedFocusModes = caps.supportedFocusModes;
            this.focusModes = caps.focusModes;
            this.previewSizes = caps.previewSizes;
            this.zoomSupported = caps.zoomSupported;
            this.faceDetectionSupported = caps.faceDetection;
            this.previewWidth = caps.previewWidth;
            this.previewHeight = caps.previewHeight;
            this.zoomStep = caps.zoomStep;
            boolean videoStabilizationSupported = caps.videoStabilizationSupported;
            int maxNumFocusAreas = caps.maxFocusAreas;
            int maxNumMeteringAreas = caps.maxMeteringAreas;
            this.autoExposureLockSupported = caps.autoExposureLock;
        }

        parameters = this.cameraWrapper.camera.getParameters();
        s = this.cameraWrapper.chooseValue(parameters.getSupportedColorEffects(), color_effect, "none");
        if (s != null) {
            String current_value = parameters.getColorEffect();
            // Unlike the scene mode, the color effect is also written when the camera reports no
            // current value.
            if (current_value == null || !current_value.equals(s.selected)) {
                parameters.setColorEffect(s.selected);
                this.cameraWrapper.camera.setParameters(parameters);
            }
        }

        if (s != null) {
            this.colorEffects = s.values;
        }

        parameters = this.cameraWrapper.camera.getParameters();
        List<String> supported_values = parameters.getSupportedWhiteBalance();
        // Every "manual" entry is removed, so it can never be chosen even if the preference holds
        // it.
        if (supported_values != null)
            while (supported_values.contains("manual"))
                supported_values.remove("manual");

        s = this.cameraWrapper.chooseValue(supported_values, white_balance, "auto");
        if (s != null && !parameters.getWhiteBalance().equals(s.selected)) {
            parameters.setWhiteBalance(s.selected);
            this.cameraWrapper.camera.setParameters(parameters);
        }

        if (s != null) {
            this.whiteBalanceModes = s.values;
        }

        // ISO selection is left to CameraManager; only the list of values is kept here.
        s = this.cameraWrapper.chooseIso(iso_key);
        if (s != null) {
            this.isoValues = s.values;
            s.selected.equals("auto");
        }

        // Resetting to -1 makes updateFocusIndex treat the chosen mode as new, because it skips
        // any index equal to focusIndex; without this, reapplying index 0 would never reach the
        // camera.
        this.focusIndex = -1;
        this.overlay.focusing = false;
        this.overlay.focusStartTime = 0L;
        // With one focus mode or none, focusModes is set to null, so hasFocusMode,
        // updateFocusByValue and getCurrentFocusValue all report none.
        if (this.focusModes != null && this.focusModes.size() > 1) {
            new StringBuilder().append("focus values: ").append(this.focusModes).toString();
            // The saved focus preference applies only on the back camera with the bottom bar
            // shown, and an unsupported saved value falls back to the first mode. Otherwise
            // continuous-picture focus is requested, or continuous-video in video mode. The final
            // false keeps these calls from starting a touch-focus cycle.
            if (this.activity.isBottomBarVisible() && !this.glRender.isFrontCamera) {
                String focus_value = sharedPreferences.getString("preference_focus_mode", "focus_mode_auto");
                if (!this.updateFocusByValue(focus_value, true, true, false)) {
                    this.updateFocusIndex(0, true, true, false);
                }
            } else {
                String value = "focus_mode_continuous_picture";
                if (this.activity.isVideoMode()) {
                    value = "focus_mode_continuous_video";
                }

                this.updateFocusByValue(value, true, true, false);
            }
        } else {
            this.focusModes = null;
        }

        // Earlier face results are dropped, so the session starts with none.
        faces = null;
        if (this.faceDetectionSupported) {
            this.faceDetectionEnabled = sharedPreferences.getBoolean("preference_face_detection", false);
        } else {
            this.faceDetectionEnabled = false;
        }

        new StringBuilder().append("supports_face_detection?: ").append(this.faceDetectionSupported).toString();
        new StringBuilder("using_face_detection?: ").append(this.faceDetectionEnabled).toString();
        // The bridge routes detected faces to ParameterListener, which copies them into the static
        // faces field.
        if (this.faceDetectionEnabled) {
            this.cameraWrapper.camera.setFaceDetectionListener(new FaceDetectionBridge(this.cameraWrapper, new ParameterListener()));
        }
    }

    /**
     * Stamps startTime for getElapsedTime, starts GL recording and broadcasts "stop_sleep_timer";
     * the analytics event name depends on CameraApplication.isFirstLaunch. onShutterEnd stops
     * recording and broadcasts "start_sleep_timer".
     */
    public void onShutterStart() {
        this.startTime = System.currentTimeMillis();
        if (this.glRender != null) {
            this.glRender.startRecording();
        }

        CameraApplication.instance.sendBroadcast(new Intent("stop_sleep_timer"));
        if (!CameraApplication.isFirstLaunch) {
            MobclickAgent.onEvent(CameraApplication.instance, "main_click_videoshutter");
        } else {
            MobclickAgent.onEvent(CameraApplication.instance, "main_longclick_shutter");
        }
    }

    public void onShutterEnd() {
        if (this.glRender != null) {
            this.glRender.stopRecording();
        }

        CameraApplication.instance.sendBroadcast(new Intent("start_sleep_timer"));
    }

    /**
     * Does nothing unless AE lock is supported. The flag is flipped, running autofocus is
     * cancelled and focus is marked complete (state 3, which in auto mode also queues the 3000 ms
     * reset) before the lock is written. A missing camera skips the write, and any exception is
     * printed rather than thrown.
     */
    public void toggleAutoExposureLock() {
        if (this.cameraWrapper == null) {
            return;
        }

        try {
            if (this.autoExposureLockSupported) {
                this.autoExposureLocked = !this.autoExposureLocked;
                this.cameraWrapper.cancelAutoFocus();
                this.setFocusState(false, true);
                CameraManager manager = this.cameraWrapper;
                boolean locked = this.autoExposureLocked;
                Camera camera = manager.camera;
                if (camera != null) {
                    Camera.Parameters parameters = camera.getParameters();
                    parameters.setAutoExposureLock(locked);
                    manager.camera.setParameters(parameters);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Checks the camera's full supported list, whereas hasFocusMode checks focusModes, the list
     * this controller switches between; each returns false when its list is null.
     */
    public boolean isFocusModeSupported(String focus_value) {
        new StringBuilder().append("supportedFocusValue(): ").append(focus_value).toString();
        int new_focus_index = -1;
        if (this.supportedFocusModes != null) {
            new_focus_index = this.supportedFocusModes.indexOf(focus_value);
            new StringBuilder().append("new_focus_index: ").append(new_focus_index).toString();
        }

        return new_focus_index != -1;
    }

    public final boolean hasFocusMode(String focus_value) {
        new StringBuilder().append("supportedFocusValue(): ").append(focus_value).toString();
        int new_focus_index = -1;
        if (this.focusModes != null) {
            new_focus_index = this.focusModes.indexOf(focus_value);
            new StringBuilder().append("new_focus_index: ").append(new_focus_index).toString();
        }

        return new_focus_index != -1;
    }

    /**
     * Any queued reset is cancelled first. A continuous mode is switched to "focus_mode_auto" when
     * that mode is available, and focusLocked is set; updateFocusIndex clears it again. In
     * autofocus mode the state becomes 0 and a fresh autoFocus call, reported to
     * AutoFocusListener, replaces any running one. Otherwise, if onTouchFocus had its area
     * accepted, the state goes straight to 1 with a start time. If neither applies, focusState is
     * left unchanged.
     */
    public final void startTouchFocus() {
        if (this.cameraWrapper == null) {
            return;
        }

        this.cancelPendingReset();
        if (this.cameraWrapper.isContinuousFocus() && this.hasFocusMode("focus_mode_auto")) {
            this.cameraWrapper.setFocusMode("focus_mode_auto");
            this.focusLocked = true;
        }

        if (this.cameraWrapper.isAutoFocus()) {
            this.focusState = 0;
            this.focusStartTime = -1L;
            this.shutterTime = System.currentTimeMillis();
            this.cameraWrapper.cancelAutoFocus();
            AutoFocusListener af_listener = new AutoFocusListener(this);
            this.cameraWrapper.autoFocus(af_listener);
        } else if (this.touchFocusSet) {
            this.focusState = 1;
            this.focusStartTime = System.currentTimeMillis();
        }

    }

    /**
     * complete=true returns to idle state 3 without touching focusStartTime; otherwise the state
     * becomes 1 when focusing or 2 when not, stamped with the current time. With face detection
     * on, an incomplete state also cancels the camera's running autofocus.
     */
    public void setFocusState(boolean focusing, boolean complete) {
        if (complete) {
            this.focusState = 3;
        } else {
            this.focusState = focusing ? 1 : 2;
            this.focusStartTime = System.currentTimeMillis();
        }

        // In auto mode a ContinuousFocusTask is queued for 3000 ms. Any previously queued
        // focusResetTask is cancelled first.
        if (this.getCurrentFocusValue() != null && this.cameraWrapper.getFocusModeName().equals("focus_mode_auto")) {
            this.cancelPendingReset();
            ContinuousFocusTask task = new ContinuousFocusTask(this);
            this.focusResetTask = task;
            this.handler.postDelayed(this.focusResetTask, 3000L);
        }

        if (this.faceDetectionEnabled && !complete) {
            if (this.cameraWrapper != null) {
                this.cameraWrapper.cancelAutoFocus();
            }
        }
    }

    /**
     * Drops the custom focus area in CameraManager and clears touchFocusSet, so a later
     * startTouchFocus outside autofocus mode will not enter state 1.
     */
    public void cancelTouchFocus() {
        if (this.cameraWrapper == null) {
            return;
        }

        this.cameraWrapper.resetFocusAreas();
        this.touchFocusSet = false;
        this.focusState = 3;
    }

    /**
     * Returns null when there is no camera manager, no selected index, or an index past the end of
     * focusModes.
     */
    public String getCurrentFocusValue() {
        if (this.cameraWrapper == null) {
            return null;
        }

        String focus_value = null;
        if (this.focusModes != null && this.focusIndex != -1 && this.focusModes.size() > this.focusIndex) {
            focus_value = this.focusModes.get(this.focusIndex);
        }

        return focus_value;
    }

    /**
     * Installs a CameraStateBridge move listener only for continuous-picture focus in photo mode;
     * any other mode, and video mode, set the listener to null so move callbacks stop.
     */
    public void resumeContinuousFocus() {
        if (this.resetPending) {
            this.resetPending = false;
            this.overlay.onFocusMoved(false);
        }

        String focus_value = null;
        if (this.focusIndex != -1) {
            focus_value = this.focusModes.get(this.focusIndex);
        }

        if (this.cameraWrapper != null && focus_value != null && focus_value.equals("focus_mode_continuous_picture")) {
            if (!this.activity.isVideoMode()) {
                this.cameraWrapper.setAutoFocusMoveListener(new CameraStateBridge(this));
                return;
            }
        }

        if (this.cameraWrapper != null) {
            this.cameraWrapper.setAutoFocusMoveListener((CameraManager.AutoFocusMoveListener) null);
        }

    }

    /**
     * Ignored while focusLockState is 2. Otherwise the third argument passed on is always true,
     * and updateRing becomes the final flag that decides whether a touch-focus cycle follows.
     */
    public void updateFocus2(String focusMode, boolean silent, boolean updateRing) {
        new StringBuilder().append("updateFocus(): ").append(focusMode).toString();
        if (this.focusLockState != 2) {
            this.updateFocusByValue(focusMode, silent, true, updateRing);
        }

    }

    /**
     * Looks the mode name up in focusModes and returns false without changing anything when the
     * list is null or lacks that name. The arguments are passed to updateFocusIndex in order, so
     * the fourth one here fills its last parameter, which controls startTouchFocus.
     */
    public final boolean updateFocusByValue(String focusMode, boolean silent, boolean target, boolean update) {
        new StringBuilder().append("updateFocus(): ").append(focusMode).toString();
        int new_focus_index = -1;
        if (this.focusModes != null) {
            new_focus_index = this.focusModes.indexOf(focusMode);
            new StringBuilder().append("new_focus_index: ").append(new_focus_index).toString();
        }

        if (new_focus_index != -1) {
            this.updateFocusIndex(new_focus_index, silent, target, update);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Does nothing when focusModes is null or the index is already selected. Otherwise it cancels
     * running autofocus, marks focus complete, clears focusLocked and writes the new mode. It then
     * calls resumeContinuousFocus, which reads the updated focusIndex, and drops the touch area.
     * The last parameter starts a fresh touch-focus cycle unless the mode is "focus_mode_locked".
     */
    public final void updateFocusIndex(int new_focus_index, boolean silent, boolean update, boolean target) {
        new StringBuilder().append("updateFocus(): ").append(new_focus_index).append(" current_focus_index: ").append(this.focusIndex).toString();
        if (this.focusModes != null && new_focus_index != this.focusIndex) {
            this.focusIndex = new_focus_index;
            new StringBuilder().append("    current_focus_index is now ").append(this.focusIndex).toString();
            String focusValueText = this.focusModes.get(this.focusIndex);
            new StringBuilder().append("    focus_value: ").append(focusValueText).toString();
            if (!silent) {
                String[] entries = this.activity.getResources().getStringArray(2130903042);
                String[] entryValues = this.activity.getResources().getStringArray(2130903043);

                for (int i = 0; i < entryValues.length; ++i) {
                    new StringBuilder().append("    compare to value: ").append(entryValues[i]).toString();
                    if (focusValueText.equals(entryValues[i])) {
                        new StringBuilder().append("    found entry: ").append(i).toString();
                        String entry = entries[i];
                        break;
                    }
                }
            }

            new StringBuilder().append("setFocusValue() ").append(focusValueText).toString();
            if (this.cameraWrapper != null) {
                this.cameraWrapper.cancelAutoFocus();
                this.setFocusState(false, true);
                // setFocusState just above may have posted a ContinuousFocusTask in auto mode;
                // removing it here stops a delayed reset from following the mode change.
                this.cancelPendingReset();
                this.focusLocked = false;
                this.cameraWrapper.setFocusMode(focusValueText);
                this.resumeContinuousFocus();
                this.cancelTouchFocus();
                if (target && !focusValueText.equals("focus_mode_locked")) {
                    this.startTouchFocus();
                }
            }

        }
    }

    /**
     * Linear: with zoomStep 0.5, step 4 gives 2.0.
     */
    public float stepToZoom(int mStepValue) {
        return (float) mStepValue * this.zoomStep;
    }

    /**
     * Showing centers the round overlay on the screen with a radius of 0.4 of the screen width, so
     * 1080x2340 gives center (540, 1170) and radius 432; this positioning happens only when glView
     * exists, but the show animation starts either way with animState 1. Hiding clears the
     * animation and sets GONE. A null roundController is caught and printed.
     */
    public void setCircleVisible(boolean visible) {
        try {
            if (visible) {
                this.glRender.setRoundMode(true);
                if (this.glView != null) {
                    RoundViewController controller = this.roundController;
                    float centerX = (float) (DisplayHelper.getScreenWidth() / 2);
                    float centerY = (float) (DisplayHelper.getScreenHeight() / 2);
                    float radius = DisplayHelper.getScreenWidth() * 0.4F;
                    FloatPair center = controller.center;
                    center.offsetX = centerX;
                    center.offsetY = centerY;
                    controller.handleRadius = radius;
                    controller.updateRound();
                }

                RoundViewController controller = this.roundController;
                View roundView = controller.roundView;
                Animation showAnimation = controller.showAnim;
                controller.animState = 1;
                roundView.startAnimation(showAnimation);
            } else {
                this.glRender.setRoundMode(false);
                RoundViewController controller = this.roundController;
                controller.roundView.clearAnimation();
                controller.roundView.setVisibility(8);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Unlike setCircleVisible, the line is placed from glView's measured size rather than the
     * screen size, and its expand animation starts only when glView exists. Before layout the view
     * size is 0, so the line sits at (0, 0) with length 0.
     */
    public void setLineVisible(boolean visible) {
        try {
            if (visible) {
                this.glRender.setLineMode(true);
                if (this.glView != null) {
                    SliderTouchController controller = this.lineController;
                    float centerX = (float) (this.glView.getWidth() / 2);
                    float centerY = (float) (this.glView.getHeight() / 2);
                    float radius = (float) this.glView.getWidth() * 0.4F;
                    FloatPair center = controller.linePoint;
                    center.offsetX = centerX;
                    center.offsetY = centerY;
                    controller.lineLength = radius;
                    controller.updateLine();
                    SliderTouchController expandController = this.lineController;
                    View lineView = expandController.lineView;
                    Animation expandAnimation = expandController.expandAnimation;
                    expandController.animationType = 1;
                    lineView.startAnimation(expandAnimation);
                }
            } else {
                this.glRender.setLineMode(false);
                SliderTouchController controller = this.lineController;
                controller.lineView.clearAnimation();
                controller.lineView.setVisibility(8);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the map from camera focus-area coordinates (-1000..1000) to view pixels: mirror
     * horizontally for the front camera, rotate by relativeOrientation, scale by size/2000, then
     * move the origin to the view center. For an unmirrored, unrotated 1080x1920 view, area point
     * (0, 0) maps to (540, 960) and (1000, 1000) maps to (1080, 1920). Without glView, only the
     * mirroring and rotation apply.
     */
    public final void updateDisplayMatrix() {
        this.globalMatrix.reset();
        float scaleX = this.glRender.isFrontCamera ? -1.0F : 1.0F;
        this.globalMatrix.setScale(scaleX, 1.0F);
        int rotationDegree = this.cameraWrapper.relativeOrientation;
        this.globalMatrix.postRotate((float) rotationDegree);
        if (this.glView != null) {
            this.globalMatrix.postScale((float) this.glView.getWidth() / 2000.0F, (float) this.glView.getHeight() / 2000.0F);
            this.globalMatrix.postTranslate((float) this.glView.getWidth() / 2.0F, (float) this.glView.getHeight() / 2.0F);
        }

    }

    /**
     * touchFocusSet and the touch position are recorded only when CameraManager accepts the area,
     * but startTouchFocus runs either way.
     */
    public void onTouchFocus(MotionEvent mEvent) {
        if (this.cameraWrapper != null) {
            this.touchFocusSet = false;
            float screenX = mEvent.getX();
            float screenY = mEvent.getY();
            float[] points = new float[]{screenX, screenY};
            // Map the touch point into the camera's -1000..1000 area coordinates.
            this.updateDisplayMatrix();
            // The display matrix maps camera coordinates to the view, so its inverse takes the
            // touch into camera space; localMatrix is overwritten on every call.
            this.globalMatrix.invert(this.localMatrix);
            this.localMatrix.mapPoints(points);
            float localX = points[0];
            float localY = points[1];
            new StringBuilder().append("x, y: ").append(screenX).append(", ").append(screenY).toString();
            new StringBuilder().append("focus x, y: ").append(localX).append(", ").append(localY).toString();
            Rect rect = new Rect();
            rect.left = (int) localX - 50;
            rect.right = (int) localX + 50;
            rect.top = (int) localY - 50;
            rect.bottom = (int) localY + 50;
            // The 100-unit area is shifted back inside -1000..1000 rather than shrunk: a local x
            // of -980 gives left -1030, so the area becomes -1000..-900.
            if (rect.left < -1000) {
                rect.left = -1000;
                rect.right = rect.left + 100;
            } else if (rect.right > 1000) {
                rect.right = 1000;
                rect.left = rect.right - 100;
            }

            if (rect.top < -1000) {
                rect.top = -1000;
                rect.bottom = rect.top + 100;
            } else if (rect.bottom > 1000) {
                rect.bottom = 1000;
                rect.top = rect.bottom - 100;
            }

            ArrayList<Camera.Area> focusAreas = new ArrayList<>();
            // 1000 is the highest weight Camera.Area allows; with a single area the weight does
            // not change the result.
            Camera.Area focusArea = new Camera.Area(rect, 1000);
            focusAreas.add(focusArea);
            boolean mFocusAreaSupported = this.cameraWrapper.setFocusAreas(focusAreas);
            if (mFocusAreaSupported) {
                this.touchFocusSet = true;
                this.touchX = (int) mEvent.getX();
                this.touchY = (int) mEvent.getY();
            }

            this.startTouchFocus();
        }
    }

    public void setCollageMode(int collage) {
        if (this.collageMask != null) {
            this.collageMask.setCollageFlag(collage);
        }
    }

    /**
     * Whether any supported size matches the aspect ratio key ("4x3", "1x1" or "fs").
     */
    public boolean hasPreviewSizeForRatio(String ratio) {
        // Screen size matters only for "fs", whose target is height over width, for example
        // 2340/1080, about 2.17; sizes within 0.05 of that or of 16:9 match. An unknown key, or
        // null previewSizes, returns false.
        int screenWidth = DisplayHelper.getScreenWidth();
        int screenHeight = DisplayHelper.getScreenHeight();
        if (this.previewSizes != null) {
            List<Camera.Size> matchingSizes = new ArrayList<>();
            for (Camera.Size size : this.previewSizes) {
                double aspect = (double) size.width / (double) size.height;
                switch (ratio) {
                    case "4x3":
                        // Aspect is width over height: 640x480 gives 1.333 and matches, while
                        // 1280x720 gives 1.778 and does not.
                        if (Math.abs(aspect - 1.3333333333333333) < 0.05) {
                            matchingSizes.add(size);
                        }
                        break;
                    case "1x1":
                        if (Math.abs(aspect - 1.0) < 0.05) {
                            matchingSizes.add(size);
                        }
                        break;
                    case "fs":
                        if (Math.abs(aspect - (double) screenHeight / (double) screenWidth) < 0.05
                                || Math.abs(aspect - 1.7777777777777777) < 0.05) {
                            matchingSizes.add(size);
                        }
                        break;
                    default:
                        break;
                }
            }
            return matchingSizes.size() != 0;
        }
        return false;
    }

    /**
     * Copies the reported array into the static faces field, so later changes to the caller's
     * array do not alter it; a null report leaves the previous faces in place.
     */
    public static class ParameterListener implements CameraManager.FrameListener {
        public void onFacesDetected(CameraManager.FaceInfo[] faces) {
            if (faces != null) {
                CameraFocusController.faces = new CameraManager.FaceInfo[faces.length];
                System.arraycopy(faces, 0, CameraFocusController.faces, 0, faces.length);
            }
        }
    }

    public interface FocusCallback {
    }

    public interface TouchCallback {
        void onSwipeForward();

        void onSwipeBackward();

        void onSwipeForwardSilent();

        void onSwipeBackwardSilent();
    }

    public interface ZoomCallback {
    }

    public interface GestureCallback {
        void onIdle();

        void handleTouch(MotionEvent event);
    }

    public interface StateCallback {
    }
}
