/*
 * Handles a tap on one filter item. It updates the adapter's selected index, passes the position
 * and its filter to the change listener, then scrolls the activity's filter RecyclerView so the
 * neighbour of a tapped edge item comes into view. The change listener has to be a
 * FilterSelectListener, because its activity field is where the RecyclerView comes from.
 */
package app.camera.listener;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.camera.function.main.ui.CameraMainActivity;

public class FilterPageClickListener implements View.OnClickListener {
	public final int position;
	public final FilterAdapter owner;

	public FilterPageClickListener(FilterAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Position 0 leaves the selected index and the list as they are, but the tap is still
		// reported to the listener.
		if (position != 0) {
			FilterAdapter.setSelectedIndex(owner, position);
			owner.notifyDataSetChanged();
		}
        if (FilterAdapter.getChangeListener(owner) != null) {
            ((FilterSelectListener) FilterAdapter.getChangeListener(owner)).onFilterSelected(position,
                    owner.filters.get(position));
        }
        CameraMainActivity activity = ((FilterSelectListener) FilterAdapter
                .getChangeListener(owner)).activity;
        RecyclerView view = CameraMainActivity.getFilterRecycler(activity);
        try {
            LinearLayoutManager lm = (LinearLayoutManager) view.getLayoutManager();
            int firstVisibleItem = lm.findFirstVisibleItemPosition();
            int firstCompletelyItem = lm.findFirstCompletelyVisibleItemPosition();
            int lastVisibleItem = lm.findLastVisibleItemPosition();
            int lastCompletelyItem = lm.findLastCompletelyVisibleItemPosition();
            int count = view.getAdapter().getItemCount();

            boolean isLastItem = false;
            boolean autoScrollToLeft = false;
            boolean autoScrollToRight = false;
            // When the adapter's last item is already fully shown, no forward scroll happens even
            // if the tapped item sits at the right edge.
            if (lastCompletelyItem == count -1)
            	isLastItem = true;
            if (lastVisibleItem == position) {
            	autoScrollToLeft=true;
            }
            if(lastCompletelyItem == position){
            	autoScrollToLeft=true;
            }

            // A backward scroll is only considered when item 0 is not fully visible, that is, when
            // the list is scrolled away from its start.
            if (firstCompletelyItem == 0) {
                autoScrollToRight = false;
            } else {
                if (firstVisibleItem == position) {
                	autoScrollToRight=true;
                }
                if(firstCompletelyItem == position){
                	autoScrollToRight=true;
                }
            }

            // The backward scroll wins if both flags are set. Example: 20 items with 5 to 9 fully
            // visible; tapping 5 scrolls to 4 and tapping 9 scrolls to 10. At the ends the target
            // is clamped to 0 or count - 1.
            if (autoScrollToRight) {
                int index = 0;
                if (position - 1 > 0) {
                    index = position - 1;
                }
                view.smoothScrollToPosition(index);
                return;
            }
            if (autoScrollToLeft && !isLastItem) {
            	int index=count-1;
                if (position + 1 < count) {
                    index = position + 1;
                }
                view.smoothScrollToPosition(index);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
	}
}
