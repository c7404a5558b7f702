/*
 * Scrolls the fragment's filter tab strip horizontally so the selected tab's left edge lines up
 * with the start of the visible area.
 */
package app.crop;

import com.brinelin.imageeditlibrary.editimage.fragment.FilterListFragment;

public class ScrollToSelectedRunnable implements Runnable {

	public final FilterListFragment fragment;
	
    public ScrollToSelectedRunnable(FilterListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
		// Scroll tab scroll view to pending tab position
        if (FilterListFragment.getTabScrollView(fragment) == null) return;
        FilterListFragment.getTabScrollView(fragment).scrollTo(FilterListFragment.getSelectedTab(fragment).getLeft(), 0);
    }
}
