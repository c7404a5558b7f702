/*
 * Every touch event on the view, including each move, schedules a new HideTask and returns false
 * so the view's own touch handling still runs.
 */
package app.camera.listener;

import android.view.MotionEvent;
import android.view.View;

import com.camera.function.main.ui.CameraMainActivity;

 // 相机触摸监听
public class CameraTouchListener implements View.OnTouchListener {
    public final CameraMainActivity activity;

    public CameraTouchListener(CameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        activity.scheduleHideTask(activity.new HideTask(null));
        return false;
    }
}
