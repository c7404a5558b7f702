/*
 * Applies a tap to a GraphicPathAdapter. It stores the position as the selection and rebinds all
 * rows. When a callback is set, it reports the position and fontNames[position].
 */
package app.collage.path;

import android.view.View;

public class PathSelectListener implements View.OnClickListener {

    public final GraphicPathAdapter adapter;
    public final int position;

    public PathSelectListener(GraphicPathAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.selectedIndex = position;
        adapter.notifyDataSetChanged();

        if (adapter.callback != null) {
            adapter.callback.onFontSelected(position, adapter.fontNames[position]);
        }
    }
}
