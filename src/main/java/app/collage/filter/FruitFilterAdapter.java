/*
 * Shows a list of filter thumbnails for one bitmap. The constructor reads the labels from a string
 * array and builds one filter chain per position, with position 0 left unfiltered. When a row is
 * bound without a cached thumbnail, it shows the source image and starts a background task. That
 * task runs the position's chain and stores the result in filterBitmaps for later binds. Each icon
 * gets a ThumbClickListener carrying its position. The background task and release() lock on the
 * adapter, so release cannot recycle the source while a thumbnail is being filtered, and after
 * release the adapter reports zero items.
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
import app.filter.chain.FilterChain;
import app.filter.chain.effects.BrightnessFilter;
import app.filter.chain.effects.ContrastFilter;
import app.filter.chain.effects.CurvesFilter;
import app.geometry.CurvePoint;

import java.util.ArrayList;
import java.util.List;

public class FruitFilterAdapter extends RecyclerView.Adapter implements Releasable {

    /**
     * Labels from R.array.fruit_filters; their count sets the item count and the size of
     * filterBitmaps.
     */
    public String[] filterNames;
    /**
     * Position whose selection mask is shown; -1 means no row is selected.
     */
    public int selectedPosition = -1;
    public Bitmap sourceBitmap;
    /**
     * Thumbnail cache indexed by list position; an entry stays null until its background task
     * returns a bitmap, and the whole array becomes null in release().
     */
    public Bitmap[] filterBitmaps;
    public FilterAdapterListener listener;
    public ImageView imageView;
    public FrameLayout layout;
    /**
     * Holds only the most recently started filter task, which is the one release() cancels.
     */
    public FruitFilterTask task;
    /**
     * Filter chains indexed by list position, so effects.get(position) in the task picks the chain
     * for that row; entry 0 is null.
     */
    public List<FilterChain> effects = new ArrayList<FilterChain>();

    public FruitFilterAdapter(Context context, Bitmap bitmap,
                              FilterAdapterListener filterAdapterListener) {
        sourceBitmap = bitmap;
        listener = filterAdapterListener;
        Resources resources = context.getResources();
        filterNames = resources.getStringArray(R.array.fruit_filters);
        filterBitmaps = new Bitmap[filterNames.length];
        // Position 0 shows the unfiltered source, so its cache slot is filled up front and binding
        // it never starts a task while the source is non-null.
        filterBitmaps[0] = sourceBitmap;

        // Builds six entries, 0 to 5, appended in order so each list index equals its case number.
        // Every curve runs from (0, 0) to (255, 255), fixing both ends of the 0–255 range while
        // the inner points bend it.
        for (int i = 0; i < 1 + 5; i++) {
            switch (i) {
                case 0:
                    // position 0 is the original image and has no filter chain
                    effects.add(null);
                    break;
                case 1: {
                    // Eight points that pull lows down and push highs up: input 34 maps to 6,
                    // while 176 maps to 196.
                    CurvePoint[] curvePoints = new CurvePoint[8];
                    curvePoints[0] = new CurvePoint(0, 0);
                    curvePoints[1] = new CurvePoint(34, 6);
                    curvePoints[2] = new CurvePoint(69, 23);
                    curvePoints[3] = new CurvePoint(100, 58);
                    curvePoints[4] = new CurvePoint(150, 154);
                    curvePoints[5] = new CurvePoint(176, 196);
                    curvePoints[6] = new CurvePoint(207, 233);
                    curvePoints[7] = new CurvePoint(255, 255);

                    FilterChain filterChain = new FilterChain();
                    // Only the first of CurvesFilter's four curve slots is given points; the other
                    // three are passed as null.
                    CurvesFilter curvesFilter = new CurvesFilter(curvePoints, null, null, null);
                    filterChain.filters.add(curvesFilter);
                    effects.add(filterChain);
                    break;
                }

                case 2: {
                    CurvePoint[] curvePoints = new CurvePoint[8];
                    curvePoints[0] = new CurvePoint(0, 0);
                    curvePoints[1] = new CurvePoint(86, 34);
                    curvePoints[2] = new CurvePoint(117, 41);
                    curvePoints[3] = new CurvePoint(146, 80);
                    curvePoints[4] = new CurvePoint(170, 151);
                    curvePoints[5] = new CurvePoint(200, 214);
                    curvePoints[6] = new CurvePoint(225, 242);
                    curvePoints[7] = new CurvePoint(255, 255);

                    FilterChain filterChain = new FilterChain();
                    // Here the curve goes in the second slot, and the brightness and contrast
                    // steps are added after it in the chain's filter list.
                    CurvesFilter curvesFilter = new CurvesFilter(null, curvePoints, null, null);
                    filterChain.filters.add(curvesFilter);
                    BrightnessFilter brightnessFilter = new BrightnessFilter(30);
                    filterChain.filters.add(brightnessFilter);
                    ContrastFilter contrastFilter = new ContrastFilter(1);
                    filterChain.filters.add(contrastFilter);
                    effects.add(filterChain);
                    break;
                }

                case 3: {
                    // These four arrays fill all four CurvesFilter slots in the order they are
                    // passed below. The first lowers its middle (149 to 102), while the others
                    // raise theirs (125 to 147, 103 to 130, 116 to 158).
                    CurvePoint[] mCurvePoints = new CurvePoint[5];
                    mCurvePoints[0] = new CurvePoint(0, 0);
                    mCurvePoints[1] = new CurvePoint(80, 43);
                    mCurvePoints[2] = new CurvePoint(149, 102);
                    mCurvePoints[3] = new CurvePoint(201, 173);
                    mCurvePoints[4] = new CurvePoint(255, 255);

                    CurvePoint[] gCurvePoints = new CurvePoint[5];
                    gCurvePoints[0] = new CurvePoint(0, 0);
                    gCurvePoints[1] = new CurvePoint(125, 147);
                    gCurvePoints[2] = new CurvePoint(177, 199);
                    gCurvePoints[3] = new CurvePoint(213, 228);
                    gCurvePoints[4] = new CurvePoint(255, 255);

                    CurvePoint[] rCurvePoints = new CurvePoint[6];
                    rCurvePoints[0] = new CurvePoint(0, 0);
                    rCurvePoints[1] = new CurvePoint(57, 76);
                    rCurvePoints[2] = new CurvePoint(103, 130);
                    rCurvePoints[3] = new CurvePoint(167, 192);
                    rCurvePoints[4] = new CurvePoint(211, 229);
                    rCurvePoints[5] = new CurvePoint(255, 255);

                    CurvePoint[] bCurvePoints = new CurvePoint[7];
                    bCurvePoints[0] = new CurvePoint(0, 0);
                    bCurvePoints[1] = new CurvePoint(38, 62);
                    bCurvePoints[2] = new CurvePoint(75, 112);
                    bCurvePoints[3] = new CurvePoint(116, 158);
                    bCurvePoints[4] = new CurvePoint(171, 204);
                    bCurvePoints[5] = new CurvePoint(212, 233);
                    bCurvePoints[6] = new CurvePoint(255, 255);

                    FilterChain filterChain = new FilterChain();
                    CurvesFilter curve = new CurvesFilter(mCurvePoints, gCurvePoints, rCurvePoints, bCurvePoints);
                    filterChain.filters.add(curve);
                    effects.add(filterChain);
                    break;
                }

                case 4: {
                    // A single three-point curve in the last slot, lowering input 165 to 114.
                    CurvePoint[] curvePoints1 = new CurvePoint[3];
                    curvePoints1[0] = new CurvePoint(0, 0);
                    curvePoints1[1] = new CurvePoint(165, 114);
                    curvePoints1[2] = new CurvePoint(255, 255);

                    FilterChain filterChain = new FilterChain();
                    CurvesFilter curve = new CurvesFilter(null, null, null, curvePoints1);
                    filterChain.filters.add(curve);
                    effects.add(filterChain);
                    break;
                }

                case 5: {
                    // All four slots again: the first curve lowers 174 to 109, and the rest lift
                    // their low-middle points (70 to 114, 109 to 138, 113 to 152).
                    CurvePoint[] mCurvePoints = new CurvePoint[3];
                    mCurvePoints[0] = new CurvePoint(0, 0);
                    mCurvePoints[1] = new CurvePoint(174, 109);
                    mCurvePoints[2] = new CurvePoint(255, 255);

                    CurvePoint[] gCurvePoints = new CurvePoint[4];
                    gCurvePoints[0] = new CurvePoint(0, 0);
                    gCurvePoints[1] = new CurvePoint(70, 114);
                    gCurvePoints[2] = new CurvePoint(157, 145);
                    gCurvePoints[3] = new CurvePoint(255, 255);

                    CurvePoint[] rCurvePoints = new CurvePoint[3];
                    rCurvePoints[0] = new CurvePoint(0, 0);
                    rCurvePoints[1] = new CurvePoint(109, 138);
                    rCurvePoints[2] = new CurvePoint(255, 255);

                    CurvePoint[] bCurvePoints = new CurvePoint[3];
                    bCurvePoints[0] = new CurvePoint(0, 0);
                    bCurvePoints[1] = new CurvePoint(113, 152);
                    bCurvePoints[2] = new CurvePoint(255, 255);

                    FilterChain filterChain = new FilterChain();
                    CurvesFilter curve = new CurvesFilter(mCurvePoints, gCurvePoints, rCurvePoints, bCurvePoints);
                    filterChain.filters.add(curve);
                    effects.add(filterChain);
                    break;
                }
            }
        }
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
                // With the array null, onBindViewHolder skips its work and onPostExecute drops
                // late results.
                filterBitmaps = null;
            }
        } catch (Exception ignored) {}

        if (effects != null) {
            for (int i = 0; i < effects.size(); i++) {
                effects.remove(i);
            }
            effects.clear();
            // A task that reaches doInBackground after this sees null effects and returns null.
            effects = null;
        }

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
        } catch (Exception ignored) {
        }

        // Only the task held in the field is cancelled; a cancelled AsyncTask does not run
        // onPostExecute.
        if (task != null) {
            task.cancel(true);
        }

        listener = null;
        imageView = null;
        layout = null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the same item layout as the other filter adapters, with icon, label and selection
        // mask views.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_filters_with_mask, parent, false);
        return new FruitViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from onCreateViewHolder, which creates only FruitViewHolder, so the
        // cast holds.
        FruitViewHolder viewHolder = (FruitViewHolder) holder;
        // The selected row shows a mask drawable, with its own drawable for position 0. Every
        // other row hides the mask, so rebinding after a selection change moves the marker.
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
        // Both arrays are null after release, so a bind then leaves the row untouched.
        if (filterBitmaps != null && filterNames != null) {
            Bitmap temp = filterBitmaps[position];
            // With no cached thumbnail, the unfiltered source is shown as a placeholder while the
            // filter runs in the background. Until a result is stored, each bind of this position
            // starts another task.
            if (temp == null) {
                viewHolder.iconView.setImageBitmap(sourceBitmap);
                task = new FruitFilterTask(viewHolder, position);
                task.execute(position);
            } else {
                viewHolder.iconView.setImageBitmap(temp);
            }
            viewHolder.labelView.setText(filterNames[position]);
            // Each bind sets a new listener so it carries this row's current position.
            viewHolder.iconView.setOnClickListener(new ThumbClickListener(this, position));
        }
    }

    @Override
    public int getItemCount() {
        // Returns zero after release, so the list shows nothing once the arrays are gone.
        return filterNames != null ? filterNames.length : 0;
    }

    /**
     * Returns the adapter's own array reference, so onPostExecute writes straight into the cache;
     * returns null after release.
     */
    public static Bitmap[] getFilterBitmaps(FruitFilterAdapter adapter) {
        return adapter.filterBitmaps;
    }

    /**
     * Holds the three views of the item layout that binding fills: thumbnail, label and selection
     * mask.
     */
    public class FruitViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView labelView;
        public ImageView maskView;

        public FruitViewHolder(View itemView) {
            super(itemView);
            FrameLayout layoutView = (FrameLayout) itemView.findViewById(R.id.layout);
            iconView = (ImageView) itemView.findViewById(R.id.icon);
            labelView = (TextView) itemView.findViewById(R.id.text);
            maskView = (ImageView) itemView.findViewById(R.id.mask);
        }
    }

    /**
     * Filters one position's thumbnail off the main thread and puts the bitmap into the cache on
     * the main thread. It keeps the holder it was started for, which RecyclerView may have reused
     * for another row by the time it finishes.
     */
    private class FruitFilterTask extends AsyncTask {
        public FruitViewHolder holder;
        public int position;

        public FruitFilterTask(FruitFilterAdapter.FruitViewHolder task, int position) {
            holder = task;
            this.position = position;
        }

        @Override
        public Object doInBackground(Object[] params) {
            Bitmap temp = null;
            if (effects != null) {
                FilterChain filterChain = effects.get(position);
                if (filterChain != null) {
                    // Same lock as release(), so the source cannot be recycled between the
                    // isRecycled check and the end of filtering.
                    synchronized (FruitFilterAdapter.this) {
                        if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
                            try {
                                Bitmap bitmap = Bitmap.createBitmap(sourceBitmap);
                                temp = filterChain.apply(bitmap);
                            } catch (Exception | OutOfMemoryError ignored) {
                            }
                        }
                    }
                }
            }
            return temp;
        }

        @Override
        public void onPostExecute(Object o) {
            Bitmap bitmap = (Bitmap) o;
            if (bitmap != null) {
                Bitmap[] temp = getFilterBitmaps(FruitFilterAdapter.this);
                if (temp != null) {
                    temp[position] = bitmap;
                    // Updates the icon only if the holder still shows this position; otherwise the
                    // result just stays cached. For example, a task for 3 whose holder now shows 7
                    // stores temp[3] and leaves the icon alone.
                    if (holder.getAdapterPosition() == position) {
                        holder.iconView.setImageBitmap(bitmap);
                    }
                }
            }
        }
    }
}
