/*
 * On click, switches the filter list to the BlackWhite group: highlights its tab, loads its
 * filters, shows the filter layout and sends an analytics event.
 */
package app.crop;

import android.view.View;

import com.brinelin.imageeditlibrary.editimage.fragment.FilterListFragment;
import com.umeng.analytics.MobclickAgent;

public class FilterBlackWhiteClickListener implements View.OnClickListener {
    public final FilterListFragment fragment;

    public FilterBlackWhiteClickListener(FilterListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.blackWhiteSelected) {
            // If this group is already selected, the click is skipped, so there is no rebuild and
            // no repeat event.
            return;
        }

        FilterListFragment.highlightBlackWhiteTab(fragment);
        fragment.setupBlackWhiteList();
        FilterListFragment.getFiltersLayout(fragment).setVisibility(View.VISIBLE);
        MobclickAgent.onEvent(fragment.getActivity(), "edit_fliter_select_set", "BlackWhite");
    }
}
