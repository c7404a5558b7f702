/*
 * Lists halo overlay choices for one bitmap. Position 0 is the plain image, and each later
 * position pairs a name with an image file listed from the halo directory. Thumbnails are drawn on
 * the main thread during binding, by painting the mask file over a copy of the source at partial
 * opacity. A tap goes through MaskFilterClickListener, which calls applyMask to build a two-layer
 * drawable in maskDrawable and hands it to the listener. No background work runs here, so release
 * only drops references and recycles the source.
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

import camera.editor.artist.cam.R;
import app.imageedit.library.editor.listener.FilterAdapterListener;
import app.image.asset.FilterAssets;

import java.io.File;

public class MaskFilterAdapter extends RecyclerView.Adapter implements Releasable {

    /**
     * Display labels; their count sets getItemCount, while the file for each position comes from
     * maskFiles at the same index.
     */
    public String[] filterNames = new String[]{
            "Original",
            "H1", "H2", "H3",
            "H4", "H5", "H6",
            "H7", "H8", "H9",
            "H10", "H11", "H12"
    };
    public int selectedPosition = -1;
    /**
     * Result of the last applyMask call, read by MaskFilterClickListener right after that call.
     */
    public LayerDrawable maskDrawable;
    public Context context;
    public FilterAdapterListener listener;
    public Resources resources;
    public Bitmap sourceBitmap;
    public ImageView imageView;
    public FrameLayout layout;
    /**
     * Null unless the halo assets are ready and the directory lists at least one file; while it is
     * null, onBindViewHolder fills no rows.
     */
    public String[] maskFiles;
    /**
     * inSampleSize used when decoding mask files for thumbnails.
     */
    public int sampleSize;

    public MaskFilterAdapter(Context context, Bitmap bitmap,
                             FilterAdapterListener filterAdapterListener) {
        this.context = context;
        resources = context.getResources();
        listener = filterAdapterListener;
        sourceBitmap = bitmap;

        String maskDir = FilterAssets.getHaloDir(context.getApplicationContext());
        if (FilterAssets.isHaloReady(context)) {
            File maskDirectory = new File(maskDir);
            String[] files = maskDirectory.list();
            // File.list returns names in no guaranteed order, and null if the path is not a
            // readable directory; the null and empty cases leave maskFiles null.
            if (files != null && files.length > 0) {
                // slot 0 stays empty for the original image
                maskFiles = new String[files.length + 1];
                System.arraycopy(files, 0, maskFiles, 1, files.length);
                maskFiles[0] = "";
            }
        }

        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        float width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 46, displayMetrics);
        float height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, displayMetrics);
        // The height in pixels is divided by 800 and truncated: at a density of 3, 60dp is 180px,
        // and 180/800 gives 0. BitmapFactory treats any inSampleSize below 1 as 1.
        sampleSize = (int) ((int) height * 1.0f / 800);
    }

    @Override
    public void release() {
        // No tasks run in this adapter, so release takes no lock.
        maskFiles = null;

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

        maskDrawable = null;
        context = null;
        resources = null;
        listener = null;
        imageView = null;
        layout = null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_filters_with_mask, parent, false);
        return new MaskViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MaskViewHolder viewHolder = (MaskViewHolder) holder;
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
        // After release, or when no mask files were found, rows get no image, label or click
        // listener.
        if (filterNames != null && maskFiles != null) {
            if (position != 0) {
                Bitmap bitmap = null;
                try {
                    Bitmap copy = null;
                    if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
                        // Builds the thumbnail base from the source at full size. If the source is
                        // recycled, copy stays null and the drawing below fails into the catch.
                        copy = Bitmap.createBitmap(sourceBitmap, 0, 0,
                                sourceBitmap.getWidth(), sourceBitmap.getHeight(), null, true);
                    }
                    Canvas canvas = new Canvas(copy);

                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = sampleSize;
                    // Decodes this row's mask from the halo directory using sampleSize. If the
                    // file cannot be decoded the result is null and the overlay step is skipped.
                    Bitmap temp = BitmapFactory.decodeFile(FilterAssets.getHaloDir(context.getApplicationContext())
                            + File.separator + maskFiles[position], options);
                    Paint paint = new Paint();
                    // An alpha of 90 out of 255 gives about 35% opacity, the same level applyMask
                    // uses.
                    paint.setAlpha(90);

                    Rect rect = new Rect();
                    // rect takes the source's bounds, so the mask is stretched to cover the whole
                    // thumbnail whatever its own size; if the source is recycled, rect stays
                    // empty.
                    if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
                        rect.set(0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight());
                        canvas.drawBitmap(sourceBitmap, 0, 0, null);
                    }
                    if (temp != null && !temp.isRecycled()) {
                        canvas.drawBitmap(temp, null, rect, paint);
                    }
                    // the thumbnail is only shown once the overlay was drawn without error
                    bitmap = copy;
                } catch (Exception ignored) {}
                viewHolder.iconView.setImageBitmap(bitmap);
            } else {
                // Position 0 shows the source as it is; a recycled source leaves whatever icon the
                // holder already had.
                if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
                    viewHolder.iconView.setImageBitmap(sourceBitmap);
                }
            }
            viewHolder.labelView.setText(filterNames[position]);
            viewHolder.iconView.setOnClickListener(new MaskFilterClickListener(this, position));
        }
    }

    @Override
    public int getItemCount() {
        return filterNames != null ? filterNames.length : 0;
    }

    /**
     * Builds maskDrawable from two layers. Below is the source; on top, at alpha 90, is either the
     * source again for position 0 or this index's mask file, decoded at full size without
     * sampleSize. Any index other than 0 must be valid in maskFiles.
     */
    public void applyMask(int maskIndex) {
        Drawable[] drawables = new Drawable[2];

        if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
            drawables[0] = new BitmapDrawable(resources, sourceBitmap);
        }

        if (maskIndex == 0) {
            if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
                drawables[1] = new BitmapDrawable(resources, sourceBitmap);
            }
        } else {
            String maskFilePath = FilterAssets.getHaloDir(context.getApplicationContext())
                    + File.separator + maskFiles[maskIndex];
            Bitmap bitmap = BitmapFactory.decodeFile(maskFilePath);
            drawables[1] = new BitmapDrawable(resources, bitmap);
        }
        drawables[1].setAlpha(90);
        maskDrawable = new LayerDrawable(drawables);
    }

    /**
     * Holds the icon, label and selection mask views that binding fills.
     */
    public class MaskViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView labelView;
        public ImageView maskView;

        public MaskViewHolder(View itemView) {
            super(itemView);
            FrameLayout layoutView = (FrameLayout) itemView.findViewById(R.id.layout);
            iconView = (ImageView) itemView.findViewById(R.id.icon);
            labelView = (TextView) itemView.findViewById(R.id.text);
            maskView = (ImageView) itemView.findViewById(R.id.mask);
        }
    }
}
