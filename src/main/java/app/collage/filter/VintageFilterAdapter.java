/*
 * Lists vintage filter thumbnails for one bitmap and caches each rendered result in filterBitmaps
 * by position, with position 0 holding the unfiltered source from the start. A missing thumbnail
 * is shown as the source while a background task passes the position to PhotoProcessing.a and
 * caches what it returns. The task and release() lock on the adapter, so the source is not
 * recycled mid-render. Taps go to VintageFilterClickListener.
 */
package app.collage.filter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import camera.editor.artist.cam.R;
import app.imageedit.library.editor.listener.FilterAdapterListener;

import com.brinelin.imageeditlibrary.editimage.fliter.PhotoProcessing;

public class VintageFilterAdapter extends RecyclerView.Adapter implements Releasable {

    public String[] filterNames;
    public int selectedPosition = -1;
    public Bitmap sourceBitmap;
    public Bitmap[] filterBitmaps;
    public FilterAdapterListener listener;
    public ImageView imageView;
    public FrameLayout layout;
    public VintageFilterTask task;

    public VintageFilterAdapter(Context context, Bitmap bitmap,
                                FilterAdapterListener filterAdapterListener) {
        sourceBitmap = bitmap;
        listener = filterAdapterListener;

        try {
            Resources resources = context.getResources();
            // If the string array cannot be loaded, the built-in list of twelve labels is used
            // instead, so the adapter still has items.
            filterNames = resources.getStringArray(R.array.vintage_filters);
        } catch (Exception ignored) {
            filterNames = new String[] {
                    "Original",
                    "Soft", "Black", "Classic",
                    "Gorgeous", "Retro", "Grace",
                    "Film", "Memory", "Yogurt",
                    "Fleeting", "Shine"
            };
        }
        filterBitmaps = new Bitmap[filterNames.length];
        // Position 0 is the source itself, so binding it never starts a task while the source is
        // non-null.
        filterBitmaps[0] = sourceBitmap;
    }

    @Override
    public synchronized void release() {
        try {
            if (filterBitmaps != null) {
                for (Bitmap temp : filterBitmaps) {
                    if (temp != null && !temp.isRecycled()) {
                        temp.recycle();
                    }
                }
                filterBitmaps = null;
            }
        } catch (Exception ignored) {}

        if (filterNames != null) {
            for (String temp : filterNames) {
                temp = null;
            }
            filterNames = null;
        }

        try {
            if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
                sourceBitmap.recycle();
                sourceBitmap = null;
            }
        } catch (Exception ignored) {}

        // Only the last started task is held; cancelling it keeps its onPostExecute from running.
        if (task != null) {
            task.cancel(true);
        }
        listener = null;
        imageView = null;
        layout = null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                                  .inflate(R.layout.item_filters_with_mask, parent, false);
        return new VintageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VintageViewHolder viewHolder = (VintageViewHolder) holder;

        if (selectedPosition == position) {
            if (position == 0) {
                viewHolder.maskView.setImageResource(R.drawable.item_no_filters_selected);
            } else {
                viewHolder.maskView.setImageResource(R.drawable.item_filters_selected_mask);
            }
            viewHolder.maskView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.maskView.setVisibility(View.GONE);
        }
        if (filterBitmaps != null && filterNames != null) {
            Bitmap temp = filterBitmaps[position];
            // Shows the source as a placeholder and renders in the background; until a result is
            // cached, every bind of this position starts another task.
            if (temp == null) {
                viewHolder.iconView.setImageBitmap(sourceBitmap);
                task = new VintageFilterTask(viewHolder, position);
                task.execute(position);
            } else {
                viewHolder.iconView.setImageBitmap(temp);
            }
            viewHolder.labelView.setText(filterNames[position]);
            viewHolder.iconView.setOnClickListener(new VintageFilterClickListener(this, position));
        }
    }

    @Override
    public int getItemCount() {
        return filterNames != null ? filterNames.length : 0;
    }

    /**
     * Returns the adapter's own array, or null after release, so onPostExecute writes straight
     * into the cache.
     */
    public static Bitmap[] getFilterBitmaps(VintageFilterAdapter adapter) {
        return adapter.filterBitmaps;
    }

    public class VintageViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView labelView;
        public ImageView maskView;

        public VintageViewHolder(View itemView) {
            super(itemView);
            FrameLayout layoutView = (FrameLayout) itemView.findViewById(R.id.layout);
            iconView = (ImageView) itemView.findViewById(R.id.icon);
            labelView = (TextView) itemView.findViewById(R.id.text);
            maskView = (ImageView) itemView.findViewById(R.id.mask);
        }
    }

    /**
     * Renders one position in the background and caches the result on the main thread; by then the
     * holder it keeps may show another row.
     */
    private class VintageFilterTask extends AsyncTask {
        public VintageViewHolder holder;
        public int position;

        public VintageFilterTask(VintageFilterAdapter.VintageViewHolder task, int position) {
            holder = task;
            this.position = position;
        }

        @Override
        public Object doInBackground(Object[] params) {
            Bitmap result = null;
            int value = 0;
            synchronized (VintageFilterAdapter.this) {
            if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
                // params[0] is the position handed to execute in onBindViewHolder; it is unboxed
                // and passed as the value for PhotoProcessing.a.
                value = (int) params[0];
                try {
                    Bitmap bitmap = Bitmap.createBitmap(sourceBitmap);
                    // On any exception or OutOfMemoryError the result stays null, so the row keeps
                    // its placeholder and a later bind retries.
                    result = PhotoProcessing.a(bitmap, value);
                } catch (Exception | OutOfMemoryError e) {}
            }
            }
            return result;
        }

        @Override
        public void onPostExecute(Object o) {
            Bitmap bitmap = (Bitmap) o;
            if (bitmap != null) {
                Bitmap[] temp = getFilterBitmaps(VintageFilterAdapter.this);
                if (temp != null) {
                    temp[position] = bitmap;
                    // Skips the icon when the holder has been reused for another position; the
                    // cached bitmap then serves the next bind.
                    if (holder.getAdapterPosition() == position) {
                        holder.iconView.setImageBitmap(bitmap);
                    }
                }
            }
        }
    }
}
