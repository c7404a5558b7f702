/*
 * RecyclerView adapter for the single selector's image grid. Each bind loads a 250 by 250
 * center-cropped thumbnail with Glide, highlights the row at selectedPosition and attaches two
 * listeners. A tap on the whole item goes through ImageSelectClickListener to folderListener; a
 * tap on the zoom button goes through ImagePositionClickListener to zoomListener. Before adding
 * the tapped image to selectedImages, both listeners call deselectIfSingle, which clears a lone
 * earlier entry that is still in the list. Images arrive through setImages, which replaces the
 * list reference and redraws.
 */
package app.picker.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import b.x.ka;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.image.singleselector.entry.Image;

import app.editor.DrawableRes;
import camera.editor.artist.cam.R;
import app.res.LayoutRes;

import java.util.ArrayList;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder> {
    /**
     * This is null until setImages is called; getItemCount treats null as empty.
     */
    public ArrayList<Image> images;
    public Context context;
    public LayoutInflater inflater;
    public ImageClickListener folderListener;
    public ImageZoomListener zoomListener;

    /**
     * Images chosen by taps. The two click listeners add to it, and deselectIfSingle clears it.
     */
    public ArrayList<Image> selectedImages = new ArrayList<>();
    /**
     * Row drawn with the highlight background; -1 means no row. Only a zoom-button tap changes it.
     */
    public int selectedPosition = -1;

    /**
     * images stays null here, so the grid shows no rows until setImages is called.
     */
    public ImageAdapter(Context context, int px, boolean zoomable) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.selectedPosition = -1;
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(LayoutRes.single_adapter_images_item, parent, false);
        return new ImageAdapter.ImageViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.images == null ? 0 : this.images.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, final int position) {
        if (images != null && images.size() > 0) {
            final Image image = images.get(position);
            // On Q and later, ka.f on the path decides whether ka.b or ka.c produces the model
            // given to Glide. Below Q, Glide loads the raw path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (ka.f(image.getPath())) {
                    DrawableTypeRequest request = Glide.with(context).load(ka.b(context, image.getPath()));
                    request.diskCacheStrategy(DiskCacheStrategy.NONE);
                    // Both caches are off, so every rebind decodes the thumbnail from source
                    // again, including rebinds from notifyItemChanged after a selection.
                    // override(250, 250) keeps that decode at 250 by 250 pixels.
                    request.skipMemoryCache(true);
                    request.centerCrop();
                    request.crossFade();
                    // The placeholder fills the cell while the load runs, covering an image left
                    // from a recycled holder.
                    request.placeholder(DrawableRes.shape_placeholder_image);
                    request.override(250, 250);
                    request.into(holder.imageView);
                } else {
                    DrawableTypeRequest request = Glide.with(context).load(ka.c(context, image.getPath()));
                    request.diskCacheStrategy(DiskCacheStrategy.NONE);
                    request.skipMemoryCache(true);
                    request.centerCrop();
                    request.crossFade();
                    request.placeholder(DrawableRes.shape_placeholder_image);
                    request.override(250, 250);
                    request.into(holder.imageView);
                }
            } else {
                DrawableTypeRequest request = Glide.with(context).load(image.getPath());
                request.diskCacheStrategy(DiskCacheStrategy.NONE);
                request.skipMemoryCache(true);
                request.centerCrop();
                request.crossFade();
                request.placeholder(DrawableRes.shape_placeholder_image);
                request.override(250, 250);
                request.into(holder.imageView);
            }
            if (this.selectedPosition == position) {
                holder.frameLayout.setBackgroundResource(DrawableRes.shape_fliter_item_bg);
            } else {
                // Resetting to 0 removes a highlight that a recycled holder may carry from another
                // position.
                holder.frameLayout.setBackgroundResource(0);
            }

            // 整个Item点击选中，进入下一步
            holder.itemView.setOnClickListener(new ImageSelectClickListener(this, image, holder));

            // The zoom listener gets the position captured at bind time, while the item listener
            // reads the holder's position at click time.
            holder.zoomButton.setOnClickListener(new ImagePositionClickListener(this, position, image, holder));
        }
    }

    /**
     * Replaces the list reference and redraws every row; selectedPosition and selectedImages stay
     * as they are.
     */
    public void setImages(ArrayList<Image> images) {
        this.images = images;
        notifyDataSetChanged();
    }


    public void setOnImageSelectListener(ImageSelectListener imageSelectListener) {

    }

    /**
     * Stored as folderListener. ImageSelectClickListener calls it after adding the tapped image to
     * selectedImages.
     */
    public void setOnItemClickListener(ImageClickListener imageClickListener) {
        this.folderListener = imageClickListener;
    }

    public void setOnItemZoomListener(ImageZoomListener imageZoomListener) {
        this.zoomListener = imageZoomListener;

    }

    /**
     * Returns the adapter's own list, so callers see and change the adapter's state directly.
     */
    public ArrayList<Image> getSelectedImages() {
        return selectedImages;
    }

    public ArrayList<Image> getImages() {
        return images;
    }

    /** Redraws the grid after the selection changed elsewhere. */
    public void refreshSelection() {
        notifyDataSetChanged();
    }

    public interface ImageSelectListener {

    }

    public interface ImageClickListener {
        void onFolderItemClick(Image image, int position);
    }

    public interface ImageZoomListener {
        void showImage(Image image, int position);
    }

    /**
     * Holds the highlight frame, thumbnail and zoom button found by id in the item layout.
     */
    static class ImageViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout frameLayout;
        public ImageView imageView;
        public LinearLayout zoomButton;

        public ImageViewHolder(View itemView) {
            super(itemView);
            frameLayout = itemView.findViewById(R.id.iv_layout);
            imageView = itemView.findViewById(R.id.iv_image);
            zoomButton = itemView.findViewById(R.id.image_zoom_out);
        }
    }


    /**
     * Clears the selection only when it holds exactly one image that is still in images, then
     * redraws that image's row. For example, a selection [A] with A at index 4 is cleared and row
     * 4 refreshed. A selection [A, B], or [A] after A has left the list, stays as it is.
     */
    public static void deselectIfSingle(ImageAdapter adapter) {
        if (adapter.images != null && adapter.selectedImages.size() == 1) {
            Image lastImage = adapter.selectedImages.get(0);
            int lastPos = adapter.images.indexOf(lastImage);
            if (lastPos != -1) {
                adapter.selectedImages.clear();
                // The row rebinds, but its highlight depends on selectedPosition, not on
                // selectedImages.
                adapter.notifyItemChanged(lastPos);
            }
        }
    }
}
