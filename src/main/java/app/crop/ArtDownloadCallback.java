/*
 * Reflects an art asset download on a FilterListFragment: a spinner runs while it prepares, the
 * download icon comes back on failure, and on success the art tab is selected and its filter list
 * built.
 */
package app.crop;

import com.brinelin.imageeditlibrary.editimage.fragment.FilterListFragment;

import app.image.asset.AssetCallback;

public class ArtDownloadCallback implements AssetCallback {

	public final FilterListFragment fragment;
	
    public ArtDownloadCallback(FilterListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPrepare() {
        FilterListFragment.getArtLoading(fragment).start();
        // 8 is View.GONE; the icon stays hidden until onFailed makes it visible again.
        FilterListFragment.getArtDownloadIcon(fragment).setVisibility(8);
    }

    @Override
    public void onReady() {
        FilterListFragment.getArtLoading(fragment).stop();
        // When the fragment is not visible only the spinner is stopped, and the tab and list are
        // left as they are.
        if (!fragment.isVisible()) {
            return;
        }
		FilterListFragment.selectArtTab(fragment);
        FilterListFragment.getFiltersLayout(fragment).setVisibility(0);
        fragment.setupArtList();
    }

    @Override
    public void onFailed() {
        FilterListFragment.getArtLoading(fragment).stop();
        FilterListFragment.getArtDownloadIcon(fragment).setVisibility(0);
    }
}
