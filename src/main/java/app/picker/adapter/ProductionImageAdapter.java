/*
 * Binds a list of gallery images to a RecyclerView grid, loading each thumbnail with Glide and
 * keeping a separate list of the images the user has picked. Each bind attaches a tap listener and
 * a long-press listener that hold the adapter, the image and the holder. The long-press listener
 * toggles the selection through the static selectImage and deselectImage, which report the new
 * count to the long-click listener cast to SelectionChangeListener. updateSelectState then shows
 * or hides the cell's check icon and mask. setImages swaps in a new list and redraws every cell.
 */
package app.picker.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import b.x.ka;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.image.singleselector.entry.Image;

import app.editor.DrawableRes;
import camera.editor.artist.cam.R;
import app.res.LayoutRes;
import app.editor.SelectionChangeListener;

import java.util.ArrayList;

public class ProductionImageAdapter extends RecyclerView.Adapter<ProductionImageAdapter.ImageViewHolder> {
    public Context context;
    public ArrayList<Image> images;
    /**
     * Set to true by a long press; nothing in this class sets it back to false.
     */
    public boolean selectMode;
    /**
     * Membership is tested with contains, so images match by equals. An image that later drops out
     * of images stays here until the selection is cleared.
     */
    public ArrayList<Image> selectedImages = new ArrayList<>();
    public OnItemClickListener onItemClickListener;
    /**
     * The object stored here must also implement SelectionChangeListener, because selectImage and
     * deselectImage cast it to that type; any other object throws ClassCastException on the first
     * selection change.
     */
    public OnItemLongClickListener onItemLongClickListener;
    public LayoutInflater inflater;

    public interface OnItemClickListener {
    }


    public interface OnItemLongClickListener {
    }

    /**
     * Only the context is kept. images stays null until setImages is called, so getItemCount
     * returns 0 until then.
     */
    public ProductionImageAdapter(Context context, int columnCount, boolean selectionEnabled) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; the parent is passed so
        // the item's layout params resolve.
        View view = inflater.inflate(LayoutRes.production_adapter_images_item, parent, false);
        return new ImageViewHolder(view);

    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        // An empty or unset list binds nothing, which leaves the holder's old thumbnail and
        // listeners in place.
        if (images != null && images.size() > 0) {
            final Image mainImage = images.get(position);


            // From Android Q on, ka.f tests the path and ka.b or ka.c turns it into what Glide
            // loads; on older versions the raw file path is loaded directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (ka.f(mainImage.getPath())) {
                    DrawableTypeRequest request = Glide.with(context).load(ka.b(context, mainImage.getPath()));
                    // Each thumbnail skips the memory cache but keeps the resized result on disk.
                    // It is cropped to fill the cell, decoded at 200 by 200 pixels, and shows a
                    // tenth-size version first.
                    request.skipMemoryCache(true);
                    request.diskCacheStrategy(DiskCacheStrategy.RESULT);
                    request.centerCrop();
                    request.crossFade();
                    request.placeholder(DrawableRes.placeholder_image);
                    request.override(200, 200);
                    request.thumbnail(0.1f);
                    request.into(holder.imageView);
                } else {
                    DrawableTypeRequest request = Glide.with(context).load(ka.c(context, mainImage.getPath()));
                    request.skipMemoryCache(true);
                    request.diskCacheStrategy(DiskCacheStrategy.RESULT);
                    request.centerCrop();
                    request.crossFade();
                    request.placeholder(DrawableRes.placeholder_image);
                    request.override(200, 200);
                    request.thumbnail(0.1f);
                    request.into(holder.imageView);
                }
            } else {
                DrawableTypeRequest request = Glide.with(context).load(mainImage.getPath());
                request.skipMemoryCache(true);
                request.diskCacheStrategy(DiskCacheStrategy.RESULT);
                request.centerCrop();
                request.crossFade();
                request.placeholder(DrawableRes.placeholder_image);
                request.override(200, 200);
                request.thumbnail(0.1f);
                request.into(holder.imageView);
            }


            // Holders are recycled, so the icon and mask are set from the selection on every
            // bind.
            updateSelectState(holder, selectedImages.contains(mainImage));


            // New listeners are made on every bind, so they capture this position's image and
            // holder rather than those from the holder's earlier use.
            holder.itemView.setOnClickListener(new ImageTapClickListener(ProductionImageAdapter.this, mainImage, holder));
            holder.itemView.setOnLongClickListener(new ImageLongClickListener(ProductionImageAdapter.this, mainImage, holder));

        }
    }

    /**
     * Empties the selection without redrawing and without notifying any listener. Visible cells
     * keep their check marks until they are rebound, for example by setImages.
     */
    public void clearSelection() {
        if (selectedImages != null && selectedImages.size() > 0) {
            selectedImages.clear();
        }
    }

    /**
     * Returns the live list that the adapter displays; getImageList below returns the same one.
     */
    public ArrayList<Image> getImages() {
        return images;
    }


    public ArrayList<Image> getImageList() {
        return images;
    }

    public ArrayList<Image> getSelectedImages() {
        return selectedImages;
    }

    public void clearSelectedImages() {
        selectedImages.clear();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so RecyclerView asks for no views before setImages is
        // called.
        return images == null ? 0 : images.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    /**
     * Looks up the thumbnail, the check icon and the mask once per created view, so binding does
     * no view lookups.
     */
    static class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ImageView selectIcon;
        public View maskView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_image);
            selectIcon = itemView.findViewById(R.id.select_icon);
            maskView = itemView.findViewById(R.id.mask_view);
        }
    }


    /**
     * Appends without checking for an existing entry, so callers test contains first, as
     * ImageLongClickListener does. When a long-click listener is set, it reports true with the new
     * size; for example, picking a third image reports 3.
     */
    public static void selectImage(ProductionImageAdapter adapter, Image image) {
        adapter.selectedImages.add(image);
        if (adapter.onItemLongClickListener != null) {
            int count = adapter.selectedImages.size();
            SelectionChangeListener listener = (SelectionChangeListener) adapter.onItemLongClickListener;
            listener.onSelectionChanged(image, true, count);

        }
    }

    /**
     * remove drops only the first equal entry. The count is read afterwards, so deselecting one of
     * three images reports 2.
     */
    public static void deselectImage(ProductionImageAdapter adapter, Image image) {
        adapter.selectedImages.remove(image);
        if (adapter.onItemLongClickListener != null) {
            int count = adapter.selectedImages.size();
            SelectionChangeListener listener = (SelectionChangeListener) adapter.onItemLongClickListener;
            listener.onSelectionChanged(image, false, count);

        }
    }

    /**
     * The icon and the mask always change together. GONE is used rather than INVISIBLE, so neither
     * takes up layout space while hidden.
     */
    public final void updateSelectState(ImageViewHolder holder, boolean isSelected) {
        if (isSelected) {
            holder.selectIcon.setVisibility(View.VISIBLE);
            holder.maskView.setVisibility(View.VISIBLE);
        } else {
            holder.selectIcon.setVisibility(View.GONE);
            holder.maskView.setVisibility(View.GONE);
        }
    }

    /**
     * The list is held as given, not copied. If the caller changes it later, the grid shows the
     * change only after another notify.
     */
    public void setImages(ArrayList<Image> images) {
        this.images = images;
        notifyDataSetChanged();
    }

}
