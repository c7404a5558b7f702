package app.camera.state;

import com.camera.function.main.indicator.IndicatorView;

import app.camera.listener.CameraIndicatorListener;

/** Posted after the indicator moved on a tab: shows the controls of the mode it reached. */
public class IndicatorOffsetYTask implements Runnable {
    public final IndicatorView view;

    public IndicatorOffsetYTask(IndicatorView view) {
        this.view = view;
    }

    @Override
    public void run() {
        ((CameraIndicatorListener) view.listener).showModeUi(IndicatorState.mode);
    }
}
