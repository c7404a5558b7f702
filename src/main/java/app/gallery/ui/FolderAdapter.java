/*
 * Lists albums in a RecyclerView, one row per Folder, showing its name, an item count worded for
 * videos or pictures, and the first item as a cover loaded with Glide. Row 0 differs from the
 * others: its count and cover come from the shared static ImageLauncher.selectedImages instead of
 * the folder's own list, and only row 0 shows the album label and favorite tag. Each bind attaches
 * a new FolderClickListener, which reads the listener set through setOnFolderSelectListener to
 * switch the host screen to the chosen folder.
 */
package app.gallery.ui;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import b.x.ka;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.image.singleselector.entry.Image;

import app.editor.ui.LayoutIds;
import app.editor.ui.ResourceIds;
import app.editor.ui.ViewIds;
import app.camera.catalog.ImageLauncher;
import app.folder.Folder;

import java.util.ArrayList;

public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.FolderHolder> {
    public Context context;
    public ArrayList<Folder> folders;
    public LayoutInflater inflater;
    /**
     * FolderClickListener reads this on every row tap; while it is null, a tap only refreshes this
     * list.
     */
    public FolderAdapter.OnFolderSelectListener listener;
    public boolean favoriteEnabled;

    public FolderAdapter(Context context, ArrayList<Folder> folders, boolean favoriteEnabled, int i) {
        this.context = context;
        this.folders = folders;
        this.inflater = LayoutInflater.from(context);
        this.favoriteEnabled = favoriteEnabled;
    }

    @Override
    public FolderAdapter.FolderHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new FolderAdapter.FolderHolder(this.inflater.inflate(LayoutIds.single_adapter_folder, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(FolderAdapter.FolderHolder holder, int i) {
        ArrayList images;
        Folder folder = (Folder) this.folders.get(i);
        // Row 0's count reflects whatever the static list holds at bind time. Either source may be
        // null, and the check below treats null like empty.
        if (i == 0) {
            images = ImageLauncher.selectedImages;
            holder.albumLayout.setVisibility(View.VISIBLE);
            holder.favoriteIcon.setVisibility(View.VISIBLE);
        } else {
            images = folder.images;
            // Holders are recycled, so hiding here matters: a holder that last showed row 0 would
            // otherwise keep the album label and favorite tag.
            holder.albumLayout.setVisibility(View.GONE);
            holder.favoriteIcon.setVisibility(View.GONE);
        }
        holder.nameView.setText(folder.name);
        // The count text has three cases. An empty or null list shows a "none" string and clears
        // the cover. One item shows "1 " plus the singular word. A longer list shows its count
        // plus the plural word, so 3 items give "3 " plus more_picture. Video wording is used only
        // when the folder name equals the all_videos resource string.
        if (images == null || images.isEmpty()) {
            if (folder.name.equals(this.context.getResources().getString(ResourceIds.all_videos))) {
                holder.sizeView.setText(this.context.getResources().getString(ResourceIds.none_video));
            } else {
                holder.sizeView.setText(this.context.getResources().getString(ResourceIds.none_picture));
            }
            // Clearing the bitmap keeps a recycled holder from showing the previous folder's
            // cover.
            holder.coverView.setImageBitmap(null);
        } else if (images.size() == 1) {
            if (folder.name.equals(this.context.getResources().getString(ResourceIds.all_videos))) {
                holder.sizeView.setText(images.size() + " " + this.context.getResources().getString(ResourceIds.single_video));
            } else {
                holder.sizeView.setText(images.size() + " " + this.context.getResources().getString(ResourceIds.single_picture));
            }
            // On API 29 and above the path is not handed to Glide directly: ka.f on the path picks
            // whether ka.b or ka.c, each given the context, builds the model that Glide loads.
            // Below 29 the raw path string is loaded.
            if (Build.VERSION.SDK_INT >= 29) {
                if (ka.f(((Image) images.get(0)).getPath())) {
                    DrawableTypeRequest request = Glide.with(this.context).load(ka.b(this.context, ((Image) images.get(0)).getPath()));
                    // The memory cache is skipped and DiskCacheStrategy.NONE stores nothing on
                    // disk, so the cover is decoded again from its source on every bind.
                    request.skipMemoryCache(true);
                    request.diskCacheStrategy(DiskCacheStrategy.NONE);
                    request.into(holder.coverView);
                } else {
                    DrawableTypeRequest request = Glide.with(this.context).load(ka.c(this.context, ((Image) images.get(0)).getPath()));
                    request.skipMemoryCache(true);
                    request.diskCacheStrategy(DiskCacheStrategy.NONE);
                    request.into(holder.coverView);
                }
            } else {
                DrawableTypeRequest request = Glide.with(this.context).load(((Image) images.get(0)).getPath());
                request.skipMemoryCache(true);
                request.diskCacheStrategy(DiskCacheStrategy.NONE);
                request.into(holder.coverView);
            }
        } else {
            if (folder.name.equals(this.context.getResources().getString(ResourceIds.all_videos))) {
                holder.sizeView.setText(images.size() + " " + this.context.getResources().getString(ResourceIds.more_video));
            } else {
                holder.sizeView.setText(images.size() + " " + this.context.getResources().getString(ResourceIds.more_picture));
            }
            if (Build.VERSION.SDK_INT >= 29) {
                if (ka.f(((Image) images.get(0)).getPath())) {
                    DrawableTypeRequest request = Glide.with(this.context).load(ka.b(this.context, ((Image) images.get(0)).getPath()));
                    request.skipMemoryCache(true);
                    request.diskCacheStrategy(DiskCacheStrategy.NONE);
                    request.into(holder.coverView);
                } else {
                    DrawableTypeRequest request = Glide.with(this.context).load(ka.c(this.context, ((Image) images.get(0)).getPath()));
                    request.skipMemoryCache(true);
                    request.diskCacheStrategy(DiskCacheStrategy.NONE);
                    request.into(holder.coverView);
                }
            } else {
                DrawableTypeRequest request = Glide.with(this.context).load(((Image) images.get(0)).getPath());
                request.skipMemoryCache(true);
                request.diskCacheStrategy(DiskCacheStrategy.NONE);
                request.into(holder.coverView);
            }
        }
        // A new listener per bind captures this holder and folder, so a recycled holder clicks
        // through to the folder it last showed.
        holder.itemView.setOnClickListener(new FolderClickListener(this, holder, folder));
    }

    public void setOnFolderSelectListener(FolderAdapter.OnFolderSelectListener onFolderSelectListener) {
        this.listener = onFolderSelectListener;
    }

    @Override
    public int getItemCount() {
        // A null folders list counts as empty, so the adapter can exist before any folders are
        // loaded.
        return this.folders == null ? 0 : this.folders.size();
    }

    /**
     * Declares no methods. FolderClickListener casts any registered instance to
     * ProductionEventListener, so a tap fails with any other implementation.
     */
    public interface OnFolderSelectListener {
    }

    static class FolderHolder extends RecyclerView.ViewHolder {
        public ImageView coverView;
        public ImageView favoriteIcon;
        public TextView nameView;
        public TextView sizeView;
        public LinearLayout albumLayout;

        public FolderHolder(View view) {
            super(view);
            this.coverView = (ImageView) view.findViewById(ViewIds.iv_image);
            this.nameView = (TextView) view.findViewById(ViewIds.tv_folder_name);
            this.sizeView = (TextView) view.findViewById(ViewIds.tv_folder_size);
            this.albumLayout = (LinearLayout) view.findViewById(ViewIds.album_text);
            this.favoriteIcon = (ImageView) view.findViewById(ViewIds.favorite_tag);
        }
    }
}
