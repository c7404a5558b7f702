/*
 * Switches a FilterListFragment to the OutsideR filter set when its tab is tapped, showing its
 * list and logging the choice to analytics.
 */
package app.crop;

import android.view.View;

import com.brinelin.imageeditlibrary.editimage.fragment.FilterListFragment;
import com.umeng.analytics.MobclickAgent;

public class OutsideRFilterClickListener implements View.OnClickListener {
	
    public final FilterListFragment fragment;
	
    public OutsideRFilterClickListener(FilterListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        // Ignored while OutsideR is already the selected set, so nothing is rebuilt or logged
        // twice.
        if (fragment.outsideRSelected) return;
        FilterListFragment.highlightOutsideRTab(fragment);
        fragment.setupOutsideRList();
        FilterListFragment.getFiltersLayout(fragment).setVisibility(0);
        MobclickAgent.onEvent(fragment.getContext(), "edit_fliter_select_set", "OutsideR");
    }
}
