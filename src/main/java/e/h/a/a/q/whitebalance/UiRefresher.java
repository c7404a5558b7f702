package e.h.a.a.q.whitebalance;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The camera screen's more-menu: one cell per item key ("hdr_off", "mirror_on", ...), in the
 * order the item listener's positions name them. A key ending in "_on" (or naming a timer) shows
 * the cell as selected; a tap hands the position to the item listener, which rewrites the key.
 */
public class UiRefresher extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final List<String> keys;
    public OnItemClickListener listener;
    /** The bound cells, which the layout helper turns with the other controls. */
    public final List<View> views = new ArrayList<>();

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public UiRefresher(Context context, List<String> keys) {
        this.context = context;
        this.keys = keys;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public List<View> getViews() {
        return this.views;
    }

    /** Redraws the cells after a key changed. */
    public void refresh() {
        notifyDataSetChanged();
    }

    public void d() {
        notifyDataSetChanged();
    }

    public void notifyChanged() {
        notifyDataSetChanged();
    }

    public void prepare() {
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView cell = new TextView(this.context);
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        cell.setPadding(16, 16, 16, 16);
        cell.setTextSize(11);
        this.views.add(cell);
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String key = this.keys.get(position);
        TextView cell = (TextView) holder.itemView;
        cell.setText(key);
        boolean on = key.endsWith("_on") || (key.startsWith("timer_") && !key.equals("timer_off"));
        cell.setSelected(on);
        cell.setTextColor(on ? 0xFFFFEE58 : key.endsWith("_useless") ? 0xFF757575 : 0xFFFFFFFF);
        cell.setOnClickListener(view -> {
            if (this.listener != null) {
                this.listener.onItemClick(view, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.keys.size();
    }
}
