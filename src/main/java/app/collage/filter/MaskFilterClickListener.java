package app.collage.filter;

import android.view.View;

/**
 * Handles a tap on one halo thumbnail. It marks the position selected and rebinds the list so the
 * selection mask moves, shows the preview views, builds the overlay with applyMask, then reports
 * it to the listener. Any exception is swallowed, leaving whichever steps already ran in place.
 */
public class MaskFilterClickListener implements View.OnClickListener {
    public final MaskFilterAdapter adapter;
    public final int position;

    public MaskFilterClickListener(MaskFilterAdapter filterAdapter, int i) {
        adapter = filterAdapter;
        position = i;
    }

    @Override
    public void onClick(View view) {
        try {
            adapter.selectedPosition = position;
            adapter.notifyDataSetChanged();
            adapter.imageView.setVisibility(View.VISIBLE);
            if (adapter.layout != null) {
                adapter.layout.setVisibility(View.VISIBLE);
            }
            adapter.applyMask(position);
            // The listener needs the drawable, which is why applyMask runs before this check.
            if (adapter.listener != null && adapter.maskDrawable != null) {
                adapter.listener.repaintCurrentPreview();
                adapter.listener.onHaloFilterSelected(adapter.maskDrawable, position, adapter.filterNames[position]);
            }
        } catch (Exception ignored) {
        }
    }
}
