/*
 * Handles a tap on a grid cell of ImageGridAdapter. In selection mode the tap toggles the image in
 * the adapter's selection and updates its overlay. Otherwise it forwards the cell position to the
 * activity held by the registered click listener.
 */
package app.gallery.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.image.singleselector.ImageProductionActivity;
import com.image.singleselector.entry.Image;

import app.editor.ui.ImageProductionListener;

public class ImageClickListener implements View.OnClickListener {
    public final ImageGridAdapter adapter;
    public final Image image;
    public final RecyclerView.ViewHolder holder;

    public ImageClickListener(ImageGridAdapter adapter, Image image, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.image = image;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (adapter.selectionMode) {
            if (adapter.selectedImages.contains(image)) {
                ImageGridAdapter.unselectImage(adapter, image);
                adapter.setSelectionVisible((ImageGridAdapter.ImageHolder) holder, false);
            } else {
                ImageGridAdapter.selectImage(adapter, image);
                adapter.setSelectionVisible((ImageGridAdapter.ImageHolder) holder, true);
            }
        } else {
            ImageGridAdapter.OnItemClickListener clickListener = adapter.clickListener;
            if (clickListener != null) {
                // The adapter position indexes the adapter's list with date header rows counted,
                // not the caller's original image list. The listener must be an
                // ImageProductionListener, or the cast throws.
                int position = holder.getAdapterPosition();
                ImageProductionActivity.onPhotoClickedFrom(((ImageProductionListener) clickListener).activity, position);

            }
        }
    }
}
