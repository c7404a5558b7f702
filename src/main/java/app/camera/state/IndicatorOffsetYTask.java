package app.camera.state;

import android.content.Intent;

import com.camera.function.main.indicator.IndicatorView;
import com.camera.function.main.ui.CameraApplication;

import app.camera.listener.CameraIndicatorListener;

/**
 * Posted after the indicator moved on a tab. After a fast swipe (still scrolling) the listener
 * shows the mode's controls and switches; after a slow one the mode applies as after a tapped tab.
 */
public class IndicatorOffsetYTask implements Runnable {
    public final IndicatorView view;

    public IndicatorOffsetYTask(IndicatorView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (IndicatorState.scrolling) {
            ((CameraIndicatorListener) view.listener).showModeUi(IndicatorState.mode);
        } else {
            CameraApplication.instance.sendBroadcast(new Intent("click_indicator_btn"));
        }
    }
}
