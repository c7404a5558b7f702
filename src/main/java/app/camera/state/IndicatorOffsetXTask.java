package app.camera.state;

import com.camera.function.main.indicator.IndicatorView;

import app.camera.listener.CameraIndicatorListener;

/** Posted after the indicator moved back a tab: shows the controls of the mode it reached. */
public class IndicatorOffsetXTask implements Runnable {
    public final IndicatorView view;

    public IndicatorOffsetXTask(IndicatorView view) {
        this.view = view;
    }

    @Override
    public void run() {
        ((CameraIndicatorListener) view.listener).showModeUi(IndicatorState.mode);
    }
}
