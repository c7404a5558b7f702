package app.collage.filter;

import android.view.View;

/**
 * Handles a tap on one vintage thumbnail. It marks the position selected and rebinds the list so
 * the selection mask moves, then shows whichever preview views are set. Last, it reports the
 * position and its label to the listener. No drawable is built here, and any exception is
 * swallowed.
 */
public class VintageFilterClickListener implements View.OnClickListener {
    public final VintageFilterAdapter adapter;
    public final int position;

    public VintageFilterClickListener(VintageFilterAdapter filterAdapter, int i) {
        adapter = filterAdapter;
        position = i;
    }

    @Override
    public void onClick(View view) {
        try {
            adapter.selectedPosition = position;
            adapter.notifyDataSetChanged();
            if (adapter.imageView != null) {
                adapter.imageView.setVisibility(View.VISIBLE);
            }
            if (adapter.layout != null) {
                adapter.layout.setVisibility(View.VISIBLE);
            }
            if (adapter.listener != null) {
                adapter.listener.repaintCurrentPreview();
                adapter.listener.onVintageFilterSelected(position, adapter.filterNames[position]);
            }
        } catch (Exception ignored) {
        }
    }
}
