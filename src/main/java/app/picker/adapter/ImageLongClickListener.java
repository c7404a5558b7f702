/*
 * Handles a long press on one grid cell by switching the adapter into select mode and toggling
 * that cell's image in the selection, then redrawing the cell's check icon and mask to match.
 */
package app.picker.adapter;

import android.view.View;

import com.image.singleselector.entry.Image;

public class ImageLongClickListener implements View.OnLongClickListener {
    public final ProductionImageAdapter adapter;
    public final Image image;
    public final ProductionImageAdapter.ImageViewHolder holder;

    public ImageLongClickListener(ProductionImageAdapter adapter, Image image, ProductionImageAdapter.ImageViewHolder holder) {
        this.adapter = adapter;
        this.image = image;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View view) {
        adapter.selectMode = true;

        if (adapter.selectedImages.contains(image)) {
            ProductionImageAdapter.deselectImage(adapter, image);
            adapter.updateSelectState(holder, false);
        } else {
            ProductionImageAdapter.selectImage(adapter, image);
            adapter.updateSelectState(holder, true);
        }
        // Returning true consumes the press, so no ordinary click fires after it.
        return true;
    }
}
