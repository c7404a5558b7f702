package app.crop;

import android.view.View;

import app.image.asset.AssetCallback;
import base.util.ScreenUtils;

/**
 * Times an asset load into the caller's array and switches the dream loading and download views to
 * match.
 */
public class TimedPanelCallback implements AssetCallback {
    public final BackgroundFragment panel;
    // timestamps[0]: load start, timestamps[1]: load end
    public final long[] timestamps;

    public TimedPanelCallback(BackgroundFragment panel, long[] timestamps) {
        this.panel = panel;
        this.timestamps = timestamps;
    }

    @Override
    public void onPrepare() {
        timestamps[0] = System.currentTimeMillis();
        panel.getDreamLoading().startLoading();
        panel.getDreamDownload().setVisibility(View.GONE);
    }

    @Override
    public void onReady() {
        timestamps[1] = System.currentTimeMillis();
        if (panel.s() != null) {
            // Elapsed time is end minus start, for example 1500 - 1200 = 300 ms. It is skipped
            // while s() is null.
            ScreenUtils.recordLoadTime(panel.s(), timestamps[1] - timestamps[0]);
        }
        // Loading stops before the visibility check, so the spinner also ends for a hidden panel.
        panel.getDreamLoading().stopLoading();
        if (!panel.isVisible()) {
            return;
        }
        panel.runShowDreamPanel();
    }

    @Override
    public void onFailed() {
        panel.getDreamLoading().stopLoading();
        // After a failure the download view is shown again.
        panel.getDreamDownload().setVisibility(View.VISIBLE);
    }
}
