/*
 * Pauses the camera screen in a fixed order. prepareForPause runs first, and then the orientation
 * listener is disabled. Next the camera proxy's GL view, preview and canvas drawing are stopped,
 * in-progress UI actions and open panels are cancelled, and each helper or controller that is
 * present gets pause(). The favorite filter lists in FilterAdapter are then written to
 * filter_table, and afterPause runs last. StartupTask undoes much of this on resume and clears the
 * same ready flag that this task sets.
 */
package app.camera.listener;

import android.content.ContentValues;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.camera.function.main.ui.CameraMainActivity;

import app.camera.control.CameraManager;
import e.h.a.a.database.FilterDbHelper;
import app.photo.save.CameraFocusController;

public class ActivityPauseTask implements Runnable {
    public final CameraMainActivity activity;

    public ActivityPauseTask(CameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CameraMainActivity.prepareForPause(activity);

        // 禁用方向监听
        if (CameraMainActivity.getOrientationListener(activity) != null) {
            CameraMainActivity.getOrientationListener(activity).disable();
        }

        // 停止绘制和暂停相机代理
        if (CameraMainActivity.getCameraProxy(activity) != null) {
            CameraFocusController cameraFocus = CameraMainActivity.getCameraProxy(activity);
            // ready is true from this pause until StartupTask sets it back to false on resume.
            cameraFocus.ready = true;
            // 暂停 GLSurfaceView 渲染（若存在）
            if (cameraFocus.glView != null) {
                cameraFocus.glView.onPause();
            }

            // 若渲染器已启动预览，则停止预览并释放相机资源
            if (cameraFocus.glRender != null) {
                CameraManager cam = cameraFocus.glRender.cameraManager;
                // Stop and release happen only when previewStarted is true; otherwise the camera
                // manager is not touched here.
                if (cam.previewStarted) {
                    cam.stopPreview();
                    cameraFocus.glRender.cameraManager.release();
                }
            }

            // 停止 CanvasView 绘制任务（若存在）
            if (cameraFocus.canvasView != null) {
                cameraFocus.canvasView.stopDrawing();
            }
        }

        // 取消进行中的任务
        if (activity.isAutoFocusing()) {
            // Runs only when isAutoFocusing reports true; the next two checks likewise pair
            // isMeteringActive with cancelCountdown and isBurstActive with cancelExposureHide.
            activity.cancelZoomHide();
        }
        if (activity.isMeteringActive()) {
            activity.cancelCountdown();
        }
        if (activity.isBurstActive()) {
            activity.cancelExposureHide();
        }

        // 若定时器按钮是选中状态，则关闭定时器选择界面
        if (CameraMainActivity.getTimerButton(activity) != null && CameraMainActivity.getTimerButton(activity).isSelected()) {
            activity.hideTimerPanel();
        }
        // 若菜单按钮为选中状态，则关闭对应界面
        if (CameraMainActivity.getMenuButton(activity) != null && CameraMainActivity.getMenuButton(activity).isSelected()) {
            CameraMainActivity.closeMenuPanel(activity);
        }

        // In portrait mode with a preview running, restartPreview is called during the pause,
        // before the helpers below are paused.
        if (CameraMainActivity.isPortraitMode(activity) && CameraMainActivity.isPreviewing(activity)) {
            CameraMainActivity.restartPreview(activity);
        }

        // 各个助手或控制器执行暂停操作
        if (CameraMainActivity.getCameraHelper(activity) != null) {
            // These pause calls run in this order, and each is skipped when its getter returns
            // null, so a partly initialized activity still reaches the filter save and afterPause.
            CameraMainActivity.getCameraHelper(activity).pause();
        }
        if (CameraMainActivity.getPreviewController(activity) != null) {
            CameraMainActivity.getPreviewController(activity).pause();
        }
        if (CameraMainActivity.getGridController(activity) != null) {
            CameraMainActivity.getGridController(activity).pause();
        }
        if (CameraMainActivity.getHdrController(activity) != null) {
            CameraMainActivity.getHdrController(activity).pause();
        }
        if (CameraMainActivity.getCaptureButton(activity) != null) {
            CameraMainActivity.getCaptureButton(activity).pause();
        }
        if (CameraMainActivity.getCameraSession(activity) != null) {
            CameraMainActivity.getCameraSession(activity).pause();
        }
        if (CameraMainActivity.getFilterManager(activity) != null) {
            CameraMainActivity.getFilterManager(activity).pause();
        }

        // 保存收藏滤镜到数据库表（先清空再重新写入）
        try {
            // Runs only when both lists exist, and with no favorites only once InitDataTask has
            // loaded the table (until then the lists are empty because nothing is loaded yet);
            // otherwise the previous table is kept. The
            // table is dropped and recreated, so it holds exactly the current favorites. The loop
            // runs over favoriteNames, so favoriteTypes must be at least as long. If it is
            // shorter, the exception is caught below and the table is left partly written.
            if (FilterAdapter.favoriteNames != null && FilterAdapter.favoriteTypes != null
                    && (!FilterAdapter.favoriteNames.isEmpty()
                    || activity.initDataThread != null && !activity.initDataThread.isAlive())) {
                FilterDbHelper helper = FilterDbHelper.getInstance(activity);
                SQLiteDatabase db = helper.getWritableDatabase();
                db.execSQL("DROP TABLE IF EXISTS filter_table");
                // Both columns are declared varchar(20), but SQLite does not enforce that length,
                // so longer names are stored in full.
                db.execSQL("CREATE TABLE filter_table (filter_type_name varchar(20) , filter_favorite_name varchar(20));");

                ContentValues values;
                int size = FilterAdapter.favoriteNames.size();
                // Row i pairs favoriteNames[i] with favoriteTypes[i]: names [A, B] with types [t1,
                // t2] insert the rows (t1, A) and then (t2, B).
                for (int i = 0; i < size; i++) {
                    values = new ContentValues();
                    values.put("filter_favorite_name", FilterAdapter.favoriteNames.get(i));
                    values.put("filter_type_name", FilterAdapter.favoriteTypes.get(i));
                    db.insert("filter_table", null, values);
                }
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // afterPause runs last, whether or not the save threw, because every exception above is
        // caught.
        CameraMainActivity.afterPause(activity);

    }
}
