/*
 * Resumes the camera screen. It re-enables the orientation listener, resumes the GL view and
 * reopens the camera with the current front or rear choice. It then reloads effects, refreshes the
 * indicator, flash, capture count, panels and settings, and restarts the camera when a settings
 * flag asks for it. Finally, if the create_folder preference is true and storage read permission
 * is granted, it prepares the media folder. ActivityPauseTask runs the opposite camera steps on
 * pause.
 */
package app.camera.listener;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;

import com.blankj.utilcode.util.PermissionUtils;
import com.camera.function.main.ui.CameraApplication;
import com.camera.function.main.ui.CameraMainActivity;

import app.camera.control.CameraManager;
import app.photo.save.CameraFocusController;
import app.util.CameraHolder;
import app.rating2.SystemUtils;
import b.x.ka;
import app.analytics.AnalyticsHelper;

import java.io.File;

public class StartupTask implements Runnable {
    public final CameraMainActivity activity;

    public StartupTask(CameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 启用方向监听
        if (CameraMainActivity.getOrientationListener(activity) != null) {
            CameraMainActivity.getOrientationListener(activity).enable();
        }

        // 恢复相机代理的渲染（若存在）
        if (CameraMainActivity.getCameraProxy(activity) != null) {
            CameraFocusController cameraFocus = CameraMainActivity.getCameraProxy(activity);
            // Cleared here and set to true by ActivityPauseTask, so it is false while the screen
            // is active.
            cameraFocus.ready = false;
            if (cameraFocus.glView != null) {
                cameraFocus.glView.onResume();
            }
            if (cameraFocus.glRender != null) {
                CameraManager cam = cameraFocus.glRender.cameraManager;
                // A preview still marked as started is stopped and released first, so openCamera
                // below does not run over a started preview.
                if (cam.previewStarted) {
                    cam.stopPreview();
                    cameraFocus.glRender.cameraManager.release();
                }
                // 重新打开相机后续流程
                cameraFocus.glRender.cameraManager.openCamera(cameraFocus.glRender.frontCamera);
                cameraFocus.glRender.cameraManager.startPreviewThread();
                // The third argument of updatePreview is true for the rear camera and false for
                // the front one; the orientation comes from the camera manager's
                // relativeOrientation.
                if (!cameraFocus.glRender.frontCamera) {
                    cameraFocus.glRender.updatePreview(cameraFocus.glRender.cameraManager.relativeOrientation, cameraFocus.glRender.frontCamera, true);
                } else {
                    cameraFocus.glRender.updatePreview(cameraFocus.glRender.cameraManager.relativeOrientation, cameraFocus.glRender.frontCamera, false);
                }
                CameraApplication.instance.sendBroadcast(new Intent("show_camera_preview"));
            }
            // 若 CanvasView 存在则开始绘制
            if (cameraFocus.canvasView != null) {
                cameraFocus.canvasView.runDrawTask();
            }
        }

        CameraMainActivity.getEffectManager(activity).loadEffects();

        // The indicator is shown or hidden from isFeatureAvailable only while no capture is
        // running; during a capture it keeps its state.
        if (!CameraMainActivity.isCapturing(activity)) {
            if (activity.isFeatureAvailable()) {
                CameraMainActivity.showIndicator(activity);
            } else {
                CameraMainActivity.hideIndicator(activity);
            }
        }

        // 应用闪光灯模式
        CameraMainActivity.applyFlashMode(activity);

        activity.showCaptureCount();

        // 若底部区域可见，则设置美颜参数条并隐藏所有面板
        if (activity.isBottomBarVisible()) {

            CameraMainActivity.setupBeautySeekBar(activity);
            activity.hideAllOverlays();
            // The scene image is made visible only when the frame counter is enabled and the view
            // exists; this step never hides it.
            if (CameraMainActivity.isFrameCounterEnabled(activity) && CameraMainActivity.getSceneImage(activity) != null) {
                CameraMainActivity.getSceneImage(activity).setVisibility(View.VISIBLE);
            }
        }

        CameraMainActivity.refreshViews(activity);
        CameraMainActivity.refreshStatus(activity);
        CameraMainActivity.applySettings(activity);

        // VideoSizeChangeListener sets isRecording on any video size change. It triggers a camera
        // restart only when logging or night mode is also on, and it is cleared here only after
        // that restart.
        if (CameraApplication.isRecording && (CameraApplication.isLogEnabled || CameraApplication.isNightMode)) {
            CameraMainActivity.restartCamera(activity);
            CameraApplication.isRecording = false;
        }

        // 权限检查：读取外部存储
        boolean hasStoragePermission = PermissionUtils.isGranted(new String[]{"android.permission.READ_EXTERNAL_STORAGE"});
        // 读取标记
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        boolean needCreateFolder = prefs.getBoolean("create_folder", true);
        // Returning early skips the create_folder write at the end, so the same check runs again
        // on the next resume.
        if (!hasStoragePermission || !needCreateFolder) {
            return;
        }

        // Android 10及以上使用MediaStore方式创建相册
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // From Android 10, a decoded drawable is passed to ka.a as test.jpg with a DCIM folder
            // name. The Uri that ka.b returns for the matching DCIM path is then deleted. The
            // folder name depends on the device check below.
            Bitmap image = BitmapFactory.decodeResource(activity.getResources(), 2131231332);
            if (SystemUtils.isXiaomiDevice()) {
                File photoFile = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator + "test.jpg"
                );
                String filePath = photoFile.getPath();
                ka.a(activity, image, "test.jpg", "Camera");
                // 删除测试图片
                ContentResolver resolver = activity.getApplicationContext().getContentResolver();
                Uri uri = ka.b(activity, filePath);
                resolver.delete(uri, null, null);
            } else {
                File photoFile = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DCIM + File.separator + "Artist Cam Editor" + File.separator + "test.jpg"
                );
                String filePath = photoFile.getPath();
                ka.a(activity, image, "test.jpg", "Artist Cam Editor");
                ContentResolver resolver = activity.getApplicationContext().getContentResolver();
                Uri uri = ka.b(activity, filePath);
                resolver.delete(uri, null, null);
            }
        } else {
            // 低于Android 10使用 File 操作方式生成图片目录
            File dir = new File(CameraHolder.getMediaDir(activity.getCameraHolder().isFrontCamera()).getAbsolutePath());
            // Below Android 10, the directory for the current front or rear camera is created with
            // mkdirs, including parents, when it does not exist.
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }

        // 标记文件夹已创建
        AnalyticsHelper.putBoolean(activity, "create_folder", false);
    }
}
