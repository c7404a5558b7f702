/*
 * Base adapter for image tiles backed by a directory listing. Subclasses supply listFiles, whose
 * result fixes the row count, and getFilePath, which turns a position into a full path. Position 0
 * is a blank tile drawn with a border shape, and every other position is loaded from its path with
 * Glide. A tap goes through PathItemClickListener, which updates selectedIndex and reports the
 * path to the FontCallback.
 */
package app.collage.path;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.crop.FontCallback;
import app.res.drawable.DrawableRes;
import camera.editor.artist.cam.R;
import app.res.LayoutRes;


public abstract class PathListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements FilePathSource {
    public Context appContext;
    /**
     * 0 highlights the blank tile by default; selectFirstFile moves the highlight to 1.
     */
    public int selectedIndex = 0;
    public FontCallback callback;

    public String[] filePaths;

    public PathListAdapter(Context context, FontCallback callback) {
        this.appContext = context.getApplicationContext();
        this.callback = callback;

        // listFiles runs from the superclass constructor, before any subclass field initializers,
        // so implementations can rely only on the context argument.
        filePaths = listFiles(context);
    }

    /**
     * Notifies before dropping references. Afterwards getItemCount returns 0 and onBindViewHolder
     * binds nothing.
     */
    public void clear() {
        selectedIndex = 0;
        notifyDataSetChanged();
        appContext = null;
        callback = null;
        filePaths = null;
    }

    public abstract String[] listFiles(Context context);

    @Override
    public int getItemCount() {
        return filePaths != null ? filePaths.length : 0;
    }

    public void selectFirstFile() {
        // Index 1 is the first real file, since 0 is the blank entry. When no file exists,
        // getFilePath hands the callback a single space.
        selectedIndex = 1;
        notifyDataSetChanged();

        if (callback != null) {
            callback.onFontPreviewed(1, getFilePath(appContext, 1));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(LayoutRes.view_fill_item, parent, false);
        return new PathViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PathViewHolder h = (PathViewHolder) holder;

        if (filePaths != null && position < filePaths.length) {
            if (position == 0) {
                h.thumbnail.setImageResource(DrawableRes.shape_border_background_collage);
            } else {
                // getFilePath lists the directory again for each bound row.
                String fp = getFilePath(appContext, position);
                try {
                    DrawableTypeRequest request = Glide.with(appContext)
                            .load(fp);
                    // Glide caches both source and transformed data on disk and shows a thumbnail
                    // at 10% size while the full image loads.
                    request.diskCacheStrategy(DiskCacheStrategy.ALL);
                    request.thumbnail(0.1f);
                    request.into(h.thumbnail);
                } catch (Exception ignored) {

                }
            }


            h.thumbnail.setOnClickListener(new PathItemClickListener(this, position));

            if (selectedIndex == position) {
                h.itemLayout.setBackgroundResource(DrawableRes.shape_fliter_item_bg);
            } else {
                // Resource 0 removes the background, clearing a highlight that a recycled holder
                // may still carry.
                h.itemLayout.setBackgroundResource(0);
            }
        }
    }

    public class PathViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout itemLayout;
        public ImageView thumbnail;

        public PathViewHolder(View itemView) {
            super(itemView);

            itemLayout = (LinearLayout) itemView.findViewById(R.id.frame_item_layout);
            thumbnail = (ImageView) itemView.findViewById(R.id.icon);
        }
    }

    public abstract String getFilePath(Context context, int position);
}
