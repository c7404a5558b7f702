/*
 * Binds a list of art-filter previews. Each row after the first shows the source bitmap with an
 * image from the downloaded art directory blended over it, and row 0 shows the source bitmap
 * alone. The constructor lists that directory once into filePaths and puts an empty entry at index
 * 0, so row positions and file indexes line up. A tap creates a FilterClickListener, which records
 * selectedIndex, calls buildLayer to store the blended LayerDrawable in blendedDrawable, and
 * passes it to previewCallback. release() drops the lists and recycles the source bitmap, after
 * which the adapter reports no rows.
 */
package app.collage.filter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.image.asset.FilterAssets;
import app.imageedit.library.editor.listener.FilterAdapterListener;
import app.res.drawable.DrawableRes;
import camera.editor.artist.cam.R;
import app.res.LayoutRes;

import java.io.File;
import java.util.Arrays;

public class FilterAdapter extends RecyclerView.Adapter implements Releasable {

    /**
     * Row labels, indexed by adapter position. Their length sets getItemCount, so row i pairs
     * filterNames[i] with filePaths[i].
     */
    public String[] filterNames = {
            "Original",
            "Autumn",
            "Layering",
            "Pattern",
            "Contrast",
            "Violet",
            "Pattern2",
            "RockPattern",
            "Angsa",
            "Pasir",
            "Smooth",
            "Relief",
            "AquaBlue"};
    /**
     * -1 means no row is highlighted until the first tap sets it through FilterClickListener.
     */
    public int selectedIndex = -1;

    public Context appContext;
    public Resources resources;
    public FilterAdapterListener previewCallback;

    /**
     * Sorted art file names with "" prepended at index 0. It stays null when the art is not ready
     * or the directory is empty, and then rows bind only their selection mask.
     */
    public String[] filePaths;

    /**
     * Shared by every blended thumbnail, row 0 and both preview layers. release() recycles it, so
     * no drawing may use it afterwards.
     */
    public Bitmap sourceBitmap;

    public int thumbSampleSize;

    /**
     * FilterClickListener makes these visible on each tap when they are non-null; nothing in this
     * class assigns them.
     */
    public FrameLayout loadingOverlay;
    public ImageView loadingSpinner;

    /**
     * Result of the most recent buildLayer call, which FilterClickListener reads right after
     * building it.
     */
    public LayerDrawable blendedDrawable;

    public FilterAdapter(Context context, Bitmap sourceBitmap, FilterAdapterListener callback) {
        this.appContext = context;
        this.resources = context.getResources();
        this.sourceBitmap = sourceBitmap;
        previewCallback = callback;

        String path = FilterAssets.getArtDir(context.getApplicationContext());
        if (FilterAssets.isArtReady(context)) {
            String[] files = new File(path).list();
            if (files != null && files.length > 0) {
                // File.list gives no guaranteed order, so sorting makes a position map to the same
                // file in onBindViewHolder and buildLayer.
                Arrays.sort(files);
                filePaths = new String[files.length + 1];
                System.arraycopy(files, 0, filePaths, 1, files.length);
                filePaths[0] = "";
            }
        }

        DisplayMetrics metrics = resources.getDisplayMetrics();
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 46f, metrics);
        int cvHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60f, metrics);
        // The height in pixels is divided by 320 and truncated. At density 3.0, 60dp is 180px and
        // 180/320 gives 0, which BitmapFactory treats like 1 (no downsampling). The value first
        // reaches 2, halving each side, at 640px.
        thumbSampleSize = (int) (cvHeight * 1.0f / 320);
    }

    @Override
    public void release() {
        filePaths = null;

        if (filterNames != null) {
            for (String name : filterNames) {
                name = null;
            }

            filterNames = null;
        }

        // The guard keeps a bitmap that was already recycled from being recycled again. Any
        // exception is swallowed so the remaining references are still cleared.
        try {
            if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
                sourceBitmap.recycle();
                sourceBitmap = null;
            }
        } catch (Exception ignored) {

        }
        blendedDrawable = null;
        appContext = null;
        resources = null;
        previewCallback = null;
        loadingSpinner = null;
        loadingOverlay = null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FilterViewHolder h = (FilterViewHolder) holder;

        // Row 0 gets its own no-filter mask image. Setting GONE on other rows clears a mask that a
        // recycled holder may still show.
        if (selectedIndex == position) {
            if (position == 0) {
                h.selectedMask.setImageResource(DrawableRes.item_no_filters_selected);
            } else {
                h.selectedMask.setImageResource(DrawableRes.item_filters_selected_mask);
            }

            h.selectedMask.setVisibility(View.VISIBLE);
        } else {
            h.selectedMask.setVisibility(View.GONE);
        }

        // After release(), or when no art files were listed, the thumbnail, label and click
        // listener keep whatever the recycled holder last had.
        if (filterNames != null && filePaths != null) {
            Bitmap bgBitmap = null;

            if (position != 0) {
                ImageView v = h.thumbnail;

                try {
                    Bitmap copy = null;
                    if (this.sourceBitmap != null && !this.sourceBitmap.isRecycled()) {
                        // Canvas can only draw into a mutable bitmap, so a fresh mutable ARGB_8888
                        // copy is made on every bind.
                        copy = this.sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
                    }
                    Canvas canvas = new Canvas(copy);

                    BitmapFactory.Options options = new BitmapFactory.Options();

                    options.inSampleSize = thumbSampleSize;

                    // The art is decoded with the constructor's sample size. It is then stretched
                    // onto dst, the source's bounds, whatever its own size.
                    Bitmap bmp = BitmapFactory.decodeFile(FilterAssets.getArtDir(appContext.getApplicationContext()) + File.separator + filePaths[position], options);

                    Paint paint = new Paint();
                    // Alpha 90 of 255 draws the art at about 35% opacity over the source;
                    // buildLayer uses the same value for the full-size preview.
                    paint.setAlpha(90);

                    Rect dst = new Rect();

                    if (this.sourceBitmap != null && !this.sourceBitmap.isRecycled()) {
                        dst.set(0, 0, this.sourceBitmap.getWidth(), this.sourceBitmap.getHeight());
                        canvas.drawBitmap(this.sourceBitmap, 0, 0, null);
                    }
                    if (bmp != null && !bmp.isRecycled()) {
                        canvas.drawBitmap(bmp, null, dst, paint);
                    }

                    bgBitmap = copy;
                } catch (Exception ignored) {
                }
                // Any exception leaves bgBitmap null, so the thumbnail is cleared instead of
                // keeping an image from an earlier row.
                v.setImageBitmap(bgBitmap);
            } else {
                if (this.sourceBitmap != null && !this.sourceBitmap.isRecycled()) {
                    h.thumbnail.setImageBitmap(this.sourceBitmap);
                }
            }

            h.label.setText(filterNames[position]);

            // A new listener per bind captures this position, so a reused holder reports its
            // current row.
            h.thumbnail.setOnClickListener(new FilterClickListener(this, position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(LayoutRes.item_filters_with_mask, parent, false);
        return new FilterViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return filterNames != null ? filterNames.length : 0;
    }

    /**
     * Builds a two-layer drawable with the source bitmap at the bottom. The top layer, at alpha
     * 90, is the source again for index 0, or otherwise the art file decoded at full resolution
     * with no sample size. Exceptions are not caught here; FilterClickListener catches them and
     * skips its callback.
     */
    public void buildLayer(int index) {
        Drawable[] array = new Drawable[2];

        if (this.sourceBitmap != null && !this.sourceBitmap.isRecycled()) {
            array[0] = new BitmapDrawable(resources, this.sourceBitmap);
        }

        if (index == 0) {
            if (this.sourceBitmap != null && !this.sourceBitmap.isRecycled()) {
                array[1] = new BitmapDrawable(resources, this.sourceBitmap);
            }
        } else {
            String file = FilterAssets.getArtDir(appContext.getApplicationContext())
                    + File.separator + filePaths[index];
            array[1] = new BitmapDrawable(resources, BitmapFactory.decodeFile(file));
        }

        array[1].setAlpha(90);
        blendedDrawable = new LayerDrawable(array);
    }

    /**
     * Holds the thumbnail, label and selection mask views found in the item_filters_with_mask
     * layout.
     */
    public class FilterViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail;
        public TextView label;
        public ImageView selectedMask;

        public FilterViewHolder(View itemView) {
            super(itemView);

            FrameLayout layout = (FrameLayout) itemView.findViewById(R.id.layout);

            thumbnail = (ImageView) itemView.findViewById(R.id.icon);
            label = (TextView) itemView.findViewById(R.id.text);
            selectedMask = (ImageView) itemView.findViewById(R.id.mask);

        }
    }
}
