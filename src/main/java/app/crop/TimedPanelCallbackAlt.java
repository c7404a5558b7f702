/*
 * Asset callback for the light panel, following the same pattern as the dream variant. It stamps
 * the load start and end, records the elapsed time and drives the light loading indicator. It
 * hides the light download view during the load, shows it again after a failure and opens the
 * light panel once the load is ready.
 */
package app.crop;

import android.view.View;

import app.image.asset.AssetCallback;
import base.util.ScreenUtils;

public class TimedPanelCallbackAlt implements AssetCallback {
    public final BackgroundFragment panel;
    // timestamps[0]: load start, timestamps[1]: load end
    public final long[] timestamps;

    public TimedPanelCallbackAlt(BackgroundFragment panel, long[] timestamps) {
        this.panel = panel;
        this.timestamps = timestamps;
    }

    @Override
    public void onPrepare() {
        timestamps[0] = System.currentTimeMillis();
        BackgroundFragment.getLightLoading(panel).start();
        BackgroundFragment.getLightDownload(panel).setVisibility(View.GONE);
    }

    @Override
    public void onReady() {
        // timestamps[0] must already hold the start stamp from onPrepare; the recorded value is
        // the difference, e.g. 2300 minus 2000 gives 300 ms.
        timestamps[1] = System.currentTimeMillis();
        if (panel.getActivity() != null) {
            ScreenUtils.recordLoadTime(panel.getActivity(), timestamps[1] - timestamps[0]);
        }
        BackgroundFragment.getLightLoading(panel).stop();
        // The load time and the indicator stop happen even while the fragment is hidden; only
        // openLightPanel is skipped.
        if (!panel.isVisible()) {
            return;
        }
        BackgroundFragment.openLightPanel(panel);
    }

    @Override
    public void onFailed() {
        BackgroundFragment.getLightLoading(panel).stop();
        BackgroundFragment.getLightDownload(panel).setVisibility(View.VISIBLE);
    }
}
