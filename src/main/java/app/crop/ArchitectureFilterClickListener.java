/*
 * Switches a FilterListFragment to the ArchitectureM filter set when its tab is tapped, then shows
 * the filter list and logs the choice to analytics.
 */
package app.crop;

import android.view.View;

import com.brinelin.imageeditlibrary.editimage.fragment.FilterListFragment;
import com.umeng.analytics.MobclickAgent;

public class ArchitectureFilterClickListener implements View.OnClickListener {

	public final FilterListFragment fragment;
	
    public ArchitectureFilterClickListener(FilterListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        // A tap on the set already shown is ignored, so the list is not rebuilt and no event is
        // logged.
        if (fragment.architectureMSelected) return;
        FilterListFragment.highlightArchitectureMTab(fragment);
        fragment.setupArchitectureList();
        FilterListFragment.getFiltersLayout(fragment).setVisibility(0);
        MobclickAgent.onEvent(fragment.getContext(), "edit_fliter_select_set", "ArchitectureM");
    }
}
