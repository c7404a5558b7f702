package e.h.a.a.q.whitebalance;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.camera.listener.CommonUtils;

/**
 * A pro panel's list (ISO, color, scene, focus mode): one cell per value the open camera offers,
 * the stored one highlighted. A tap redraws the cells and hands the position to pick, which the
 * panel's host writes through its listener.
 */
public abstract class ProOptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final List<String> values;
    public final String key;
    public final String fallback;
    public final SharedPreferences prefs;

    public ProOptionAdapter(Context context, List<String> values, String key, String fallback) {
        this.context = context;
        this.values = values;
        this.key = key;
        this.fallback = fallback;
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** The text a value is shown by, in the cell and on the panel's readouts. */
    public String label(String value) {
        return CommonUtils.toTitleCase(value);
    }

    public abstract void pick(int position);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView cell = new TextView(this.context);
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        cell.setPadding(24, 16, 24, 16);
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String value = this.values.get(position);
        TextView cell = (TextView) holder.itemView;
        cell.setText(label(value));
        // The stored value (or the fallback while none is stored) is the highlighted one.
        boolean selected = this.prefs.getString(this.key, this.fallback).equals(value);
        cell.setSelected(selected);
        cell.setTextColor(selected ? 0xFFFFEE58 : 0xFFFFFFFF);
        // The listener is set on each bind, so the captured position matches the current binding.
        cell.setOnClickListener(view -> {
            notifyDataSetChanged();
            pick(position);
        });
    }

    @Override
    public int getItemCount() {
        return this.values.size();
    }
}
