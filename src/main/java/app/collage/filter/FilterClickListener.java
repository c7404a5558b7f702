/*
 * Handles a tap on a filter thumbnail. It marks the row selected, rebinds every row and shows the
 * loading views if they are set. It then has the adapter build the blended layer and, after asking
 * the callback to repaint, hands it that drawable, the position and the row label. Failures are
 * logged, not thrown.
 */
package app.collage.filter;

import android.util.Log;
import android.view.View;

public class FilterClickListener implements View.OnClickListener {

    public final FilterAdapter adapter;
    public final int position;

    public FilterClickListener(FilterAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.selectedIndex = position;
        // notifyDataSetChanged rebinds all rows, which moves the highlight here and regenerates
        // each visible blended thumbnail.
        adapter.notifyDataSetChanged();

        try {
            if (adapter.loadingSpinner != null) {
                adapter.loadingSpinner.setVisibility(View.VISIBLE);
            }

            if (adapter.loadingOverlay != null) {
                adapter.loadingOverlay.setVisibility(View.VISIBLE);
            }

            adapter.buildLayer(position);

            // The callback runs only when a layer was built. Any exception skips it.
            if (adapter.previewCallback != null && adapter.blendedDrawable != null) {
                adapter.previewCallback.repaintCurrentPreview();

                adapter.previewCallback.onArtFilterSelected(adapter.blendedDrawable, position, adapter.filterNames[position]);
            }
        } catch (Exception e) {
            Log.e("FilterClickListener", "Failed to build filter preview", e);
        }
    }
}
