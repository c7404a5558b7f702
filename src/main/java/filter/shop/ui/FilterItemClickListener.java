/*
 * On an unlock-icon tap, shows the activity's layout_ads view and posts HideOverlayRunnable to
 * hide it 2000 ms later. It then swaps the row's unlock icon for the check icon without saving
 * anything.
 */
package filter.shop.ui;

import android.os.Handler;
import android.view.View;

import camera.editor.artist.cam.R;

public class FilterItemClickListener implements View.OnClickListener {
    public final FilterAdapter adapter;
    public final int position;
    public final FilterAdapter.FilterViewHolder holder;

    public FilterItemClickListener(FilterAdapter adapter, int position, FilterAdapter.FilterViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // adapter.listener must already be a FilterSelectionHandler, since its activity supplies
        // the view to show.
        FilterSelectionHandler selector = (FilterSelectionHandler) adapter.listener;
        int selectedIndex = position;
        selector.activity.findViewById(R.id.layout_ads).setVisibility(View.VISIBLE);
        new Handler().postDelayed(new HideOverlayRunnable(selector), 2000L);
        holder.unlockIcon.setVisibility(View.GONE);
        holder.checkIcon.setVisibility(View.VISIBLE);
    }
}
