/*
 * Gives one row to each entry of TagFiles.tagFileNames. Each row is a square FrameLayout built in
 * code that stacks a swatch, a download mark at the bottom end and a spinner. On bind, the swatch
 * colour comes from the row's place, its alpha from selectedIndex, and the mark's visibility from
 * TagFiles.isTagReady. The tap handler picks one of three paths on the fragment by place and
 * readiness.
 */
package app.editor.sticker.tag;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.common.loading.RotateLoading;

import app.crop.TagStickerFragment;
import app.image.asset.TagFiles;
import camera.editor.artist.cam.R;

/**
 * The tag tool's list of speech tags: the four built in, then the downloadable ones. A tap on a
 * built-in or downloaded tag puts it on the picture; any other tap asks the fragment to download
 * it, and its row shows a spinner meanwhile.
 */
public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.ItemHolder> {
    /**
     * Read only for the first four rows: position 2 draws cyan, and position 4 and on draw light
     * grey.
     */
    public static final int[] BUILT_IN_COLORS = {Color.WHITE, Color.YELLOW, Color.CYAN, Color.MAGENTA};

    public final Context context;
    public final TagStickerFragment fragment;
    /**
     * -1 selects no row; setSelectedIndex rebinds every row, so the old and new rows change alpha
     * together.
     */
    public int selectedIndex = -1;

    public StickerAdapter(Context context, TagStickerFragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    /** One row: the tag's swatch, its download mark and its spinner. */
    public static class ItemHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;
        public final ImageView downloadView;
        public final RotateLoading progressView;

        public ItemHolder(FrameLayout view) {
            super(view);
            Context context = view.getContext();
            imageView = new ImageView(context);
            downloadView = new ImageView(context);
            downloadView.setImageResource(R.drawable.tag_download);
            progressView = new RotateLoading(context);
            view.addView(imageView, new FrameLayout.LayoutParams(-1, -1));
            view.addView(downloadView, new FrameLayout.LayoutParams(-2, -2, Gravity.END | Gravity.BOTTOM));
            // -1 is MATCH_PARENT and -2 WRAP_CONTENT; the spinner is added last, so it covers the
            // swatch and the mark.
            view.addView(progressView, new FrameLayout.LayoutParams(-1, -1));
        }
    }

    @Override
    public int getItemCount() {
        return TagFiles.tagFileNames.length;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 56 dp in pixels: at density 3.0 each row is 168 px square.
        int size = Math.round(56 * context.getResources().getDisplayMetrics().density);
        FrameLayout view = new FrameLayout(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(final ItemHolder holder, final int position) {
        holder.imageView.setBackgroundColor(position < 4 ? BUILT_IN_COLORS[position] : Color.LTGRAY);
        holder.imageView.setAlpha(position == selectedIndex ? 1f : 0.6f);
        holder.downloadView.setVisibility(TagFiles.isTagReady(context, position) ? View.GONE : View.VISIBLE);
        // Every bind hides the spinner, so any rebind, including the one setSelectedIndex
        // triggers, clears a spinner left on this row.
        holder.progressView.setVisibility(View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built-in tags are chosen by colour index with no file, and downloaded tags are
                // opened from their path. Only these two branches move the selection, so a tap
                // that goes to onItemSelected leaves it unchanged and passes the holder along.
                if (position < 4) {
                    setSelectedIndex(position);
                    fragment.selectTagColor(position);
                } else if (TagFiles.isTagReady(context, position)) {
                    setSelectedIndex(position);
                    fragment.showTagText(TagFiles.getTagPath(context, position), position);
                } else {
                    fragment.onItemSelected(holder, position);
                }
            }
        });
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        notifyDataSetChanged();
    }
}
