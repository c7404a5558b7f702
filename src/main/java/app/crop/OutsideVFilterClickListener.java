/*
 * Switches a FilterListFragment to the OutsideV filter set when its tab is tapped, showing its
 * list and logging the choice to analytics.
 */
package app.crop;

import android.view.View;

import com.brinelin.imageeditlibrary.editimage.fragment.FilterListFragment;
import com.umeng.analytics.MobclickAgent;

public class OutsideVFilterClickListener implements View.OnClickListener {
    public final FilterListFragment fragment;

    public OutsideVFilterClickListener(FilterListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        // Ignored while OutsideV is already the selected set, so nothing is rebuilt or logged
        // twice.
        if (fragment.outsideVSelected) return;
        FilterListFragment.highlightOutsideVTab(fragment);
        this.fragment.setupOutsideVList();
        FilterListFragment.getFiltersLayout(this.fragment).setVisibility(0);
        MobclickAgent.onEvent(this.fragment.getContext(), "edit_fliter_select_set", "OutsideV");
    }
}
