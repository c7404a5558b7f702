package app.collage.path;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.crop.FontCallback;

/**
 * The background tool's plain colour fills: row 0 is white, the others the colours of fontNames
 * (hex without '#'). A tap reports the row and its colour; mode is the row refresh marks.
 */
public class GraphicPathAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public FontCallback callback;
    public String[] fontNames = {"ffffff", "000000", "f44336", "ff9800", "ffeb3b", "4caf50", "03a9f4", "3f51b5", "9c27b0", "e91e63"};
    public int selectedIndex;
    public int mode;

    public GraphicPathAdapter(Context context, FontCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /** Marks the row mode and redraws. */
    public void refresh() {
        selectedIndex = mode;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return fontNames != null ? fontNames.length : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int size = Math.round(48 * context.getResources().getDisplayMetrics().density);
        View view = new View(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setBackgroundColor(Color.parseColor("#" + fontNames[position]));
        holder.itemView.setAlpha(position == selectedIndex ? 1f : 0.6f);
        holder.itemView.setOnClickListener(new PathSelectListener(this, position));
    }
}
