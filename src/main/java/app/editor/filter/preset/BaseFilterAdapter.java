/*
 * Drives a RecyclerView strip of filter thumbnails with one item per name. Item 0 is the source
 * image with an identity effect; every later item is a LUT filter built lazily from the file at
 * filterPaths[position - 1]. Binding builds and caches that effect, then starts a
 * ThumbnailLoadTask, which runs the effect on the source under the adapter's monitor and stores
 * the result in filterBitmaps. Clicks go through FilterItemClickListener, which sets selectedIndex
 * and calls onFilterSelected. release() recycles bitmaps, releases cached effects, cancels the
 * latest task and drops references, and any later bind stops early.
 */
package app.editor.filter.preset;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import app.collage.filter.Releasable;
import camera.editor.artist.cam.R;
import app.imageedit.library.editor.listener.FilterAdapterListener;
import app.lut.OutsideRFilterAdapter.FilterEffectBuilder;
import app.lut.IdentityFilterEffect;
import app.lut.LutFilter;

public abstract class BaseFilterAdapter extends RecyclerView.Adapter implements Releasable {

    public Context context;
    public Bitmap sourceBitmap;
    public FilterAdapterListener listener;
    public Resources resources;
    public String[] filterNames;
    public String[] filterPaths;
    public Bitmap[] filterBitmaps;
    /**
     * A value of -1 means no item is highlighted; resetSelection restores it.
     */
    public int selectedIndex = -1;
    /**
     * Keyed by adapter position. Key 0 is permanent, and the other keys are filled on bind or
     * click and removed again in onViewRecycled.
     */
    public ArrayMap<Integer, LutFilter> effectCache = new ArrayMap();
    public ImageView previewView;
    public FrameLayout maskLayout;
    /**
     * Only the most recently started task is kept, so release() can cancel just that one.
     */
    public ThumbnailLoadTask loadTask;

    /**
     * The abstract loaders run inside this constructor, before subclass fields are set. The name
     * array must have at least one entry, or the store into filterBitmaps[0] throws.
     */
    public BaseFilterAdapter(Context context, Bitmap src, FilterAdapterListener listener) {
        this.context = context;
        this.resources = context.getResources();
        this.sourceBitmap = src;
        this.listener = listener;
        if (src != null) {
            src.isRecycled();
        }
        filterNames = loadFilterNames(resources);
        filterBitmaps = new Bitmap[filterNames.length];
        // slot 0 shows the unfiltered source image
        filterBitmaps[0] = sourceBitmap;
        filterPaths = loadFilterPaths(context);
        // Key 0 holds an identity effect so that the thumbnail task and a click on position 0 both
        // find an effect without decoding any file; onViewRecycled never removes it.
        effectCache.put(0, new IdentityFilterEffect());
    }

    @Override
    public synchronized void release() {
        try {
            if (filterBitmaps != null) {
                for (Bitmap btm : filterBitmaps) {
                    if (btm != null && !btm.isRecycled()) {
                        btm.recycle();
                    }
                }
                filterBitmaps = null;
            }
        } catch (Exception E) {
        }

        // Each cached effect is released before the map is cleared and nulled, which frees the
        // native or bitmap memory each LUT holds.
        if (effectCache != null) {
            LutFilter effect;
            int length = effectCache.size();
            for (int i = 0; i < length; i++) {
                effect = effectCache.valueAt(i);
                if (effect != null) {
                    effect.release();
                }
            }
            effectCache.clear();
            effectCache = null;
        }

        if (filterNames != null) {
            for (String path : filterNames) {
            }
            filterNames = null;
        }
        if (filterPaths != null) {
            for (String path : filterPaths) {
            }
            filterPaths = null;
        }

        try {
            if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
                sourceBitmap.recycle();
                sourceBitmap = null;
            }
        } catch (Exception E) {
        }

        // cancel(true) may interrupt the running background work, but tasks started earlier than
        // the latest one keep running.
        if (loadTask != null) {
            loadTask.cancel(true);
        }

        context = null;
        resources = null;
        listener = null;
        previewView = null;
        maskLayout = null;
    }

    public abstract String[] loadFilterNames(Resources resources);

    public abstract String[] loadFilterPaths(Context context);

    public abstract void onFilterSelected(LutFilter filterEffect, int id, String name);

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.item_filters_with_mask, parent, false);
        return new FilterViewHolder(itemView);
    }

    @Override
    public synchronized void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        FilterViewHolder holder = (FilterViewHolder) viewHolder;
        // The highlight is applied before the release check so that a released adapter still
        // clears or sets the mask correctly.
        if (selectedIndex == position) {
            if (position == 0) {
                holder.maskView.setImageResource(R.drawable.item_no_filters_selected);
            } else {
                holder.maskView.setImageResource(R.drawable.item_filters_selected_mask);
            }
            holder.maskView.setVisibility(View.VISIBLE);
        } else {
            holder.maskView.setVisibility(View.GONE);
        }

        if (filterBitmaps == null || filterNames == null) {
            return;
        }
        try {
            // Builds the LUT from its file on first bind, so position 3 decodes filterPaths[2].
            // Later binds reuse the cached effect until the row is recycled.
            if (position > 0 && effectCache.get(position) == null) {
                FilterEffectBuilder builder = new FilterEffectBuilder();
                builder.setBitmap(BitmapFactory.decodeFile(filterPaths[position - 1]));
                LutFilter filterEffect = builder.build();
                effectCache.put(position, filterEffect);
            }
        } catch (Exception | OutOfMemoryError e) {
            // If decoding or building fails, an "edit error" local broadcast is sent and the
            // holder keeps its old icon, title and click listener.
            if (context != null) {
                Intent intent = new Intent("edit error");
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
            return;
        }

        Bitmap bitmap = filterBitmaps[position];
        // Until the background render finishes, the source image stands in for the missing
        // thumbnail.
        if (bitmap == null) {
            holder.iconView.setImageBitmap(sourceBitmap);
            loadTask = new ThumbnailLoadTask(holder, position);
            loadTask.execute(position);
        } else {
            holder.iconView.setImageBitmap(bitmap);
        }
        holder.titleView.setText(filterNames[position]);
        // A new listener is attached on each bind so that it always carries the position currently
        // shown.
        holder.iconView.setOnClickListener(new FilterItemClickListener(this, position));
    }

    @Override
    public synchronized void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // getAdapterPosition() returns -1 for a detached holder, which fails the > 0 test and
        // leaves the cache alone. Rendered thumbnails in filterBitmaps are kept; only the LUT
        // effect is freed and rebuilt on the next bind.
        int position = ((FilterViewHolder) holder).getAdapterPosition();
        if (position > 0 && effectCache != null) {
            LutFilter effect = effectCache.remove(position);
            if (effect != null) {
                effect.release();
            }
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 after release(), so the RecyclerView shows nothing.
        return filterNames != null ? filterNames.length : 0;
    }

    public void resetSelection() {
        // Returning early here avoids a full rebind when nothing is highlighted.
        if (selectedIndex == -1) {
            return;
        }
        selectedIndex = -1;
        notifyDataSetChanged();
        return;
    }

    /**
     * Renders one thumbnail off the main thread. params[0] and the position field hold the same
     * index.
     */
    private class ThumbnailLoadTask extends AsyncTask<Integer, Void, Bitmap> {

        private FilterViewHolder holder;
        private int position;

        public ThumbnailLoadTask(FilterViewHolder holder, int position) {
            this.holder = holder;
            this.position = position;
        }

        @Override
        protected Bitmap doInBackground(Integer... params) {
            Bitmap bitmap = null;
            // The adapter's lock keeps the main thread from changing the cache, or releasing this
            // effect or the source, while the thumbnail is made.
            synchronized (BaseFilterAdapter.this) {
            if (sourceBitmap != null && !sourceBitmap.isRecycled() && effectCache != null) {
                int index = params[0];
                try {
                    // If the effect was removed by a recycle before this runs, get() returns null
                    // and the resulting exception is swallowed, so the task yields null.
                    bitmap = effectCache.get(index).filter(sourceBitmap);
                } catch (Exception e) {
                }
            }
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // Runs on the main thread. A null render, or an adapter released in the meantime,
            // leaves the placeholder in place.
            if (result != null && filterBitmaps != null) {
                filterBitmaps[position] = result;
                holder.iconView.setImageBitmap(result);
            }
        }
    }

    public class FilterViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public ImageView maskView;
        public TextView titleView;

        public FilterViewHolder(View itemView) {
            super(itemView);

            FrameLayout layout = itemView.findViewById(R.id.layout);
            iconView = itemView.findViewById(R.id.icon);
            titleView = itemView.findViewById(R.id.text);
            maskView = itemView.findViewById(R.id.mask);
        }
    }
}
