/*
 * Applies a tap on a FruitFilterAdapter thumbnail. It stores the position as the adapter's
 * selection, refreshes all rows and shows the adapter's imageView and layout if they are set.
 * After a repaint, it gives the listener the effect and the name at that position. Every exception
 * is swallowed silently.
 */
package app.collage.filter;

import android.view.View;

public class ThumbClickListener implements View.OnClickListener {

    public final FruitFilterAdapter adapter;
    public final int position;

    public ThumbClickListener(FruitFilterAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        try {
            adapter.selectedPosition = this.position;
            adapter.notifyDataSetChanged();

            if (adapter.imageView != null) {
                adapter.imageView.setVisibility(View.VISIBLE);
            }

            if (adapter.layout != null) {
                adapter.layout.setVisibility(View.VISIBLE);
            }

            if (adapter.listener != null) {
                adapter.listener.repaintCurrentPreview();
                adapter.listener.onFilterSelected(adapter.effects.get(position),
                        position, adapter.filterNames[position]);
            }
        } catch (Exception ignore) {

        }
    }
}
