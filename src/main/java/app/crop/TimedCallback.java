/*
 * Reports asset-load progress to the host fragment's loading and download views and times the
 * load. onPrepare records the start time in timestamps[0], onReady records the end time in
 * timestamps[1] and passes the elapsed milliseconds to ka.a.
 */
package app.crop;

import android.view.View;
import app.image.asset.AssetCallback;
import b.x.ka;

public class TimedCallback implements AssetCallback {
	public final ShapeFrameFragment host;
	public final long[] timestamps;

	public TimedCallback(ShapeFrameFragment host, long[] timestamps) {
		this.host = host;
		this.timestamps = timestamps;
	}

	@Override
	public void onPrepare() {
		timestamps[0] = System.currentTimeMillis();
		ShapeFrameFragment.getLoadingView(host).start();
		ShapeFrameFragment.getDownloadView(host).setVisibility(View.GONE);
	}

	@Override
	public void onFailed() {
		ShapeFrameFragment.getLoadingView(host).stop();
		ShapeFrameFragment.getDownloadView(host).setVisibility(View.VISIBLE);
	}

	@Override
	public void onReady() {
		timestamps[1] = System.currentTimeMillis();
		if (host.getActivity() != null) {
			ka.a(host.getActivity(), timestamps[1] - timestamps[0]);
		}
		ShapeFrameFragment.getLoadingView(host).stop();

		// Loading stops even when the fragment is hidden, but the shape list is shown only while
		// it is visible.
		if(!host.isVisible()){
			return;
		}

		host.showShapeList();
	}
}
