package app.picker.adapter;

import android.view.View;

import com.image.singleselector.entry.Image;

/**
 * Long-press toggles this image's selection and switches the adapter into select mode.
 */
public class ImageLongClickListener implements View.OnLongClickListener {
    public final ImageAdapter2 adapter;
    public final Image image;
    public final ImageAdapter2.ImageViewHolder holder;

    public ImageLongClickListener(ImageAdapter2 adapter, Image image, ImageAdapter2.ImageViewHolder holder) {
        this.adapter = adapter;
        this.image = image;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View view) {
        adapter.selectMode = true;

        if (adapter.selectedImages.contains(image)) {
            ImageAdapter2.deselectImage(adapter, image);
            adapter.updateSelectState(holder, false);
        } else {
            ImageAdapter2.selectImage(adapter, image);
            adapter.updateSelectState(holder, true);
        }
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
