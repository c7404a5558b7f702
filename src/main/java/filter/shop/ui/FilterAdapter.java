/*
 * Shows a list of FilterItem rows in a RecyclerView, each with a thumbnail, a title, a badge, and
 * either an unlock icon or a check icon. Binding reads the per-position preference files that
 * FilterSelectionHandler writes for positions 0 to 6, and shows the check icon for any position
 * already recorded. Taps on the unlock icon go to FilterItemClickListener and taps on the check
 * icon go to RateDialogClickListener. Both cast the stored listener to FilterSelectionHandler, so
 * setOnFilterClickListener must receive one before the first tap.
 */
package filter.shop.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import camera.editor.artist.cam.R;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> {

    public ArrayList<FilterItem> filters;
    public Context context;
    public FilterSelectListener listener;

    public FilterAdapter(ArrayList<FilterItem> filters, Context context) {
        this.filters = filters;
        this.context = context;
    }

    @NonNull
    @Override
    public FilterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter, parent, false);
        return new FilterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FilterViewHolder holder, int position) {
        FilterItem item = filters.get(position);
        // Each of the first seven positions has its own preference file and key named after it,
        // and the saved value must equal the position. The -1 default never matches, so nothing
        // here changes the icons for unsaved positions or for positions from 7 upward.
        if (this.context.getSharedPreferences("index0", 0).getInt("index0", -1) == 0
                && 0 == position) {
            holder.unlockIcon.setVisibility(View.GONE);
            holder.checkIcon.setVisibility(View.VISIBLE);
        }
        if (this.context.getSharedPreferences("index1", 0).getInt("index1", -1) == 1
                && 1 == position) {
            holder.unlockIcon.setVisibility(View.GONE);
            holder.checkIcon.setVisibility(View.VISIBLE);
        }
        if (this.context.getSharedPreferences("index2", 0).getInt("index2", -1) == 2
                && 2 == position) {
            holder.unlockIcon.setVisibility(View.GONE);
            holder.checkIcon.setVisibility(View.VISIBLE);
        }
        if (this.context.getSharedPreferences("index3", 0).getInt("index3", -1) == 3
                && 3 == position) {
            holder.unlockIcon.setVisibility(View.GONE);
            holder.checkIcon.setVisibility(View.VISIBLE);
        }
        if (this.context.getSharedPreferences("index4", 0).getInt("index4", -1) == 4
                && 4 == position) {
            holder.unlockIcon.setVisibility(View.GONE);
            holder.checkIcon.setVisibility(View.VISIBLE);
        }
        if (this.context.getSharedPreferences("index5", 0).getInt("index5", -1) == 5
                && 5 == position) {
            holder.unlockIcon.setVisibility(View.GONE);
            holder.checkIcon.setVisibility(View.VISIBLE);
        }
        if (this.context.getSharedPreferences("index6", 0).getInt("index6", -1) == 6
                && 6 == position) {
            holder.unlockIcon.setVisibility(View.GONE);
            holder.checkIcon.setVisibility(View.VISIBLE);
        }

        holder.thumbnail.setImageResource(item.iconRes);
        holder.title.setText(item.label);
        holder.badgeIcon.setImageResource(item.badgeRes);

        // New listeners are made on every bind and hold the position at bind time, so a tap
        // reports the row as it was last bound.
        holder.unlockIcon.setOnClickListener(new FilterItemClickListener(this, position, holder));
        holder.checkIcon.setOnClickListener(new RateDialogClickListener(this, position));
    }

    /**
     * Both click listeners cast this field to FilterSelectionHandler; any other implementation of
     * the empty interface would fail with ClassCastException on tap.
     */
    public void setOnFilterClickListener(FilterSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }

    static class FilterViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail, unlockIcon, badgeIcon, checkIcon;
        public TextView title;

        public FilterViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.imageView_thumbnail_item_filter);
            unlockIcon = view.findViewById(R.id.imageView_ic_ads_item_filter);
            checkIcon = view.findViewById(R.id.imageView_ic_check_item_dialog_filter_shop);
            title = view.findViewById(R.id.textView_title_item_filter);
            badgeIcon = view.findViewById(R.id.progressBar_item_filter);
        }
    }

    public interface FilterSelectListener {
    }
}
