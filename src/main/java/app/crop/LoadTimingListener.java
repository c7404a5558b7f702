/*
 * Asset-load callback for a BackgroundFragment that times the load and drives its loading and
 * download views. The shared array gets the start time at index 0 and the end time at index 1, so
 * it needs at least two slots. On success the elapsed milliseconds go to ka.a, and the graphic
 * panel opens if the fragment is visible; on failure the download view reappears.
 */
package app.crop;

import android.view.View;

import app.image.asset.AssetCallback;
import b.x.ka;

public class LoadTimingListener implements AssetCallback {
  public final long[] timestamps;
  public final BackgroundFragment owner;

  public LoadTimingListener(BackgroundFragment backgroundFragment, long[] timestamps) {
    owner = backgroundFragment;
    this.timestamps = timestamps;
  }

  @Override
  public void onPrepare() {
    timestamps[0] = System.currentTimeMillis();
    BackgroundFragment.getGraphicLoading(owner).start();
    BackgroundFragment.getGraphicDownload(owner).setVisibility(View.GONE);
  }

  @Override
  public void onReady() {
    timestamps[1] = System.currentTimeMillis();

    if (owner.getContext() != null) {
      ka.a(owner.getContext(), timestamps[1] - timestamps[0]);
    }

    BackgroundFragment.getGraphicLoading(owner).stop();

    // The loading view is stopped even for a hidden fragment; only opening the panel is skipped.
    if (!owner.isVisible()) {
      return;
    }

    BackgroundFragment.openGraphicPanel(owner);
  }

  @Override
  public void onFailed() {
    BackgroundFragment.getGraphicLoading(owner).stop();
    BackgroundFragment.getGraphicDownload(owner).setVisibility(View.VISIBLE);
  }
}
