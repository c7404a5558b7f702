/*
 * Handles a tap on a grid cell's zoom button. It moves the highlight from the previously selected
 * row to this one, makes this image the selection and asks the zoom listener to show it.
 */
package app.picker.adapter;

import android.view.View;

import com.image.singleselector.entry.Image;

public class ImagePositionClickListener implements View.OnClickListener{
    public final ImageAdapter adapter;
    public final int position;
    public final Image image;
    public final ImageAdapter.ImageViewHolder holder;

    public ImagePositionClickListener(ImageAdapter adapter, int position, Image image, ImageAdapter.ImageViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.image = image;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The position is captured at bind time; the previously selected row and this row are notified.
        int tempSelected = adapter.selectedPosition;
        adapter.notifyItemChanged(tempSelected);
        adapter.selectedPosition = position;
        adapter.notifyItemChanged(adapter.selectedPosition);
        ImageAdapter.deselectIfSingle(adapter);
        // This add follows deselectIfSingle, so a lone earlier image still in the list is
        // replaced; for example, [A] becomes [B].
        adapter.selectedImages.add(image);
        if (adapter.zoomListener != null) {
            // showImage gets the holder's current position, which can differ from the bind-time
            // position used for the highlight if rows have moved.
            adapter.zoomListener.showImage(image, holder.getAdapterPosition());
        }
    }
}
