/*
 * Handles two message codes for CameraMainActivity on the looper it is given; any other code is
 * ignored. Code 1 refreshes the mode indicator, hands a CameraPanelRunnable to the UI thread and,
 * unless scrolling, schedules a CollageModeRunnable. Code 2 builds a quarter-size blurred copy of
 * the activity's preview bitmap and posts a PreviewUpdater with it to the preview handler.
 */
package app.camera.listener;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ImageView;

import camera.editor.artist.cam.R;
import com.camera.function.main.ui.CameraMainActivity;

import app.camera.state.IndicatorState;

/**
 * 主界面消息处理
 */
public class UiMessageHandler extends Handler {
    public final CameraMainActivity activity;

    public UiMessageHandler(CameraMainActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // dragging is false only while the indicator is invalidated and the panel runnable
                // is handed over. runOnUiThread runs it at once only when this handler's looper is
                // the main one.
                IndicatorState.dragging = false;
                CameraMainActivity.getRecordListener(activity).indicatorView.invalidate();
                activity.runOnUiThread(new CameraPanelRunnable(this));
                IndicatorState.dragging = true;
                if (!IndicatorState.scrolling) {
                    // Posted 350 ms later on the decor view, and only when
                    // IndicatorState.scrolling is false.
                    activity.getWindow().getDecorView().postDelayed(new CollageModeRunnable(this), 350);
                }
                break;
            case 2:
                // 更新预览图
                ImageView imageView = (ImageView) activity.findViewById(R.id.picture_mode_image_view);
                Matrix matrix = new Matrix();
                // Example: a 1080x1920 preview becomes 270x480 before the radius-20 blur. The last
                // createBitmap argument, false, turns off filtering.
                matrix.postScale(0.25f, 0.25f); //长和宽缩放的比例
                Bitmap blurBitmap = EventLogger.fastBlur(
                        Bitmap.createBitmap(CameraMainActivity.getPreviewBitmap(activity),
                                0, 0, CameraMainActivity.getPreviewBitmap(activity).getWidth(), CameraMainActivity.getPreviewBitmap(activity).getHeight(), matrix, false),
                        20, false);
                PreviewUpdater task = new PreviewUpdater(this, imageView, blurBitmap);
                CameraMainActivity.getPreviewHandler(activity).post(task);
                break;
        }
    }
}
