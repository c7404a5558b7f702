/*
 * Reflects a halo asset download on a FilterListFragment: spinner and hidden icon while preparing,
 * icon restored on failure, and on success the halo tab selected and its list built.
 */
package app.crop;

import com.brinelin.imageeditlibrary.editimage.fragment.FilterListFragment;

import app.image.asset.AssetCallback;

public class HaloDownloadCallback implements AssetCallback {

	public final FilterListFragment fragment;
	
    public HaloDownloadCallback(FilterListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPrepare() {
        FilterListFragment.getHaloLoading(this.fragment).start();
        FilterListFragment.getHaloDownloadIcon(this.fragment).setVisibility(8);
    }

    @Override
    public void onReady() {
        FilterListFragment.getHaloLoading(this.fragment).stop();
		// When the fragment is not visible only the spinner stops; tab and list stay untouched.
		if (!this.fragment.isVisible()) {
			return;
		}
        FilterListFragment.selectHaloTab(this.fragment);
		FilterListFragment.getFiltersLayout(this.fragment).setVisibility(0);
        this.fragment.setupHaloList();
    }

    @Override
    public void onFailed() {
        FilterListFragment.getHaloLoading(this.fragment).stop();
        // 0 is View.VISIBLE, so the download icon shows again.
        FilterListFragment.getHaloDownloadIcon(this.fragment).setVisibility(0);
    }
}
