/*
 * Toggles a filter as a favourite on long press. A new favourite is inserted at position 2 of the
 * adapter's filters and recorded in the adapter's shared static favourite lists, and long-pressing
 * it again removes it. The adapter's selection index is shifted so it stays on the same filter.
 */
package app.camera.listener;

import android.view.View;

import com.camera.function.main.filter.helper.FilterType;
import com.umeng.analytics.MobclickAgent;

import app.analytics.AnalyticsHelper;
import filter.util.FilterUtils;

public class FilterLongClickListener implements View.OnLongClickListener {

    public final FilterAdapter adapter;
    public final FilterType filterType;
    public final FilterAdapter.FilterViewHolder holder;

    public FilterLongClickListener(FilterAdapter adapter, FilterType type, FilterAdapter.FilterViewHolder holder) {
        this.adapter = adapter;
        this.filterType = type;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        // The store cell, the "Original" filter and extended filters cannot be favourited;
        // returning true still consumes the long press.
        if (filterType == FilterType.STORE
                || FilterUtils.getDisplayName(filterType).equals("Original")
                || FilterUtils.isExtended(filterType)) {
            return true;
        }
        String name = FilterUtils.getDisplayName(filterType);
        // With no favourites yet, the filter is pinned the same way as in the final branch.
        if (FilterAdapter.favoriteNames.size() <= 0) {
            // Inserting at 2 keeps positions 0 and 1 in place and pushes every later item down by
            // one.
            adapter.filters.add(2, filterType);
            FilterAdapter.favoriteNames.add(name);
            FilterAdapter.favoriteTypes.add(filterType.toString());
            // Any selection at 2 or beyond moves down with the insert; for example, a selection of
            // 5 becomes 6 and stays on the same filter.
            if (FilterAdapter.getSelectedIndex(adapter) > 1) {
                FilterAdapter.setSelectedIndex(adapter, FilterAdapter.getSelectedIndex(adapter) + 1);
            }
            if (holder.favoriteIcon != null) {
                holder.favoriteIcon.setVisibility(View.VISIBLE);
            }
            adapter.showGotoHint = true;
            // Logs analytics events for the pin, then redraws the list so positions and markers
            // update.
            AnalyticsHelper.logEvent("show_goto_filter_first_item_layout", FilterAdapter.getContext(adapter));
            MobclickAgent.onEvent(FilterAdapter.getContext(adapter), "main_click_filter_collect_para", name);
            adapter.notifyDataSetChanged();
            return true;
        } else if (FilterAdapter.favoriteNames.contains(name)) {
            // Removes the first filter whose display name matches, scanning from position 0, so
            // the pinned copy at 2 is found before the original further down.
            int removedIndex = -1;
            for (int i = 0; i < adapter.filters.size(); i++) {
                if (FilterUtils.getDisplayName(adapter.filters.get(i)).equals(name)) {
                    adapter.filters.remove(i);
                    removedIndex = i;
                    break;
                }
            }
            FilterAdapter.favoriteNames.remove(name);
            FilterAdapter.favoriteTypes.remove(filterType.toString());
            // The selection moves up only when it was after the removed item; for example,
            // removing position 2 with the selection at 5 gives 4.
            if (FilterAdapter.getSelectedIndex(adapter) > 1 && removedIndex >= 0
                    && FilterAdapter.getSelectedIndex(adapter) > removedIndex) {
                FilterAdapter.setSelectedIndex(adapter, FilterAdapter.getSelectedIndex(adapter) - 1);
            }
            if (holder.favoriteIcon != null) {
                holder.favoriteIcon.setVisibility(View.GONE);
            }
            adapter.notifyDataSetChanged();
            return true;
        } else {
            adapter.filters.add(2, filterType);
            FilterAdapter.favoriteNames.add(name);
            FilterAdapter.favoriteTypes.add(filterType.toString());
            if (FilterAdapter.getSelectedIndex(adapter) > 1) {
                FilterAdapter.setSelectedIndex(adapter, FilterAdapter.getSelectedIndex(adapter) + 1);
            }
            if (holder.favoriteIcon != null) {
                holder.favoriteIcon.setVisibility(View.VISIBLE);
            }
            adapter.showGotoHint = true;
            AnalyticsHelper.logEvent("show_goto_filter_first_item_layout", FilterAdapter.getContext(adapter));
            MobclickAgent.onEvent(FilterAdapter.getContext(adapter), "main_click_filter_collect_para", name);
            adapter.notifyDataSetChanged();
            return true;
        }
    }
}
