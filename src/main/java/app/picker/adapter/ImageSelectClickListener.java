/*
 * Handles a tap on a whole grid cell. It replaces a lone earlier selection with this image, then
 * reports the tap to the item listener with the holder's position at click time. Unlike the zoom
 * button, it leaves selectedPosition and the highlight unchanged.
 */
package app.picker.adapter;

import android.view.View;

import com.image.singleselector.entry.Image;

public class ImageSelectClickListener implements View.OnClickListener{
    public final ImageAdapter adapter;
    public final Image image;
    public final ImageAdapter.ImageViewHolder holder;

    public ImageSelectClickListener(ImageAdapter adapter, Image image, ImageAdapter.ImageViewHolder holder) {
        this.adapter = adapter;
        this.image = image;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        ImageAdapter.deselectIfSingle(adapter);
        adapter.selectedImages.add(image);
        if (adapter.folderListener != null) {
            adapter.folderListener.onFolderItemClick(image, holder.getAdapterPosition());
        }
    }
}
