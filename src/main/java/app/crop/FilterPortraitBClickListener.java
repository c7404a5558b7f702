/*
 * On click, switches the filter list to the PortraitB group: highlights its tab, loads its
 * filters, shows the filter layout and sends an analytics event.
 */
package app.crop;

import android.view.View;

import com.brinelin.imageeditlibrary.editimage.fragment.FilterListFragment;
import com.umeng.analytics.MobclickAgent;

public class FilterPortraitBClickListener implements View.OnClickListener {
    public final FilterListFragment fragment;

    public FilterPortraitBClickListener(FilterListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.portraitBSelected) {
            // If this group is already selected, the click is skipped, so there is no rebuild and
            // no repeat event.
            return;
        }

        FilterListFragment.highlightPortraitBTab(fragment);
        fragment.setupPortraitBList();
        FilterListFragment.getFiltersLayout(fragment).setVisibility(View.VISIBLE);
        MobclickAgent.onEvent(fragment.getActivity(), "edit_fliter_select_set", "PortraitB");
    }
}
