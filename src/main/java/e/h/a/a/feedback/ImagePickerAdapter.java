/*
 * Shows the chosen feedback images from file paths in a RecyclerView, with a delete button on each
 * tile. The owner assigns the paths list directly, and a null list shows no tiles. Glide loads
 * each tile with disk caching off and a half-size preview first. Each delete button gets an
 * ImageRemoveListener bound to the tile's position at bind time, and that listener changes the
 * same paths list.
 */
package e.h.a.a.feedback;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import camera.editor.artist.cam.R;

import java.util.ArrayList;

public class ImagePickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public LayoutInflater inflater;
    /**
     * Shared with ImageRemoveListener, which removes entries from it, so both see the same list.
     */
    public ArrayList<String> paths;
    public Context context;

    /**
     * Holds the thumbnail and delete button views so they are looked up once per inflated tile.
     */
    static class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView deleteButton;
        public ImageView thumbnail;

        public ImageViewHolder(View itemView) {
            super(itemView);
            this.thumbnail = itemView.findViewById(R.id.iv_thumbnail);
            this.deleteButton = itemView.findViewById(R.id.iv_delete);
        }
    }

    public ImagePickerAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent but not attached, so RecyclerView gets the correct layout
        // parameters and still adds the view itself.
        return new ImageViewHolder(inflater.inflate(R.layout.camera_item_feedimage, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DrawableTypeRequest builder = Glide.with(this.context).load((String) this.paths.get(position));
        // With disk caching off, an image that changes at the same path is shown as it is now.
        builder.diskCacheStrategy(DiskCacheStrategy.NONE);
        // 0.5 asks Glide for a half-size version to show while the full image loads.
        builder.thumbnail((float) 0.5f);
        builder.into(((ImageViewHolder) holder).thumbnail);
        ((ImageViewHolder) holder).deleteButton.setOnClickListener(new ImageRemoveListener(this, position));
    }

    @Override
    public int getItemCount() {
        if (this.paths == null) {
            return 0;
        }
        return this.paths.size();
    }
}
