/*
 * Handles a tap on a cell of the production grid. In select mode the tap toggles the image in or
 * out of the adapter's selectedImages and updates the cell's selected look. Outside select mode it
 * finishes the production activity with the tapped position, reaching the activity by casting the
 * item-click listener to ImageProductionSelectCallback.
 */
package app.picker.adapter;

import android.view.View;

import com.lanbetec.editimagesingleselector.ImageProductionActivity;
import com.image.singleselector.entry.Image;

import app.editor.ImageProductionSelectCallback;

public class ImageTapClickListener implements View.OnClickListener {
    public final ProductionImageAdapter manager;
    public final Image image;
    public final ProductionImageAdapter.ImageViewHolder callback;


    public ImageTapClickListener(ProductionImageAdapter manager, Image image, ProductionImageAdapter.ImageViewHolder callback) {
        this.manager = manager;
        this.image = image;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        if (manager.selectMode) {
            if (manager.selectedImages.contains(image)) {
                ProductionImageAdapter.deselectImage(manager, image);
                manager.updateSelectState(callback, false);
            } else {
                ProductionImageAdapter.selectImage(manager, image);
                manager.updateSelectState(callback, true);
            }
        } else {
            if (manager.onItemClickListener != null) {
                ImageProductionSelectCallback callback2 = (ImageProductionSelectCallback) manager.onItemClickListener;
                // getAdapterPosition is read at click time, so it gives the row's current index.
                ImageProductionActivity.finishWithSelection(callback2.activity, callback.getAdapterPosition());
            }
        }
    }
}
