/*
 * RecyclerView adapter that lists image folders on the production screen. Rows are drawn like
 * FolderAdapter's: name, a count with a single or plural label, a thumbnail of the first image and
 * a check mark on selectedPosition. Each bind attaches a FolderSelectClickListener, which moves
 * the mark and drives the production activity through the listener. That listener must therefore
 * be an ActivityHolder, even though its declared type is the empty SingleFolderSelectListener.
 */
package app.picker.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import b.x.ka;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.image.singleselector.entry.Image;

import camera.editor.artist.cam.R;
import app.res.LayoutRes;
import app.editor.ResourceIds;
import app.picker.model.Folder;

import java.util.ArrayList;

public class SingleFolderAdapter extends RecyclerView.Adapter<SingleFolderAdapter.SingleFolderViewHolder> {
    public Context context;
    public LayoutInflater inflater;
    public ArrayList<Folder> folders;
    public SingleFolderSelectListener listener;
    /**
     * Row with the check mark. The constructor always overwrites the initial 0.
     */
    public int selectedPosition = 0;
    /**
     * When true, the caller's selectedPosition is used; when false, the first folder is marked
     * whatever was passed.
     */
    public boolean singleMode;


    public SingleFolderAdapter(Context context, ArrayList<Folder> folders, boolean singleMode, int selectedPosition) {
        this.context = context;
        this.folders = folders;
        this.inflater = LayoutInflater.from(context);
        this.singleMode = singleMode;
        // For example, (singleMode=true, 3) marks row 3 and (false, 3) marks row 0.
        if (singleMode) {
            this.selectedPosition = selectedPosition;
        } else {
            this.selectedPosition = 0;
        }
    }

    @Override
    public SingleFolderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(LayoutRes.edit_single_adapter_folder, parent, false);
        return new SingleFolderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SingleFolderViewHolder holder, final int position) {
        // folders must not be null here; getItemCount reports 0 rows for null.
        final Folder folder = folders.get(position);
        final ArrayList<Image> images = folder.images;
        // 加载文件夹名和所有图片数量
        holder.nameText.setText(folder.name);
        // 显示选中标志
        holder.selectedMark.setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);

        // A null or empty image list shows none_picture and clears a thumbnail left in a recycled
        // holder.
        if (images == null || images.isEmpty()) {
            holder.sizeText.setText(context.getResources().getString(ResourceIds.none_picture));
            holder.thumbnail.setImageBitmap(null);
        } else {
            // One image gives "1 " plus single_picture; two or more, for example 12, give "12 "
            // plus more_picture.
            if (images.size() == 1) {
                holder.sizeText.setText(images.size() + " " + context.getResources().getString(ResourceIds.single_picture));
                // On Q and later the first path is tested with ka.f and passed through ka.b or
                // ka.c for Glide. Below Q, Glide loads the raw path.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (ka.f(images.get(0).getPath())) {
                        DrawableTypeRequest request = Glide.with(context).load(ka.b(context, images.get(0).getPath()));
                        // Here both caches are skipped, unlike FolderAdapter, which keeps the
                        // memory cache. Each rebind, such as the full notifyDataSetChanged after a
                        // tap, decodes every visible thumbnail again.
                        request.skipMemoryCache(true);
                        request.diskCacheStrategy(DiskCacheStrategy.NONE);
                        request.into(holder.thumbnail);
                    } else {
                        DrawableTypeRequest request = Glide.with(context).load(ka.c(context, images.get(0).getPath()));
                        request.skipMemoryCache(true);
                        request.diskCacheStrategy(DiskCacheStrategy.NONE);
                        request.into(holder.thumbnail);
                    }
                } else {
                    DrawableTypeRequest request = Glide.with(context).load(images.get(0).getPath());
                    request.skipMemoryCache(true);
                    request.diskCacheStrategy(DiskCacheStrategy.NONE);
                    request.into(holder.thumbnail);
                }
            } else {
                holder.sizeText.setText(images.size() + " " + context.getResources().getString(ResourceIds.more_picture));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (ka.f(images.get(0).getPath())){
                        DrawableTypeRequest request = Glide.with(context).load(ka.b(context, images.get(0).getPath()));
                        request.skipMemoryCache(true);
                        request.diskCacheStrategy(DiskCacheStrategy.NONE);
                        request.into(holder.thumbnail);
                    }else{
                        DrawableTypeRequest request = Glide.with(context).load(ka.c(context, images.get(0).getPath()));
                        request.skipMemoryCache(true);
                        request.diskCacheStrategy(DiskCacheStrategy.NONE);
                        request.into(holder.thumbnail);
                    }
                } else {
                    DrawableTypeRequest request = Glide.with(context).load(images.get(0).getPath());
                    request.skipMemoryCache(true);
                    request.diskCacheStrategy(DiskCacheStrategy.NONE);
                    request.into(holder.thumbnail);
                }

            }
        }

        // 文件夹点击
        holder.itemView.setOnClickListener(new FolderSelectClickListener(this, holder, folder));
    }

    @Override
    public int getItemCount() {
        // Null folders count as zero rows.
        return folders == null ? 0 : folders.size();
    }

    /**
     * Setting a listener is what enables the folder switch in FolderSelectClickListener; with none
     * set, a tap only moves the check mark.
     */
    public void setOnFolderSelectListener(SingleFolderSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Caches the four views of the folder row layout, using the same ids as FolderAdapter's
     * holder.
     */
    static class SingleFolderViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail;
        public TextView nameText;
        public TextView sizeText;
        public ImageView selectedMark;

        public SingleFolderViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.iv_image);
            selectedMark = itemView.findViewById(R.id.iv_select);
            nameText = itemView.findViewById(R.id.tv_folder_name);
            sizeText = itemView.findViewById(R.id.tv_folder_size);
        }
    }

    /**
     * Has no methods and only types the listener field, which FolderSelectClickListener casts to
     * ActivityHolder.
     */
    public interface SingleFolderSelectListener {
    }
}
