/*
 * Handles a tap on one filter thumbnail. It moves the highlight, shows the preview views and asks
 * the listener to repaint. It then gets the effect for the tapped position, building it from its
 * LUT file when it is not cached, and passes it to the adapter's onFilterSelected.
 */
package app.editor.filter.preset;

import android.graphics.BitmapFactory;
import android.view.View;

import app.lut.OutsideRFilterAdapter.FilterEffectBuilder;
import app.lut.LutFilter;

public class FilterItemClickListener implements View.OnClickListener {

    public final BaseFilterAdapter adapter;
    public final int position;

    public FilterItemClickListener(BaseFilterAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.selectedIndex = position;
        // A full rebind moves the selection mask from the old item to the tapped one.
        adapter.notifyDataSetChanged();
        // previewView must be set by the owner before any click, and listener must be non-null;
        // after release() both are null and this path would throw.
        adapter.previewView.setVisibility(View.VISIBLE);
        if (adapter.maskLayout != null) {
            adapter.maskLayout.setVisibility(View.VISIBLE);
        }
        adapter.listener.repaintCurrentPreview();
        LutFilter effect = adapter.effectCache.get(position);
        // build and cache the filter if it is not cached yet
        if (position > 0 && effect == null) {
            FilterEffectBuilder builder = new FilterEffectBuilder();
            builder.bitmap = BitmapFactory.decodeFile(adapter.filterPaths[position - 1]);
            effect = builder.build();
            adapter.effectCache.put(position, effect);
        }
        // Position 0 takes the identity effect kept at cache key 0, so the name and the effect
        // stay aligned by position.
        adapter.onFilterSelected(effect, position, adapter.filterNames[position]);
    }
}
