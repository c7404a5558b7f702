/*
 * Handles a tap on a path tile. It stores the position as the adapter's selection and rebinds all
 * rows to move the highlight. If a callback is set, it passes the position and its resolved file
 * path.
 */
package app.collage.path;

import android.view.View;

public class PathItemClickListener implements View.OnClickListener {

    public final PathListAdapter adapter;
    public final int position;

    public PathItemClickListener(PathListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.selectedIndex = position;
        adapter.notifyDataSetChanged();

        if (adapter.callback != null) {
            adapter.callback.onFontPreviewed(position, adapter.getFilePath(adapter.appContext, position));
        }
    }
}
