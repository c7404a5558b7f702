/*
 * Shows the stickers of the current pack as a grid of thumbnails. items holds one path per cell,
 * and fromAssets says whether those paths are inside the app's assets or are plain paths; both are
 * set from outside before a refresh. A tap goes through StickerItemClickListener, which moves
 * selectedIndex and asks the host StickerFragment to add that sticker.
 */
package app.editor.sticker;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.res.drawable.DrawableRes;
import camera.editor.artist.cam.R;
import app.res.LayoutRes;
import app.crop.StickerFragment;

import java.util.ArrayList;
import java.util.List;

public class StickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public StickerFragment host;

    /**
     * Starts empty, so the grid shows nothing until a caller fills it.
     */
    public List<String> items = new ArrayList<>();
    public boolean fromAssets;
    /**
     * -1 means no cell is highlighted.
     */
    public int selectedIndex = -1;

    public StickerAdapter(StickerFragment fragment) {
        host = fragment;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // There is a single view type, so every cell uses the same layout.
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(LayoutRes.view_sticker_item, parent, false);
        // Creates a ViewHolder
        StickerHolder viewHolder = new StickerHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StickerHolder viewHolder = (StickerHolder) holder;
        String samplePath = items.get(position);
        // Background resource 0 removes a highlight left on a recycled cell.
        if (selectedIndex == position) {
            viewHolder.itemView.setBackgroundResource(DrawableRes.shape_fliter_item_bg);
        } else {
            viewHolder.itemView.setBackgroundResource(0);
        }
        if (fromAssets) {
            try {
                DrawableTypeRequest request = Glide.with(host.getActivity()).load(Uri.parse("file:///android_asset/" + samplePath));
                request.diskCacheStrategy(DiskCacheStrategy.ALL);
                request.centerCrop();
                request.placeholder(DrawableRes.sticker_place_holder_icon);
                request.into(viewHolder.imageView);
            } catch (Exception ignored) {
            }
        } else {
            try {
                // A non-asset path goes to Glide as the given string. Any exception from building
                // or starting the load is swallowed.
                DrawableTypeRequest request = Glide.with(host.getActivity()).load(samplePath);
                request.diskCacheStrategy(DiskCacheStrategy.ALL);
                request.centerCrop();
                request.placeholder(DrawableRes.sticker_place_holder_icon);
                request.into(viewHolder.imageView);
            } catch (Exception ignored) {
            }
        }
        // The click listener is attached only when the layout supplied an image view with id img.
        if (viewHolder.imageView != null) {
            viewHolder.imageView.setOnClickListener(new StickerItemClickListener(this,position,samplePath));
        }
    }

    public class StickerHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public StickerHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.img);
        }
    }
}
