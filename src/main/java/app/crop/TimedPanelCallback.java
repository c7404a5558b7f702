/*
 * Asset callback for the dream panel that times the load. The loading indicator runs and the
 * download view is hidden while the load is in progress. The download view is shown again on
 * failure, and the panel is opened on success.
 */
package app.crop;

import android.view.View;

import app.image.asset.AssetCallback;
import base.util.ScreenUtils;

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
        BackgroundFragment.getDreamLoading(panel).start();
        BackgroundFragment.getDreamDownload(panel).setVisibility(View.GONE);
    }

    @Override
    public void onReady() {
        // The elapsed time is end minus start: a start stamp of 500 and an end stamp of 1700
        // record 1200 ms. It depends on onPrepare having filled timestamps[0] first.
        timestamps[1] = System.currentTimeMillis();
        if (panel.getActivity() != null) {
            ScreenUtils.recordLoadTime(panel.getActivity(), timestamps[1] - timestamps[0]);
        }
        BackgroundFragment.getDreamLoading(panel).stop();
        // The time is recorded and loading stopped even when the fragment is hidden; only opening
        // the dream panel is skipped.
        if (!panel.isVisible()) {
            return;
        }
        BackgroundFragment.openDreamPanel(panel);
    }

    @Override
    public void onFailed() {
        BackgroundFragment.getDreamLoading(panel).stop();
        BackgroundFragment.getDreamDownload(panel).setVisibility(View.VISIBLE);
    }
}
