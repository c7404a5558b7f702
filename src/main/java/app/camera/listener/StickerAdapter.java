/*
 * RecyclerView adapter for the sticker grid. The useAssets flag picks one of two sources: asset
 * paths given at construction, decoded on the calling thread from the app's assets, or file paths
 * set later and loaded through Glide. One selected position is tracked and highlighted, and each
 * bound cell gets a StickerItemClickListener that changes it. Callers switch sources with
 * setUseAssets and setFilePaths and then call notifyDataSetChanged themselves.
 */
package app.camera.listener;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class StickerAdapter extends RecyclerView.Adapter {
    public ArrayList<String> assetPaths;
    public AssetManager assets;
    public Context context;
    public ArrayList<String> filePaths;
    public OnStickerClickListener listener;
    /**
     * -1 means nothing is selected; it never equals a bound position.
     */
    public int selectedIndex = -1;
    /**
     * Starts false, so filePaths has to be set before the list is first laid out, as getItemCount
     * reads it.
     */
    public boolean useAssets;

    public void setUseAssets(boolean z) {
        this.useAssets = z;
    }

    public StickerAdapter(Context context, ArrayList<String> paths) {
        this.context = context;
        this.assetPaths = paths;
        this.assets = context.getAssets();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new StickerViewHolder(LayoutInflater.from(this.context).inflate(2131493086, viewGroup, false));
    }

    public boolean isUseAssets() {
        return this.useAssets;
    }

    public ArrayList<String> getFilePaths() {
        return this.filePaths;
    }

    public void clearSelection() {
        this.selectedIndex = -1;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnStickerClickListener onStickerClickListener) {
        this.listener = onStickerClickListener;
    }

    public void setFilePaths(ArrayList<String> paths) {
        // Keeps the caller's list itself, so later changes to it appear at the next rebind.
        this.filePaths = paths;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        Bitmap bitmap = null;
        // Only this adapter's own holder type is filled; any other holder is left as is.
        if (holder instanceof StickerViewHolder) {
            if (this.useAssets) {
                try {
                    // On IOException the bitmap stays null and a recycled cell keeps its previous
                    // image.
                    InputStream open = this.assets.open(this.assetPaths.get(i));
                    bitmap = BitmapFactory.decodeStream(open);
                    open.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (bitmap != null) {
                    ((StickerViewHolder) holder).image.setImageBitmap(bitmap);
                }
            } else {
                DrawableTypeRequest request = Glide.with(this.context).load(this.filePaths.get(i));
                // Glide's disk cache is not used for these files.
                request.diskCacheStrategy(DiskCacheStrategy.NONE);
                request.into(((StickerViewHolder) holder).image);
            }
            // Highlight is set or cleared on each bind, since recycled holders keep the last row's
            // background.
            if (i == this.selectedIndex) {
                ((StickerViewHolder) holder).background.setBackgroundResource(2131230991);
            } else {
                ((StickerViewHolder) holder).background.setBackgroundResource(0);
            }
            if (this.listener != null) {
                // A fresh click listener captures this position; cells bound before
                // setOnItemClickListener is called get none.
                holder.itemView.setOnClickListener(new StickerItemClickListener(this, i, holder));
            }
        }
    }

    @Override
    public int getItemCount() {
        // The count follows the active source, so switching sources needs a notify to keep
        // RecyclerView consistent.
        return this.useAssets ? this.assetPaths.size() : this.filePaths.size();
    }

    class StickerViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public FrameLayout background;

        public StickerViewHolder(View view) {
            super(view);
            this.image = view.findViewById(2131297399);
            this.background = view.findViewById(2131297394);
        }
    }

    /**
     * Has no methods; StickerItemClickListener casts it to StickerSelection to reach the activity.
     */
    public interface OnStickerClickListener {
    }
}
