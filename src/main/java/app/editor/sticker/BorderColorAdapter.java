/*
 * Turns the colors array into a row of plain square views built in code, one per hex entry. The
 * selected swatch is drawn opaque and the rest are dimmed. Each swatch's tap goes to a
 * StickerTypeClickListener that is given this adapter and the row's place.
 */
package app.editor.sticker;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brinelin.imageeditlibrary.editimage.view.BorderView;

import app.crop.BorderFragment;

/**
 * The border tool's colours: row 0 is white, the others the colours of colors (hex without '#');
 * a tap fills the border view with it.
 */
public class BorderColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** Told of colour changes: it holds the border tool. */
    public interface ColorSelectListener {
    }

    public final String[] colors = {"FFFFFF", "000000", "F44336", "FF9800", "FFEB3B", "4CAF50", "03A9F4", "3F51B5", "9C27B0", "E91E63"};
    public final BorderFragment fragment;
    public BorderView fillView;
    public ColorSelectListener listener;
    /**
     * Starts at 0, so the first swatch is drawn opaque before any tap, because onBindViewHolder
     * compares each position with it.
     */
    public int selectedIndex;

    public BorderColorAdapter(BorderFragment fragment) {
        this.fragment = fragment;
        // Read once here, so a later change to fragment.borderView is not seen unless fillView is
        // set again.
        this.fillView = fragment.borderView;
    }

    public void setOnColorChangeListener(ColorSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 40 dp in pixels: at density 2.0 each swatch is 80 by 80 px.
        int size = Math.round(40 * parent.getResources().getDisplayMetrics().density);
        View view = new View(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The entries lack '#', so it is prefixed: "F44336" becomes "#F44336" for
        // Color.parseColor.
        holder.itemView.setBackgroundColor(Color.parseColor("#" + colors[position]));
        holder.itemView.setAlpha(position == selectedIndex ? 1f : 0.6f);
        holder.itemView.setOnClickListener(new StickerTypeClickListener(this, position));
    }
}
