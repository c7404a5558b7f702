/*
 * Handles a tap on one thumbnail: it stores the tapped position as the adapter's selection,
 * refreshes the list so the highlight moves, then passes the position to the fragment.
 */
package app.editor.shape.picker;

import android.view.View;

public class ThumbClickListener implements View.OnClickListener {

    public final ThumbPickerAdapter adapter;
    public final int position;

    public ThumbClickListener(ThumbPickerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.selectedPosition = position;
        // A full refresh is needed so the previously selected item also loses its highlight
        // background.
        adapter.notifyDataSetChanged();
        if (adapter.listener != null) {
            adapter.listener.applyOptimization(position);
        }
    }

}
