/*
 * Selects the tapped item in the FolderPicker without any download check, refreshes the picker,
 * and gives the callback a null path, unlike the sticker listeners that pass a folder path.
 */
package app.camera.listener;

import android.view.View;

public class ResourceItemClickListener implements View.OnClickListener {
    public final FolderPicker.ItemHolder holder;
    public final FolderPicker host;
    public final int position;

    public ResourceItemClickListener(FolderPicker thisRef, int index, FolderPicker.ItemHolder holderVal) {
        this.host = thisRef;
        this.position = index;
        this.holder = holderVal;
    }

    @Override
    public void onClick(View view) {
        host.selectedPosition = position;
        host.refresh();
        if (host.callback != null) {
            host.callback.onItemSelected(holder.itemView, position, null);
        }
    }
}
