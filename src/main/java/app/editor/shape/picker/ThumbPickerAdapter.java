/*
 * RecyclerView adapter shared by the frame and texture pickers; subclasses supply the item count,
 * a drawable id per position and a file path per item. Binding loads each thumbnail with Glide,
 * from the drawable id or, when that id is -1, from a path built from the one-based, zero-padded
 * item number. ThumbClickListener writes selectedPosition and triggers a rebind, so the highlight
 * background follows the tap. The fragment serves as Glide's lifecycle owner, supplies the
 * application context for path building, and receives the selection.
 */
package app.editor.shape.picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.crop.ShapeFrameFragment;
import app.res.drawable.DrawableRes;
import camera.editor.artist.cam.R;
import app.res.LayoutRes;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;


public abstract class ThumbPickerAdapter extends RecyclerView.Adapter<ThumbPickerAdapter.ThumbHolder> {

    /**
     * Starts at 0, so the first item is highlighted before any tap.
     */
    public int selectedPosition = 0;
    /**
     * Required non-null: binding calls getActivity() on it unconditionally.
     */
    public ShapeFrameFragment listener;

    public ThumbPickerAdapter(ShapeFrameFragment fragment) {
        this.listener = fragment;
    }

    @Override
    public ThumbHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
            .inflate(LayoutRes.view_shape_item, parent, false);
        ThumbHolder holder = new ThumbHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(ThumbHolder holder, int position) {
        String indexName;
        int drawableResource = getThumbRes(position);
        // The value -1 signals "no bundled drawable", which switches loading to a file path.
        if (drawableResource != -1) {
            try {
                DrawableTypeRequest request = Glide.with(listener.getActivity()).load(Integer.valueOf(drawableResource));
                // ALL caches both the source and the resized result on disk, so scrolling back
                // does not decode again.
                request.diskCacheStrategy(DiskCacheStrategy.ALL);
                request.into(holder.thumbImage);
            } catch (Exception e) {
                // a failed thumbnail load leaves the item empty
            }
        }
        else {
            // Positions are zero-based and file numbers one-based: position 0 becomes "01",
            // position 9 becomes "10", and past 99 the name grows to three digits.
            int order = position + 1;
            // item files are numbered with two digits
            if (order < 10) {
                indexName = "0" + order;
            }
            else {
                indexName = "" + order;
            }
            String path = buildItemPath(listener.getActivity().getApplicationContext(), indexName);
            try {
                DrawableTypeRequest request = Glide.with(listener.getActivity()).load(path);
                request.diskCacheStrategy(DiskCacheStrategy.ALL);
                // A 20%-scale version is shown first while the full image loads.
                request.thumbnail(0.2f);
                request.into(holder.thumbImage);
            }
            catch (Exception e) {
                // a failed thumbnail load leaves the item empty
            }
        }
        // A fresh listener on each bind captures the current position, replacing one left on a
        // recycled view.
        holder.thumbImage.setOnClickListener(new ThumbClickListener(this, position));
        if (selectedPosition == position) {
            holder.itemLayout.setBackgroundResource(DrawableRes.shape_fliter_item_bg);
        }
        else {
            // Resource id 0 clears the background, which a recycled holder may still carry from a
            // previously selected item.
            holder.itemLayout.setBackgroundResource(0);
        }
    }

    public abstract String buildItemPath(Context context, String indexName);

    public abstract int getThumbRes(int index);

    @Override
    public int getItemCount() {
        // The count comes only from the subclass, which must keep it within the range its
        // getThumbRes can index.
        return getThumbCount();
    }

    public abstract int getThumbCount();

    public class ThumbHolder extends RecyclerView.ViewHolder {

        public ImageView thumbImage;
        public LinearLayout itemLayout;

        /**
         * The icon and the item layout are looked up once per inflated view, so rebinding does not
         * search the view tree again.
         */
        public ThumbHolder(View itemView) {
            super(itemView);
            thumbImage = itemView.findViewById(R.id.icon);
            itemLayout = itemView.findViewById(R.id.frame_item_layout);
        }
    }

}
