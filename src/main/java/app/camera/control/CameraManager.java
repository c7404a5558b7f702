/*
 * Wraps the legacy android.hardware.Camera API for the main activity: it opens the front or back
 * camera, picks picture and preview sizes from the capture mode and quality preferences, and feeds
 * preview frames to the GL renderer. Frames arrive by two routes. SurfaceTexture frame-available
 * events ask the GL view to render, and buffered preview callbacks copy each frame into one of two
 * FrameBuffers, with a poller thread flipping frameIndex under this object's monitor. Setting
 * methods read the current Parameters, change one field and write them back, and most of them
 * catch driver exceptions. A restart runs stopPreview, release, openCamera and startPreviewThread
 * in that order, and createSurfaceTexture must already have run.
 */
package app.camera.control;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.preference.PreferenceManager;
import android.view.WindowManager;

import base.util.ScreenUtils;

import com.camera.function.main.glessential.GLRender;
import com.camera.function.main.glessential.GLRootView;
import com.camera.function.main.ui.CameraApplication;
import com.camera.function.main.ui.CameraMainActivity;
import com.umeng.analytics.MobclickAgent;

import app.analytics.AnalyticsHelper;

import app.camera.listener.CameraPreferenceFragment;
import app.camera.listener.PreferenceKeys;
import app.camera.state.IndicatorState;
import app.photo.save.CameraFocusController;
import app.photo.save.CameraViewBridge;
import app.photo.save.SurfaceListenerBridge;
import app.photo.save.ViewSizeUpdateTask;
import me.drakeet.support.toast.ToastCompat;
import app.util.DisplayHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class CameraManager implements SurfaceTexture.OnFrameAvailableListener, Camera.PreviewCallback {
    /**
     * Device orientation rounded to 0, 90, 180 or 270 by updateRotation.
     */
    public int deviceRotation;
    public int faceCount;
    public List<Integer> faceIds;
    /**
     * Read by the schedule methods: the UI starter runs only while this is false.
     */
    public boolean shutterBusy;
    /**
     * Mirrors zoomIndex whenever zoomBy applies a new zoom step.
     */
    public int zoomValue;
    /**
     * Parameter name that chooseIso found for writing the ISO, or null when the device exposes
     * none of the probed names.
     */
    public String isoKey;
    /**
     * Sensor orientation minus display rotation, from computeOrientation.
     */
    public int relativeOrientation;
    public SurfaceTexture surfaceTexture;
    /**
     * onFrameAvailable casts this to SurfaceListenerBridge, so any other implementation throws
     * ClassCastException there.
     */
    public CameraFocusController.FocusCallback previewListener;
    public Camera camera;
    public Camera.Parameters cameraParameters;
    /**
     * The single callback buffer queued to the camera; onPreviewFrame queues it again after each
     * frame so delivery continues.
     */
    public byte[] previewBuffer;
    public Thread previewThread;
    /**
     * Guarded by this object's monitor together with frameReady. Setting it and calling notify
     * makes the FramePoller loop end.
     */
    public boolean stopping;
    /**
     * Set by onPreviewFrame after a copy and cleared by the poller when it flips frameIndex.
     */
    public boolean frameReady;
    public GLRender.RenderListener renderListener;
    public GLRender.CaptureListener captureListener;
    /**
     * notifySizeChanged casts this to CameraViewBridge.
     */
    public CameraFocusController.ZoomCallback sizeListener;
    public Camera.Size previewSize;
    public GLRender glRender;
    public Camera.Size pictureSize;
    /**
     * Camera id from findCameraId, and 0 when no camera has the requested facing.
     */
    public int cameraIndex = 0;
    /**
     * Zoom as a fraction from 0.0 to 1.0 of the device's maximum zoom. zoomBy clamps it, and both
     * restart paths reset it.
     */
    public double zoomLevel = 0.0;
    /**
     * Last zoom step written to the camera by zoomBy, kept so that an unchanged step is not set
     * again.
     */
    public int zoomIndex = 0;
    /**
     * Filled by openCamera for the opened id; getSensorOrientation and updateRotation read its
     * orientation.
     */
    public final Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
    /**
     * Rotation for the captured image that updateRotation derives from the sensor and device
     * orientation.
     */
    public int imageRotation = 90;
    public final List<byte[]> bufferPool = new ArrayList<>();
    public int focusAttempts = 3;
    /**
     * Copied into CameraCapabilities.zoomStep by getCapabilities.
     */
    public double zoomStep = 2.0;
    /**
     * True only inside restartCamera, so that startPreviewThread skips notifySizeChanged during a
     * camera switch.
     */
    public Boolean restarting = false;
    /**
     * Defaults until openCamera replaces both with the size that the camera accepted.
     */
    public int previewHeight = 480;
    public int previewWidth = 640;
    /**
     * Set by openCamera once the callback buffer is queued, and cleared by release.
     */
    public boolean previewStarted = false;
    public CameraMainActivity activity;
    /**
     * Index, 0 or 1, of the FrameBuffer that the next preview frame is copied into.
     */
    public int frameIndex;
    public FrameBuffer[] frameBuffers;
    public GLRootView glRootView;
    /**
     * Only one tracker is live at a time: openCamera disables the old one before it creates a new
     * one, and release disables it.
     */
    private OrientationTracker orientationTracker;

    public interface FrameListener {
    }

    /**
     * Snapshot of the open camera's abilities built by getCapabilities. Flash and focus modes hold
     * the app's own values, and supportedFocusModes holds the camera's raw strings.
     */
    public static class CameraCapabilities {
        public boolean zoomSupported;
        public int maxZoom;
        public List<Integer> zoomRatios;
        public int minExposure;
        public int maxExposure;
        public float exposureStep;
        public boolean exposureSupported;
        public List<String> flashModes;
        public List<String> focusModes;
        public List<Camera.Size> pictureSizes;
        public boolean videoSizes;
        public int maxFocusAreas;
        public int maxMeteringAreas;
        public boolean faceDetection;
        public boolean autoExposureLock;
        public List<String> supportedFocusModes;
        public List<Camera.Size> previewSizes;
        public int previewWidth;
        public int previewHeight;
        public float zoomStep;
        public boolean videoStabilizationSupported;
    }

    /**
     * Immutable width and height pair with value equality, returned by chooseSizeByRatio.
     */
    public static class PreviewSize {
        public final int width;
        public final int height;

        public PreviewSize(int w, int h) {
            this.width = w;
            this.height = h;
        }

        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof PreviewSize)) return false;
            PreviewSize other = (PreviewSize) obj;
            return width == other.width && height == other.height;
        }

        @Override
        public int hashCode() {
            // Combines both sides so that swapped sizes differ: 640x480 gives 640*31+480 = 20320,
            // while 480x640 gives 15520.
            return width * 31 + height;
        }
    }

    public static class FaceInfo {
        public final int faceId;
        public final Rect faceRect;

        public FaceInfo(int id, Rect rect) {
            this.faceId = id;
            this.faceRect = rect;
        }
    }

    public interface AutoFocusMoveListener {
    }

    /**
     * Result of chooseValue: the supported list and the entry picked from it.
     */
    public static class StringChoice {
        public final List<String> values;
        public final String selected;

        public StringChoice(List<String> values, String selected) {
            this.values = values;
            this.selected = selected;
        }
    }

    // Swaps the double buffer index each time a new preview frame has been copied
    private class FramePoller implements Runnable {
        @Override
        public void run() {
            // The loop re-checks stopping only after a pass, so a stop request is seen at the
            // latest after one wait ends. An interrupt is printed and the thread keeps waiting.
            do {
                synchronized(CameraManager.this) {
                    try {
                        // The while loop, rather than a single wait, survives spurious wakeups and
                        // a notify that came before any frame.
                        while(!frameReady && !stopping) {
                            CameraManager.this.wait();
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if(frameReady) {
                        // Alternates 0 and 1, so the next onPreviewFrame copy goes into the other
                        // buffer while the renderer may still read this one.
                        frameIndex = 1 - frameIndex;
                        frameReady = false;
                    }
                }
            } while(!stopping);
        }
    }

    /**
     * Creates both frame buffers up front, so onPreviewFrame never sees a null slot. The activity
     * must already have its GL root view.
     */
    public CameraManager(CameraMainActivity activity) {
        this.activity = activity;
        this.frameIndex = 0;
        this.frameBuffers = new FrameBuffer[2];
        this.frameBuffers[0] = new FrameBuffer();
        this.frameBuffers[1] = new FrameBuffer();
        this.glRootView = activity.getGlRootView();
    }

    /**
     * Latches the newest camera frame onto the GL texture, fills transformMatrix with its texture
     * transform and returns the frame timestamp in nanoseconds. Per SurfaceTexture rules it must
     * run on the thread that owns the GL context. Any exception, including a missing texture,
     * returns 1 instead of throwing.
     */
    public long updateTexture(float[] transformMatrix) {
        try {
            this.surfaceTexture.updateTexImage();
            this.surfaceTexture.getTransformMatrix(transformMatrix);
            return this.surfaceTexture.getTimestamp();
        } catch (Exception e) {
            return 1L;
        }
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        AnalyticsHelper.concat("onPreviewFrame: surfaceTexture\uff0c", surfaceTexture);
        CameraFocusController.FocusCallback focusCallback = this.previewListener;
        if(focusCallback != null) {
            GLSurfaceView glSurfaceView = ((SurfaceListenerBridge) focusCallback).controller.glView;
            if (glSurfaceView != null) {
                glSurfaceView.requestRender();
            }
        }
    }

    @Override
    public void onPreviewFrame(byte[] imageData, Camera camera) {
        AnalyticsHelper.builder("onPreviewFrame: data").append(imageData.toString()).toString();
        try {
            synchronized (CameraManager.this) {
                try {
                    if (frameBuffers[frameIndex] != null && frameBuffers[frameIndex].data != null) {
                        // The copy needs imageData no longer than the target array. A longer frame
                        // throws, and the method returns before frameReady is set and before the
                        // buffer is queued again.
                        System.arraycopy(imageData, 0, frameBuffers[frameIndex].data, 0, imageData.length);
                    }
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                    return;
                }
                this.frameReady = true;
                if (CameraManager.this.glRender != null && CameraManager.this.frameBuffers[CameraManager.this.frameIndex] != null) {
                    CameraManager.this.glRender.onPreviewData(0, CameraManager.this.frameBuffers[CameraManager.this.frameIndex].data, camera);
                }
                if (CameraManager.this.previewBuffer != null) {
                    // With setPreviewCallbackWithBuffer the camera delivers frames only into
                    // queued buffers, so this re-queue is what lets the next callback arrive.
                    camera.addCallbackBuffer(CameraManager.this.previewBuffer);
                }
                CameraManager.this.notify();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the monitor so it cannot interleave with release. It is a no-op without a camera, and
     * driver errors are printed.
     */
    public void cancelAutoFocus() {
        synchronized (CameraManager.this) {
            if (this.camera == null) {
                return;
            }
            try {
                this.camera.cancelAutoFocus();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The result arrives later through callback. A missing camera or a RuntimeException from the
     * driver means it is never called.
     */
    public void autoFocus(Camera.AutoFocusCallback callback) {
        synchronized (this) {
            if (this.camera != null) {
                try {
                    this.camera.autoFocus(callback);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    //拍照
    public void schedulePhoto() {
        // If the shutter is idle, the application flag is false and an activity exists, a
        // PhotoUiStarter runs on the UI thread first. Separately, with an activity a
        // DelayedPhotoStarter is always posted 120 ms later on the decor view, while without one
        // the photo is taken right away on the calling thread.
        try {
            if (!shutterBusy && !CameraApplication.isInitialized && activity != null) {
                activity.runOnUiThread(new PhotoUiStarter(this));
            }

            if (activity != null) {
                activity.getWindow().getDecorView().postDelayed(new DelayedPhotoStarter(this), 120L);
            } else {
                takePhoto();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * The shutter-sound preference defaults to false. When it is off, no shutter callback is
     * passed and the camera's own sound is disabled. RawPictureCallback sits in the third
     * takePicture slot, which the Camera API uses for the JPEG data. Per that API the preview
     * stops after the capture and has to be started again.
     */
    public final void takePhoto() {
        String SHUTTER_SOUND_PREF_KEY = "preference_shutter_sound";
        boolean shutterSoundEnabled = PreferenceManager.getDefaultSharedPreferences(CameraApplication.instance).getBoolean(SHUTTER_SOUND_PREF_KEY, false);
        ShutterSoundCallback shutterSoundCallback = null;
        if (shutterSoundEnabled) {
            shutterSoundCallback = new ShutterSoundCallback(this);
        }

        int sdkInt = Build.VERSION.SDK_INT;
        Camera currentCamera = this.camera;
        if (currentCamera != null) {
            currentCamera.enableShutterSound(shutterSoundEnabled);
        }
        RawPictureCallback rawPictureCallback = new RawPictureCallback(this);
        try {
            if (this.camera != null) {
                this.camera.takePicture(shutterSoundCallback, null, rawPictureCallback);
            }
        } catch (RuntimeException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Same shutter-sound handling as takePhoto, but it picks one of three capture routes. HDR runs
     * a BurstPictureCallback sequence. A plain capture with none of the activity's reviewing,
     * overlay, tilt, grid or feature options active uses JpegCallback. Every other case uses
     * AlternatePictureCallback.
     */
    public final void takePhotoChecked() {
        String PREF_KEY_SHUTTER_SOUND = "preference_shutter_sound";
        boolean shutterSoundEnabled = PreferenceManager.getDefaultSharedPreferences(CameraApplication.instance).getBoolean(PREF_KEY_SHUTTER_SOUND, false);
        ShutterCallbackHelper shutterCallbackHelper = null;
        if (shutterSoundEnabled) {
            shutterCallbackHelper = new ShutterCallbackHelper(this);
        }

        int sdkInt = Build.VERSION.SDK_INT;

        try {
            if (this.camera != null) {
                this.camera.enableShutterSound(shutterSoundEnabled);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        JpegCallback jpegCallback = new JpegCallback(this);

        try {
            if (this.camera != null) {
                if (CameraMainActivity.isHdr(activity)) {
                    new BurstPictureCallback(this, shutterCallbackHelper).takeNext();
                } else if (!activity.isPictureReviewing() && !activity.isMivaVanOn() && !activity.isTiltLineShift() && !activity.gridEnabled && !activity.isFeatureAvailable()) {
                    this.camera.takePicture(shutterCallbackHelper, null, jpegCallback);
                } else {
                    this.camera.takePicture(shutterCallbackHelper, null, new AlternatePictureCallback(this));
                }
            }
        } catch (RuntimeException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * The same scheduling as schedulePhoto, but the delayed and direct paths lead to
     * takePhotoChecked, with UiCaptureStarter on the UI thread.
     */
    public final void schedulePhotoChecked() {
        try {
            if (!shutterBusy && !CameraApplication.isInitialized && activity != null) {
                activity.runOnUiThread(new UiCaptureStarter(this));
            }

            if (activity != null) {
                activity.getWindow().getDecorView().postDelayed(new DelayedCaptureStarter(this), 120L);
            } else {
                takePhotoChecked();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * A non-null listener is wrapped in an AutoFocusMoveAdapter and registered, and null
     * unregisters the callback. Both cases need an open camera, and driver errors are printed.
     */
    public void setAutoFocusMoveListener(AutoFocusMoveListener listener) {
        int sdkInt = Build.VERSION.SDK_INT;

        try {
            if (listener != null){
                if (camera != null){
                    camera.setAutoFocusMoveCallback(new AutoFocusMoveAdapter(this, listener));
                }

            } else if (camera != null) {
                camera.setAutoFocusMoveCallback(null);
            }
        } catch (RuntimeException e1) {
            e1.printStackTrace();
        }
    }

    //重置相机参数
    public void resetCameraParameters() {
        // Clears only the area kinds that the device supports, and calls setParameters only if one
        // of them was cleared. This avoids a write when the device supports neither.
        try {
            if (camera == null) return;
            boolean modified = false;
            Camera.Parameters params = camera.getParameters();
            if (params.getMaxNumFocusAreas() > 0) {
                params.setFocusAreas(null);
                modified = true;
            }
            if (params.getMaxNumMeteringAreas() > 0) {
                params.setMeteringAreas(null);
                modified = true;
            }
            if (modified) {
                camera.setParameters(params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only for the two continuous modes; no camera or a driver error gives false.
     */
    public boolean isContinuousFocus() {
        try {
            if (this.camera == null) return false;
            String focusMode = this.camera.getParameters().getFocusMode();
            if (focusMode == null) return false;
            return focusMode.equals("continuous-picture") ||
                    focusMode.equals("continuous-video");
        } catch (Exception e) {
            return false;
        }
    }

    /** Drops the touch focus and metering areas, so the camera chooses them itself again. */
    public void resetFocusAreas() {
        if (this.camera == null) {
            return;
        }
        try {
            // Unlike resetCameraParameters, this clears both lists without checking support. A
            // driver that rejects the change throws, and the error is printed.
            Camera.Parameters params = this.camera.getParameters();
            params.setFocusAreas(null);
            params.setMeteringAreas(null);
            this.camera.setParameters(params);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    //设置聚焦区域
    public boolean setFocusAreas(List<Camera.Area> areas) {
        // The parameters get a new list of new Area objects that share each caller rect, so later
        // changes to the caller's list do not touch them. The method needs an open camera, since
        // it dereferences camera directly.
        List<Camera.Area> areasCopy = new ArrayList<>();
        for (Camera.Area area : areas) {
            areasCopy.add(new Camera.Area(area.rect, area.weight));
        }

        Camera.Parameters params = this.camera.getParameters();
        String focusMode = params.getFocusMode();

        // Only these focus modes take focus areas. In "infinity" or "fixed", for example, the else
        // branch sets metering areas alone when supported and still returns false. True means the
        // focus areas were accepted by setParameters.
        if (params.getMaxNumFocusAreas() != 0 && focusMode != null &&
                (focusMode.equals("auto") || focusMode.equals("macro") ||
                        focusMode.equals("continuous-picture") || focusMode.equals("continuous-video"))) {
            // Focus mode that accepts focus areas
            params.setFocusAreas(areasCopy);
            if (params.getMaxNumMeteringAreas() != 0) {
                params.setMeteringAreas(areasCopy);
            }
            try {
                this.camera.setParameters(params);
                return true;
            } catch (Exception e) {
                return false;
            }
        } else {
            // Not supporting focus areas, but might support metering areas
            if (params.getMaxNumMeteringAreas() != 0) {
                params.setMeteringAreas(areasCopy);
                try {
                    this.camera.setParameters(params);
                } catch (Exception e) {
                    // Ignore
                }
            }
            return false;
        }
    }

    /**
     * Reads the preview size now and posts a ViewSizeUpdateTask to the UI thread. The constructor
     * gets height first, then width. It does nothing while no size listener is set.
     */
    public void notifySizeChanged() {
        CameraFocusController.ZoomCallback listener = sizeListener;
        if (listener != null) {
            int currentHeight = previewHeight;
            int currentWidth = previewWidth;
            CameraViewBridge bridge = (CameraViewBridge) listener;
            CameraFocusController controller = bridge.controller;
            CameraMainActivity mainActivity = controller.activity;
            mainActivity.runOnUiThread(new ViewSizeUpdateTask(bridge, currentHeight, currentWidth));
        }
    }

    /**
     * Compensation index, not EV: the EV is index times the step, so index 3 with step 1/3 is +1
     * EV. No camera or a driver error gives 0.
     */
    public int getExposureCompensation2() {
        int exposureCompensation = 0;
        try {
            if (camera == null) {
                return 0;
            }
            exposureCompensation = camera.getParameters().getExposureCompensation();
        } catch (Exception e) {
        }
        return exposureCompensation;
    }

    /**
     * Needs an open camera. If the driver throws while reading the step, a third of an EV is
     * assumed, the usual step.
     */
    public final float getExposureCompensationStep() {
        Camera.Parameters parameters = camera.getParameters();
        float step;
        try {
            step = parameters.getExposureCompensationStep();
        } catch (Exception e) {
            e.printStackTrace();
            step = 0.33333334F;
        }
        return step;
    }

    /**
     * A missing camera throws NullPointerException, which is also a RuntimeException, so that case
     * returns false as well.
     */
    public boolean startFaceDetection() {
        try {
            camera.startFaceDetection();
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * Reads the CameraInfo filled by openCamera, so it is 0 before the first open.
     */
    public int getSensorOrientation() {
        return this.cameraInfo.orientation;
    }

    /**
     * facing is the Camera API constant, 0 for back and 1 for front. It returns the first id with
     * that facing. A device with only a back camera asked for the front one gets 0, as does any
     * enumeration error.
     */
    public static int findCameraId(int facing) {
        try {
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            int numberOfCameras = Camera.getNumberOfCameras();

            for (int i = 0; i < numberOfCameras; ++i) {
                Camera.getCameraInfo(i, cameraInfo);
                if (cameraInfo.facing == facing) {
                    return i;
                }
            }
        } catch (Exception e) {
        }

        return 0;
    }

    /**
     * Maps the app's flash value to a camera mode first. If the driver rejects it, a string
     * resource is shown as a toast and an analytics event records the error message.
     */
    public void setFlashMode(String flashMode) {
        synchronized(this) {
            try {
                if (this.camera != null) {
                    Camera.Parameters parameters = this.camera.getParameters();
                    parameters.setFlashMode(this.convertFlashMode(flashMode));
                    this.camera.setParameters(parameters);
                }
            } catch (RuntimeException e1) {
                if (activity != null) {
                    try {
                        ToastCompat.makeText(activity, activity.getResources().getString(2131689624), 0).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                MobclickAgent.onEvent(CameraApplication.instance, "only_need_flash", e1.getMessage());
            }
        }
    }

    /**
     * Writes only when the index differs from the current one. It returns true only after a write,
     * so an equal value, no camera or a rejected index gives false.
     */
    public boolean setExposureCompensation(int exposure) {
        try {
            if (this.camera != null) {
                Camera.Parameters parameters = this.camera.getParameters();
                int current = parameters.getExposureCompensation();
                if (exposure != current) {
                    String message = "change exposure from " + current + " to " + exposure;
                    parameters.setExposureCompensation(exposure);
                    this.camera.setParameters(parameters);
                    return true;
                }
            }
        } catch (RuntimeException e) {
        }
        return false;
    }

    /**
     * zoom is a step index from 0 to getMaxZoom(). It is ignored without a camera or zoom support,
     * and driver errors are printed.
     */
    public void setZoom(int zoom) {
        synchronized(this) {
            try {
                if (this.camera == null) {
                    return;
                }
                Camera.Parameters params = this.camera.getParameters();
                if (params.isZoomSupported()) {
                    params.setZoom(zoom);
                    this.camera.setParameters(params);
                }
            } catch (RuntimeException e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Vendors name the ISO parameters differently, so it probes several list keys and then several
     * value keys in a fixed order. A model string containing "Z00" still gets "iso" when no key is
     * present. It returns null when no value key is found or when chooseValue rejects the list.
     * Otherwise it writes the chosen value and returns the choice.
     */
    public StringChoice chooseIso(String currentIso) {
        try {
            if (this.camera != null) {
                Camera.Parameters parameters = this.camera.getParameters();
                String isoValues = parameters.get("iso-values");
                if (isoValues == null) {
                    isoValues = parameters.get("iso-mode-values");
                    if (isoValues == null) {
                        isoValues = parameters.get("iso-speed-values");
                        if (isoValues == null) {
                            isoValues = parameters.get("nv-picture-iso-values");
                        }
                    }
                }

                List<String> values;
                if (isoValues != null && isoValues.length() > 0) {
                    String message = "iso_values: " + isoValues;
                    // Splitting drops repeats but keeps the first order: "auto,100,100,200" gives
                    // [auto, 100, 200]. The length check matters because ",".split(",") yields an
                    // empty array.
                    String[] parts = isoValues.split(",");
                    if (parts.length > 0) {
                        HashSet<String> seen = new HashSet<>();
                        values = new ArrayList<>();
                        for (String part : parts) {
                            if (!seen.contains(part)) {
                                values.add(part);
                                seen.add(part);
                            }
                        }
                    } else {
                        values = null;
                    }
                } else {
                    values = null;
                }

                this.isoKey = "iso";
                if (parameters.get(this.isoKey) == null) {
                    this.isoKey = "iso-speed";
                    if (parameters.get(this.isoKey) == null) {
                        this.isoKey = "nv-picture-iso";
                        if (parameters.get(this.isoKey) == null) {
                            if (Build.MODEL.contains("Z00")) {
                                this.isoKey = "iso";
                            } else {
                                this.isoKey = null;
                            }
                        }
                    }
                }

                if (this.isoKey != null) {
                    if (values == null) {
                        // When a value key exists but no list key does, a fixed ladder from auto
                        // to 1600 is offered and written blindly.
                        values = new ArrayList<>();
                        values.add("auto");
                        values.add("50");
                        values.add("100");
                        values.add("200");
                        values.add("400");
                        values.add("800");
                        values.add("1600");
                    }

                    StringChoice choice = this.chooseValue(values, currentIso, "auto");
                    if (choice != null) {
                        String message = "set: " + this.isoKey + " to: " + choice.selected;
                        parameters.set(this.isoKey, choice.selected);
                        this.camera.setParameters(parameters);
                    }

                    return choice;
                }
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns null unless more than one value is supported, since a single option leaves nothing
     * to choose. An unsupported or null value falls back to fallback, or else to the first entry.
     * For example [auto, 100, 200] with "400" and fallback "auto" gives "auto".
     */
    public StringChoice chooseValue(List<String> supportedValues, String value, String fallback) {
        if (supportedValues != null && supportedValues.size() > 1) {
            for (int i = 0; i < supportedValues.size(); ++i) {
                AnalyticsHelper.builder("supported value: ").append(supportedValues.get(i)).toString();
            }

            if (!supportedValues.contains(value)) {
                if (supportedValues.contains(fallback)) {
                    value = fallback;
                } else {
                    value = supportedValues.get(0);
                }
                AnalyticsHelper.concatText("value is now: ", value);
            }

            return new StringChoice(supportedValues, value);
        }
        return null;
    }

    /**
     * Skipped while the controller reports ready. Otherwise it opens the camera and, on success,
     * registers buffered callbacks, sets up orientation and picks picture and preview sizes. It
     * then writes the parameters, sizes and queues the frame buffers, and notifies the controller.
     * Every runtime or memory failure after the open is printed and leaves setup partly done.
     */
    public synchronized void openCamera(boolean frontCamera) {
        if (activity == null || !activity.getCameraController().isReady()) {
            this.cameraIndex = findCameraId(frontCamera ? 1 : 0);
            try {
                // On failure an analytics event is logged and camera keeps its old value, which
                // after release() is null, so the setup block below is skipped.
                this.camera = Camera.open(this.cameraIndex);
                String message = "openCamera: onPreviewFrame,camera," + this.camera;
            } catch (RuntimeException ex) {
                MobclickAgent.onEvent(CameraApplication.getInstance(), "camera_startup_failure_para", Build.VERSION.SDK_INT + "," + Build.MANUFACTURER + Build.MODEL + "," + ex.getMessage());
            }
            try {
                // Fills cameraInfo even when the open failed, so getSensorOrientation matches
                // cameraIndex.
                Camera.getCameraInfo(this.cameraIndex, this.cameraInfo);
            } catch (RuntimeException ex) {
                ex.printStackTrace();
            }
            if (this.camera != null) {
                try {
                    // Display orientation is forced to 0 only for id 0 with a 270 sensor and for
                    // id 1 with a 90 sensor. Every other case keeps the camera's default.
                    if (cameraIndex == 0 && getSensorOrientation() == 270) {//后置 270
                        this.camera.setDisplayOrientation(0);
                    } else if (cameraIndex == 1 && getSensorOrientation() == 90) {//前置 90
                        this.camera.setDisplayOrientation(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    this.camera.setPreviewCallbackWithBuffer(this);
                    computeOrientation(cameraIndex);
                    if (orientationTracker != null) {
                        orientationTracker.disable();
                    }
                    orientationTracker = new OrientationTracker(this, activity);//用于记录旋转角度
                    orientationTracker.enable();
                    cameraParameters = this.camera.getParameters();

                    List<Camera.Size> pictureSizes = cameraParameters.getSupportedPictureSizes();
                    List<Camera.Size> videoSizes = cameraParameters.getSupportedVideoSizes();

                    List<Camera.Size> previewSizes = cameraParameters.getSupportedPreviewSizes();
                    // Static flag shared with the preference screen, true when the device can
                    // detect at least one face.
                    CameraPreferenceFragment.faceDetectionEnabled = cameraParameters.getMaxNumDetectedFaces() > 0;
                    // This one-time probe records 4K recording and 1440x1440 video support. The
                    // flag is cleared afterwards, so later opens (including the other camera) do
                    // not probe again. getSupportedVideoSizes returns null on devices without
                    // separate video sizes, which then have no 1440x1440 video.
                    if (PreferenceManager.getDefaultSharedPreferences(CameraApplication.getInstance()).getBoolean("first_get_picture_size", true)) {
                        for (int i = 0; i < pictureSizes.size(); ++i) {
                            if (pictureSizes.get(i).width == 3840 && pictureSizes.get(i).height == 2160) {
                                PreferenceManager.getDefaultSharedPreferences(CameraApplication.getInstance()).edit().putBoolean("is_support_4k_record", true).apply();
                                break;
                            }
                        }
                        for (int i = 0; videoSizes != null && i < videoSizes.size(); ++i) {
                            if (videoSizes.get(i).width == 1440 && videoSizes.get(i).height == 1440) {
                                PreferenceManager.getDefaultSharedPreferences(CameraApplication.getInstance()).edit().putBoolean("is_support_preview_square_1440", true).apply();
                                break;
                            }
                        }
                        PreferenceManager.getDefaultSharedPreferences(CameraApplication.getInstance()).edit().putBoolean("first_get_picture_size", false).apply();

                    }
                    // The change is only in cameraParameters until the setParameters call further
                    // down.
                    if (cameraParameters.isVideoStabilizationSupported()) {
                        cameraParameters.setVideoStabilization(true);
                    }
                    List<String> flashModes = cameraParameters.getSupportedFlashModes();
                    // An empty or null mode list sends the broadcast that tells the app there is
                    // no flash.
                    if (flashModes == null || flashModes.size() == 0) {
                        CameraApplication.getInstance().sendBroadcast(new Intent("is_not_support_flash"));
                    }
                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this.activity);
                    // glRender must be set before openCamera; a null renderer throws here and ends
                    // setup through the RuntimeException handler.
                    boolean frontFacing = glRender.isFrontFacing();
                    String quality;
                    if (!frontFacing) {
                        quality = preferences.getString(PreferenceKeys.getRearResolutionKey(), "rear_camera_quality_medium");
                    } else {
                        quality = preferences.getString(PreferenceKeys.getFrontResolutionKey(), "front_camera_quality_medium");
                    }
                    int screenHeight = ScreenUtils.getScreenHeight();
                    int screenWidth = ScreenUtils.getScreenWidth();
                    List<Camera.Size> squareList = new ArrayList<>();
                    List<Camera.Size> ratioList = new ArrayList<>();
                    List<Camera.Size> fullHdList = new ArrayList<>();

                    // Sort picture sizes into 1:1, 4:3 and screen / 16:9 groups
                    for (Camera.Size size : pictureSizes) {
                        // Each picture size goes into one group by width over height within 0.05.
                        // For example 4000x3000 is 1.333 and goes to 4:3, 1920x1080 is 1.778 and
                        // goes to the wide group, and 2000x2000 goes to 1:1. Sizes near none of
                        // these are dropped.
                        double ratio = (double) size.width / (double) size.height;
                        if (Math.abs(ratio - 1.0) < 0.05) {
                            squareList.add(size);
                        } else if (Math.abs(ratio - 1.3333333333333333) < 0.05) {
                            ratioList.add(size);
                        } else if (Math.abs(ratio - (double) screenWidth / (double) screenHeight) < 0.05 || Math.abs(ratio - 1.7777777777777777) < 0.05) {
                            fullHdList.add(size);
                        }
                    }

                    String highQuality = frontFacing ? "front_camera_quality_high" : "rear_camera_quality_high";
                    String mediumQuality = frontFacing ? "front_camera_quality_medium" : "rear_camera_quality_medium";
                    String lowQuality = frontFacing ? "front_camera_quality_low" : "rear_camera_quality_low";
                    List<Camera.Size> qualityList = null;
                    double previewRatio = 0.0;
                    // Mode 1 uses 4:3 in portrait and 16:9 in landscape. Mode 0 uses 1:1 when the
                    // controller has a square preview size, and 4:3 for the listed front-camera
                    // models or otherwise. Modes 10 and 11 use 4:3. The ratios are 4/3 and 16/9 at
                    // float precision. Any other mode leaves qualityList null, and the sizes from
                    // an earlier open stay.
                    if (IndicatorState.getMode() == 1) {
                        if (!CameraMainActivity.isLandscape) {
                            qualityList = ratioList;
                            previewRatio = 1.3333333730697632;
                        } else {
                            qualityList = fullHdList;
                            previewRatio = 1.7777777910232544;
                        }
                    } else if (IndicatorState.getMode() == 0) {
                        if (frontFacing && (Build.MANUFACTURER.equals("Xiaomi") && Build.MODEL.equals("MI 8")
                                || Build.MANUFACTURER.equals("Xiaomi") && Build.MODEL.equals("MIX 2S")
                                || Build.MANUFACTURER.equals("Xiaomi") && Build.MODEL.equals("MI 8 SE"))) {
                            qualityList = ratioList;
                            previewRatio = 1.3333333730697632;
                        } else if (activity.getCameraController().hasPreviewSizeForRatio("1x1")) {
                            qualityList = squareList;
                            previewRatio = 1.0;
                        } else {
                            qualityList = ratioList;
                            previewRatio = 1.3333333730697632;
                        }
                    } else if (IndicatorState.getMode() == 11 || IndicatorState.getMode() == 10) {
                        qualityList = ratioList;
                        previewRatio = 1.3333333730697632;
                    }

                    if (qualityList != null) {
                        // A stored quality that matches none of the three keys leaves pictureSize
                        // unchanged.
                        if (quality.equals(highQuality)) {
                            pictureSize = CameraPreferenceFragment.pickLargestSize(qualityList);
                        } else if (quality.equals(mediumQuality)) {
                            pictureSize = CameraPreferenceFragment.pickVideoSize(qualityList);
                        } else if (quality.equals(lowQuality)) {
                            pictureSize = CameraPreferenceFragment.pickSmallestAboveMin(qualityList);
                        }
                        previewSize = chooseSizeForScreen(previewSizes, previewRatio);
                    }

                    // In video mode the preview ratio follows the preferred video size instead.
                    // Total memory picks the default: rear cameras default to VGA at 1 GB or less,
                    // HD up to 2 GB and FHD above; front cameras default to VGA or HD. Values the
                    // switch does not name, such as "video_size_vga", keep 640x480. For example,
                    // rear "video_size_hd" gives 1280/720 = 1.78.
                    if (activity.isVideoSizeEnabled()) {
                        boolean frontVideo = glRender.isFrontFacing();
                        int widthTemp = 640;
                        int heightTemp = 480;
                        String videoSize;
                        if (!frontVideo) {
                            if (CameraApplication.getTotalMemoryMb() <= 1024L) {
                                videoSize = PreferenceManager.getDefaultSharedPreferences(CameraApplication.getInstance()).getString(PreferenceKeys.getRearVideoSizeKey(), "video_size_vga");
                            } else if (CameraApplication.getTotalMemoryMb() > 1024L && CameraApplication.getTotalMemoryMb() <= 2048L) {
                                videoSize = PreferenceManager.getDefaultSharedPreferences(CameraApplication.getInstance()).getString(PreferenceKeys.getRearVideoSizeKey(), "video_size_hd");
                            } else {
                                videoSize = PreferenceManager.getDefaultSharedPreferences(CameraApplication.getInstance()).getString(PreferenceKeys.getRearVideoSizeKey(), "video_size_fhd");
                            }
                            if (videoSize != null) {
                                switch (videoSize) {
                                    case "video_size_uhd":
                                        widthTemp = 3840;
                                        heightTemp = 2160;
                                        break;
                                    case "video_size_fhd":
                                        widthTemp = 1920;
                                        heightTemp = 1080;
                                        break;
                                    case "video_size_1_1":
                                        widthTemp = 1440;
                                        heightTemp = 1440;
                                        break;
                                    case "video_size_hd":
                                        widthTemp = 1280;
                                        heightTemp = 720;
                                        break;
                                }
                            }
                        } else {
                            if (CameraApplication.getTotalMemoryMb() <= 1024L) {
                                videoSize = PreferenceManager.getDefaultSharedPreferences(CameraApplication.getInstance()).getString(PreferenceKeys.getFrontVideoSizeKey(), "video_size_vga");
                            } else {
                                videoSize = PreferenceManager.getDefaultSharedPreferences(CameraApplication.getInstance()).getString(PreferenceKeys.getFrontVideoSizeKey(), "video_size_hd");
                            }
                            if (videoSize != null) {
                                switch (videoSize) {
                                    case "video_size_fhd":
                                        widthTemp = 1920;
                                        heightTemp = 1080;
                                        break;
                                    case "video_size_1_1":
                                        widthTemp = 1440;
                                        heightTemp = 1440;
                                        break;
                                    case "video_size_hd":
                                        widthTemp = 1280;
                                        heightTemp = 720;
                                        break;
                                }
                            }
                        }

                        previewSize = chooseSizeForScreen(previewSizes, (float) widthTemp / heightTemp);
                    }

                    // Both sizes must be non-null here; otherwise the NullPointerException lands
                    // in the RuntimeException handler and setup ends before any buffer is queued.
                    previewWidth = previewSize.width;
                    previewHeight = previewSize.height;
                    cameraParameters.setPreviewSize(previewWidth, previewHeight);
                    cameraParameters.setPictureSize(pictureSize.width, pictureSize.height);
                    try {
                        // A rejected parameter set keeps the camera's current preview size, and
                        // the buffers below are sized for that one. previewStarted is still set.
                        this.camera.setParameters(cameraParameters);
                    } catch (RuntimeException ex) {
                        // Reads back what the camera actually kept, so the buffer size below
                        // matches the frames that will arrive.
                        cameraParameters = this.camera.getParameters();
                        previewSize = cameraParameters.getPreviewSize();
                        previewWidth = previewSize.width;
                        previewHeight = previewSize.height;
                    }

                    // Bytes per frame are width times height times bits per pixel over 8. For
                    // example 640x480 in a 12-bit format such as NV21 is 640*480*12/8 = 460800
                    // bytes.
                    int frameSize = previewHeight * previewWidth * ImageFormat.getBitsPerPixel(cameraParameters.getPreviewFormat()) / 8;
                    // The existing buffer is reused when the size is the same, so reopening at one
                    // size does not allocate again.
                    if (previewBuffer == null || previewBuffer.length != frameSize) {
                        previewBuffer = new byte[frameSize];
                    }
                    frameBuffers[0].allocate(frameSize);
                    frameBuffers[1].allocate(frameSize);
                    camera.addCallbackBuffer(previewBuffer);

                    previewStarted = true;
                    if (activity != null) {
                        CameraFocusController focusController = activity.getCameraController();

                        // Runs only after the buffer is queued and previewStarted is set, so the
                        // controller applies its settings to a fully set-up camera.
                        focusController.applyCameraSettings();
                        focusController.updateDisplayMatrix();
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Needs a non-null activity. The target height is the display's shorter side, or its height if
     * that side is not positive. Among sizes within 0.05 of targetRatio it keeps the height
     * closest to that side, and earlier sizes win ties. With no ratio match it takes the closest
     * ratio at any height. It returns null for a null or empty list.
     */
    public Camera.Size chooseSizeForScreen(List<Camera.Size> sizes, double targetRatio) {
        if (sizes == null) return null;

        Point screenSize = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(screenSize);
        int maxDimension = Math.min(screenSize.y, screenSize.x);
        if (maxDimension <= 0) maxDimension = screenSize.y;

        Camera.Size bestSize = null;
        double minRatioDiff = Double.MAX_VALUE;
        double minWidthDiff = Double.MAX_VALUE;

        // Find sizes with matching aspect ratio and height closest to the screen's shorter side
        for (Camera.Size size : sizes) {
            double currentRatio = size.width / (double) size.height;
            if (Math.abs(currentRatio - targetRatio) <= 0.05 &&
                    Math.abs(size.height - maxDimension) < minWidthDiff) {
                bestSize = size;
                minWidthDiff = Math.abs(size.height - maxDimension);
            }
        }

        // If no exact match, find closest ratio
        if (bestSize == null) {
            for (Camera.Size size : sizes) {
                double currentRatio = size.width / (double) size.height;
                double ratioDiff = Math.abs(currentRatio - targetRatio);
                if (ratioDiff < minRatioDiff) {
                    minRatioDiff = ratioDiff;
                    bestSize = size;
                }
            }
        }
        return bestSize;
    }

    /**
     * Among sizes within 0.05 of targetRatio it aims halfway between the tallest size and the size
     * nearest the screen's short side. It prefers sizes at or above that middle and never goes
     * below the short side. Sizes of 4000x3000, 1440x1080 and 960x720 with a short side of 1080
     * give a middle of 2040. Only 3000 is at or above it, so the lower branch picks 1440x1080. The
     * list must not be empty, since the final fallback reads its first size.
     */
    public PreviewSize chooseSizeByRatio(List<Camera.Size> sizes, double targetRatio) {
        List<Camera.Size> matching = new ArrayList<>();
        for (Camera.Size size : sizes) {
            double ratio = (double) size.width / (double) size.height;
            if (Math.abs(ratio - targetRatio) < 0.05) {
                matching.add(size);
            }
        }
        Camera.Size chosen = null;
        if (matching.size() != 0) {
            int minHeight = DisplayHelper.getScreenShortSide();
            Camera.Size largest;
            if (matching.size() == 0) {
                largest = null;
            } else {
                largest = matching.get(0);
                for (int i = 1; i < matching.size(); i++) {
                    Camera.Size candidate = matching.get(i);
                    if (candidate.height > largest.height) {
                        largest = candidate;
                    }
                }
            }
            if (matching.size() != 0) {
                int screenSide = DisplayHelper.getScreenShortSide();
                chosen = matching.get(0);
                for (int i = 1; i < matching.size(); i++) {
                    Camera.Size candidate = matching.get(i);
                    // The first match is the starting point even if it is shorter than the screen
                    // side. Later sizes replace it only when closer and at least as tall as that
                    // side.
                    if (Math.abs(candidate.height - screenSide) < Math.abs(chosen.height - screenSide) && candidate.height >= screenSide) {
                        chosen = candidate;
                    }
                }
            }
            // Aim between the largest size and the one closest to the screen
            int middleHeight = (largest.height + chosen.height) / 2;
            List<Camera.Size> largerSizes = new ArrayList<>();
            for (int i = 0; i < matching.size(); i++) {
                Camera.Size candidate = matching.get(i);
                int height = candidate.height;
                if (height >= middleHeight && height >= minHeight) {
                    largerSizes.add(candidate);
                }
            }
            // This branch runs only with two or more sizes above the middle; a single one falls
            // through to the lower search.
            if (largerSizes.size() > 1) {
                chosen = largerSizes.get(0);
                for (int i = 1; i < largerSizes.size(); i++) {
                    Camera.Size candidate = largerSizes.get(i);
                    if (Math.abs(candidate.height - middleHeight) < Math.abs(chosen.height - middleHeight)) {
                        chosen = candidate;
                    }
                }
                // For one listed device model a 3840x2160 pick is swapped for the first candidate
                // whose height and width both differ from those values.
                if (Build.MODEL.equals("MI MAX") && Build.MANUFACTURER.equals("Xiaomi") && chosen.height == 2160
                        && chosen.width == 3840) {
                    for (int i = 0; i < largerSizes.size(); i++) {
                        Camera.Size candidate = largerSizes.get(i);
                        if (candidate.height != 2160 && candidate.width != 3840) {
                            chosen = candidate;
                            break;
                        }
                    }
                }
            } else {
                List<Camera.Size> smallerSizes = new ArrayList<>();
                for (int i = 0; i < matching.size(); i++) {
                    Camera.Size candidate = matching.get(i);
                    int height = candidate.height;
                    if (height <= middleHeight && height >= minHeight) {
                        smallerSizes.add(candidate);
                    }
                }
                // If nothing lies between the short side and the middle, chosen keeps the size
                // nearest the screen.
                if (smallerSizes.size() > 0) {
                    chosen = smallerSizes.get(0);
                    for (int i = 1; i < smallerSizes.size(); i++) {
                        Camera.Size candidate = smallerSizes.get(i);
                        if (Math.abs(middleHeight - candidate.height) < Math.abs(middleHeight - chosen.height)) {
                            chosen = candidate;
                        }
                    }
                }
            }
        }
        if (chosen != null) {
            return new PreviewSize(chosen.width, chosen.height);
        }
        return new PreviewSize(sizes.get(0).width, sizes.get(0).height);
    }

    /**
     * Adds delta to the zoom fraction and clamps it to 0..1. The fraction times getMaxZoom(),
     * truncated, gives the step. For example 0.5 with a maximum of 30 gives step 15. A new step is
     * set only when it differs from zoomIndex, but setParameters runs either way.
     */
    public void zoomBy(double delta) {
        synchronized(this) {
            try {
                if (this.camera == null) {
                    return;
                }
                Camera.Parameters parameters = this.camera.getParameters();
                if (!parameters.isZoomSupported()) {
                    return;
                }

                this.zoomLevel += delta;
                this.zoomLevel = Math.max(0.0D, Math.min(this.zoomLevel, 1.0D));
                double level = this.zoomLevel;
                int maxZoom = parameters.getMaxZoom();
                int newZoom = (int) (level * (double) maxZoom);
                if (Math.abs(newZoom - this.zoomIndex) >= 1) {
                    this.zoomIndex = newZoom;
                    this.zoomValue = newZoom;
                    parameters.setZoom(this.zoomIndex);
                }

                this.camera.setParameters(parameters);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A failed start logs an analytics event with device details and returns before face
     * detection. Per the Camera API face detection can start only while the preview runs, so it
     * comes after startPreview. The controller's face list is cleared.
     */
    public void startPreview() {
        try {
            if (this.camera != null) {
                this.camera.startPreview();
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            MobclickAgent.onEvent(CameraApplication.instance, "camera_startpreview_failure_para", Build.VERSION.SDK_INT + "," + Build.MANUFACTURER + Build.MODEL + "," + e.getMessage());
            return;
        }

        if (this.activity != null) {
            CameraFocusController controller = this.activity.getCameraController();
            if (controller != null && controller.faceDetectionEnabled) {
                controller.cameraWrapper.startFaceDetection();
                CameraFocusController.faces = null;
            }
        }
    }

    /**
     * Does nothing without a camera. Otherwise it sets stopping and notifies so that FramePoller
     * leaves its wait loop. The nested lock is reentrant on the same monitor. The thread reference
     * is dropped without waiting for it to end.
     */
    public void stopPreview() {
        synchronized(this) {
            try {
                if (this.camera != null) {
                    this.stopping = true;
                    synchronized(this) {
                        this.notify();
                    }

                    this.previewThread = null;
                    this.camera.stopPreview();
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns " " without a camera or on error, and "" for a focus mode that
     * convertFocusModeToValue does not know.
     */
    public String getFocusModeName() {
        try {
            return this.camera != null ? this.convertFocusModeToValue(this.camera.getParameters().getFocusMode()) : " ";
        } catch (RuntimeException e1) {
            e1.printStackTrace();
            return " ";
        }
    }

    /**
     * Needs a camera from openCamera and a texture from createSurfaceTexture. It attaches the
     * texture, reports the size unless a restart is running, and starts the preview. It then
     * clears both poller flags and starts a new FramePoller, so a later stopPreview can end it.
     */
    public void startPreviewThread() {
        Camera currentCamera = this.camera;
        if (currentCamera != null) {
            try {
                currentCamera.setPreviewTexture(surfaceTexture);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }

            if (!this.restarting) {
                notifySizeChanged();
            }

            startPreview();
            this.frameReady = false;
            this.stopping = false;
            this.previewThread = new Thread(new FramePoller());
            this.previewThread.start();
        }
    }

    /**
     * Clears the preview callback before release so no later frame reaches onPreviewFrame, then
     * drops the camera reference so other methods see it as closed. It needs a non-null activity,
     * and a RuntimeException from any step, including a null activity, is printed.
     */
    public void release() {
        try {
            synchronized(CameraManager.this) {
                if (this.activity.isTimerRunning()) {
                    activity.cancelFocusHide();
                }

                if (this.camera != null) {
                    this.camera.setPreviewCallbackWithBuffer(null);
                    this.camera.release();
                    this.camera = null;
                }
                if (orientationTracker != null) {
                    orientationTracker.disable();
                }

                CameraFocusController controller = this.activity.getCameraController();
                if (controller != null) {
                    controller.resetFocus();
                }

                previewStarted = false;
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same cycle as restartCamera, but restarting stays false, so startPreviewThread reports the
     * preview size. The side comes from the renderer's isFrontCamera.
     */
    public void restart() {
        this.zoomIndex = 0;
        this.zoomLevel = 0.0D;
        boolean frontCamera = this.glRender.isFrontCamera;
        this.stopPreview();
        this.release();
        this.openCamera(frontCamera);
        this.startPreviewThread();
    }

    /**
     * Two steps: the app value maps to a code, and the code maps to a camera flash string.
     * Front-screen flash and unknown values both map to "off", since the screen, not the flash,
     * lights that mode. A null argument throws NullPointerException from the string switch.
     */
    public final String convertFlashMode(String flashMode) {
        int mode;
        switch (flashMode) {
            case "flash_auto":
                mode = 1;
                break;
            case "flash_off":
                mode = 0;
                break;
            case "flash_frontscreen_on":
                mode = 5;
                break;
            case "flash_torch":
                mode = 3;
                break;
            case "flash_on":
                mode = 2;
                break;
            case "flash_red_eye":
                mode = 4;
                break;
            default:
                mode = -1;
                break;
        }

        switch (mode) {
            case 0:
                return "off";
            case 1:
                return "auto";
            case 2:
                return "on";
            case 3:
                return "torch";
            case 4:
                return "red-eye";
            case 5:
                return "off";
            default:
                return "off";
        }
    }

    /**
     * Returns app values in a fixed order whatever order the camera reports.
     */
    public final List<String> convertFlashModes(List<String> flashModes) {
        String logMessage = "supported_flash_modes: " + flashModes;
        List<String> convertedModes = new ArrayList<>();
        // Map each flash mode reported by the camera to the app's flash value
        if (flashModes != null) {
            if (flashModes.contains("off"))
                convertedModes.add("flash_off");
            if (flashModes.contains("auto"))
                convertedModes.add("flash_auto");
            if (flashModes.contains("on"))
                convertedModes.add("flash_on");
            if (flashModes.contains("torch"))
                convertedModes.add("flash_torch");
            if (flashModes.contains("red-eye"))
                convertedModes.add("flash_red_eye");
        }
        // If at most one flash mode is supported, modify the list
        if (convertedModes.size() <= 1) {
            if (glRender.isFrontCamera) {
                convertedModes.clear();
                convertedModes.add("flash_off");
                convertedModes.add("flash_frontscreen_on"); //前置 屏幕亮度
            } else {
                convertedModes.clear();
            }
        }

        return convertedModes;
    }

    /**
     * Sets the rotation written with the captured picture. Unlike the other setters, exceptions
     * from getParameters or setParameters reach the caller.
     */
    public void setRotation(int rotation) {
        synchronized(this) {
            if (this.camera == null) {
                return;
            }
            Camera.Parameters parameters = this.camera.getParameters();
            parameters.setRotation(rotation);
            this.camera.setParameters(parameters);
        }
    }

    /** Opens the camera of the given side in place of the open one (the renderer's camera switch). */
    public void setFrontFacing(boolean frontCamera) {
        restartCamera(frontCamera);
    }

    /**
     * Marks a restart so startPreviewThread skips the size notice, and resets zoom to 0 because
     * the new camera starts unzoomed. Teardown and setup follow the required order.
     */
    public void restartCamera(boolean frontCamera) {
        this.restarting = true;
        this.zoomIndex = 0;
        this.zoomLevel = 0.0D;
        this.stopPreview();
        this.release();
        this.openCamera(frontCamera);
        this.startPreviewThread();
        this.restarting = false;
    }

    /**
     * Returns null without a camera or when the driver throws. A zoom-ratio list that fails to
     * parse turns zoom off altogether.
     */
    public CameraCapabilities getCapabilities() {
        try {
            if (this.camera == null) {
                return null;
            }
            Camera.Parameters parameters = this.camera.getParameters();
            CameraCapabilities capabilities = new CameraCapabilities();
            capabilities.zoomSupported = parameters.isZoomSupported();
            if (capabilities.zoomSupported) {
                capabilities.maxZoom = parameters.getMaxZoom();

                try {
                    capabilities.zoomRatios = parameters.getZoomRatios();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    capabilities.zoomSupported = false;
                    capabilities.maxZoom = 0;
                    capabilities.zoomRatios = null;
                }
            }

            capabilities.faceDetection = parameters.getMaxNumDetectedFaces() > 0;
            capabilities.minExposure = parameters.getMinExposureCompensation();
            capabilities.maxExposure = parameters.getMaxExposureCompensation();
            Camera.Parameters stepParameters = this.camera.getParameters();
            float step;
            try {
                step = stepParameters.getExposureCompensationStep();
            } catch (Exception e) {
                e.printStackTrace();
                step = 0.33333334F;
            }

            capabilities.exposureStep = step;
            // Exposure counts as supported only when both limits are non-zero and differ: -4..4 is
            // supported, while 0..4 is not.
            capabilities.exposureSupported = capabilities.minExposure != 0 && capabilities.maxExposure != 0 && capabilities.minExposure != capabilities.maxExposure;
            List<String> supportedFocusModes = parameters.getSupportedFocusModes();
            capabilities.flashModes = this.convertFlashModes(parameters.getSupportedFlashModes());
            capabilities.focusModes = this.convertFocusModes(supportedFocusModes);
            capabilities.supportedFocusModes = supportedFocusModes;
            capabilities.maxFocusAreas = parameters.getMaxNumFocusAreas();
            capabilities.maxMeteringAreas = parameters.getMaxNumMeteringAreas();
            capabilities.previewSizes = parameters.getSupportedPreviewSizes();
            capabilities.previewWidth = this.previewWidth;
            capabilities.previewHeight = this.previewHeight;
            capabilities.zoomStep = (float) this.zoomStep;
            capabilities.videoStabilizationSupported = parameters.isVideoStabilizationSupported();
            capabilities.autoExposureLock = parameters.isAutoExposureLockSupported();
            capabilities.pictureSizes = parameters.getSupportedPictureSizes();
            return capabilities;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * textureId must be a GL texture name created on the GL thread. This object becomes the frame
     * listener, so each frame triggers onFrameAvailable.
     */
    public void createSurfaceTexture(int textureId) {
        this.surfaceTexture = new SurfaceTexture(textureId);
        //检查或轮询下一帧
        this.surfaceTexture.setOnFrameAvailableListener(this);
    }

    /**
     * -1 is ignored. Other angles round to the nearest quarter turn: 44 gives 0, 46 gives 90, and
     * 350 gives 360, which becomes 0. The back camera adds the sensor angle, and the front camera
     * subtracts, for mirroring. For example, sensor 90 at 100 degrees gives 180 for the back, and
     * sensor 270 gives (270-90+360)%360 = 180 for the front.
     */
    public final void updateRotation(int orientation) {
        if (orientation == -1) {
            return;
        }
        int roundedOrientation = (orientation + 45) / 90 * 90;
        int sensorOrientation = this.cameraInfo.orientation;
        GLRender render = this.glRender;
        int rotation;
        if (render != null) {
            if (render.isFrontCamera) {
                rotation = (sensorOrientation - roundedOrientation + 360) % 360;
            } else {
                rotation = (sensorOrientation + roundedOrientation) % 360;
            }
        } else {
            rotation = (sensorOrientation + roundedOrientation) % 360;
        }
        if (rotation != this.imageRotation) {
            this.imageRotation = rotation;
        }
        int normalizedOrientation = roundedOrientation % 360;
        if (normalizedOrientation != this.deviceRotation) {
            this.deviceRotation = normalizedOrientation;
        }
    }

    /**
     * "focus_mode_locked" maps to plain auto focus. An unknown value leaves the mode unchanged,
     * but the parameters are still written back.
     */
    public void setFocusMode(String mode) {
        try {
            synchronized(this) {
                if(this.camera == null) {
                    return;
                }

                Camera.Parameters parameters = this.camera.getParameters();

                switch(mode) {
                    case "focus_mode_auto":
                    case "focus_mode_locked":
                        parameters.setFocusMode("auto");
                        break;
                    case "focus_mode_infinity":
                        parameters.setFocusMode("infinity");
                        break;
                    case "focus_mode_macro":
                        parameters.setFocusMode("macro");
                        break;
                    case "focus_mode_fixed":
                        parameters.setFocusMode("fixed");
                        break;
                    case "focus_mode_edof":
                        parameters.setFocusMode("edof");
                        break;
                    case "focus_mode_continuous_picture":
                        parameters.setFocusMode("continuous-picture");
                        break;
                    case "focus_mode_continuous_video":
                        parameters.setFocusMode("continuous-video");
                        break;
                    default:
                        String message = "setFocusValue() received unknown focus value " + mode;
                }

                this.camera.setParameters(parameters);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * "focus_mode_locked" is offered whenever "auto" is, since setFocusMode maps it to auto. For
     * example, ["auto","continuous-picture"] gives auto, locked and continuous_picture.
     */
    public final List<String> convertFocusModes(List<String> focusModes) {
        List<String> converted = new ArrayList<>();
        if (focusModes != null) {

            if (focusModes.contains("auto")) {
                converted.add("focus_mode_auto");
            }

            if (focusModes.contains("infinity")) {
                converted.add("focus_mode_infinity");
            }

            if (focusModes.contains("macro")) {
                converted.add("focus_mode_macro");
            }

            if (focusModes.contains("auto")) {
                converted.add("focus_mode_locked");
            }

            if (focusModes.contains("fixed")) {
                converted.add("focus_mode_fixed");
            }

            if (focusModes.contains("edof")) {
                converted.add("focus_mode_edof");
            }

            if (focusModes.contains("continuous-picture")) {
                converted.add("focus_mode_continuous_picture");
            }

            if (focusModes.contains("continuous-video")) {
                converted.add("focus_mode_continuous_video");
            }
        }

        return converted;
    }

    /**
     * Inverse of setFocusMode's mapping, except that "auto" always comes back as focus_mode_auto,
     * never as locked. Null or unknown modes give "".
     */
    public final String convertFocusModeToValue(String focusMode) {
        AnalyticsHelper.concatText("convertFocusModeToValue: ", focusMode);
        if (focusMode != null) {
            if (focusMode.equals("auto")) {
                return "focus_mode_auto";
            }

            if (focusMode.equals("infinity")) {
                return "focus_mode_infinity";
            }

            if (focusMode.equals("macro")) {
                return "focus_mode_macro";
            }

            if (focusMode.equals("fixed")) {
                return "focus_mode_fixed";
            }

            if (focusMode.equals("edof")) {
                return "focus_mode_edof";
            }

            if (focusMode.equals("continuous-picture")) {
                return "focus_mode_continuous_picture";
            }

            if (focusMode.equals("continuous-video")) {
                return "focus_mode_continuous_video";
            }
        }

        return "";
    }

    /**
     * True only in auto or macro, the focus modes in this file that cameras drive through
     * autoFocus(). No camera or an error gives false.
     */
    public boolean isAutoFocus() {
        boolean autoFocus = false;
        try {
            if (this.camera != null) {
                String focusMode = this.camera.getParameters().getFocusMode();
                if (focusMode != null) {
                    if (!focusMode.equals("auto") && !focusMode.equals("macro")) {
                        return autoFocus;
                    }
                    autoFocus = true;
                }
            }
        } catch (Exception e) {
        }
        return autoFocus;
    }

    /**
     * Display rotation constants 0 to 3 stand for 0, 90, 180 and 270 degrees. The result is
     * (sensor - display + 360) % 360. For example, a 90 sensor with rotation 1 gives 0. No
     * front-camera mirroring is applied, and a failing getCameraInfo throws to the caller.
     */
    public void computeOrientation(int cameraId) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);

        int displayDegrees = 0;
        switch(((WindowManager)CameraApplication.instance.getSystemService("window")).getDefaultDisplay().getRotation()) {
            case 1:
                displayDegrees = 90;
                break;
            case 2:
                displayDegrees = 180;
                break;
            case 3:
                displayDegrees = 270;
        }

        this.relativeOrientation = (info.orientation - displayDegrees + 360) % 360;
    }
}
