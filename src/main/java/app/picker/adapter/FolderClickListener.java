/*
 * Handles a tap on a FolderAdapter row: it marks the row, redraws all rows so the old mark
 * disappears, then reports the folder to the adapter's listener if one is set.
 */
package app.picker.adapter;

import android.view.View;

import app.picker.model.Folder;

public class FolderClickListener implements View.OnClickListener {
    public final FolderAdapter adapter;
    public final FolderAdapter.FolderViewHolder holder;
    public final Folder folder;



    public FolderClickListener(FolderAdapter adapter, FolderAdapter.FolderViewHolder holder, Folder folder) {
        this.adapter = adapter;
        this.holder = holder;
        this.folder = folder;
    }

    @Override
    public void onClick(View v) {
        // The position is read at click time, not bind time, so it reflects any moves since the
        // row was bound.
        adapter.selectedPosition = holder.getAdapterPosition();
        adapter.notifyDataSetChanged();
        if (adapter.listener != null) {
            adapter.listener.onFolderSelected(folder);
        }
    }
}
