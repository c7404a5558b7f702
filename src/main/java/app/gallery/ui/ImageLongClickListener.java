/*
 * A long press on a grid cell switches the ImageGridAdapter into selection mode and toggles that
 * cell's image in the selection, updating its overlay. From then on ImageClickListener toggles
 * selection on plain taps as well. Returning true consumes the long press, so no click follows it.
 */
package app.gallery.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.image.singleselector.entry.Image;

public class ImageLongClickListener implements View.OnLongClickListener {
    public final ImageGridAdapter adapter;
    public final Image image;
    public final RecyclerView.ViewHolder holder;

    public ImageLongClickListener(ImageGridAdapter adapter, Image image, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.image = image;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View view) {
        adapter.selectionMode = true;
        if (adapter.selectedImages.contains(image)) {
            ImageGridAdapter.unselectImage(adapter, image);
            adapter.setSelectionVisible((ImageGridAdapter.ImageHolder) holder, false);
        } else {
            ImageGridAdapter.selectImage(adapter, image);
            adapter.setSelectionVisible((ImageGridAdapter.ImageHolder) holder, true);
        }
        return true;
    }
}
