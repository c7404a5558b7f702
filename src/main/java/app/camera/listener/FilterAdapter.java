/*
 * Builds and binds the horizontal list of camera filter cells, and lets other listeners edit that
 * list. reloadFilters copies the caller's base filters, then appends each downloadable group whose
 * preference flag is 1, noting where each group starts. It also fills two parallel lists from the
 * app files directory with strings and thumbnail paths for those groups. onBindViewHolder draws
 * each cell from these lists and attaches FilterPageClickListener and FilterLongClickListener. The
 * long-click listener inserts favourites at position 2 and tracks them in static lists that every
 * adapter instance shares.
 */
package app.camera.listener;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import camera.editor.artist.cam.R;
import com.camera.function.main.filter.gartavik.GartaVik;
import com.camera.function.main.filter.helper.FilterType;

import filter.util.FilterUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> {
    /**
     * Base list passed to the constructor; it is never changed here, and every reloadFilters
     * starts again from a fresh copy of it.
     */
    public List<FilterType> sourceFilters;
    public Context context;
    /**
     * Position of the highlighted cell; it starts at 1 and resetSelection returns it to 1.
     */
    public int selectedIndex = 1;
    /**
     * Displayed list, and the one getItemCount and onBindViewHolder read; FilterLongClickListener
     * inserts into and removes from it directly.
     */
    public List<FilterType> filters;
    /**
     * Thumbnail file paths for the enabled downloaded groups, in the same order as filterNames.
     */
    public ArrayList<String> imagePaths;
    public List<String> filterNames;
    /**
     * Start position in filters of each downloaded group, set by reloadFilters only when that
     * group is enabled; otherwise it keeps its earlier value (0 on a new adapter).
     */
    public int portraitBOffset;
    public int portraitMOffset;
    public int seasideOffset;
    public int foodieOffset;
    public int stillLifeOffset;
    public int architectureOffset;
    public int outsideOffset;
    public int seasonOffset;
    /**
     * Set to true by FilterLongClickListener whenever a filter is favourited.
     */
    public boolean showGotoHint;
    /**
     * Static, so the favourites survive a new adapter and are shared by all instances;
     * favoriteTypes holds FilterType.toString() values and favoriteNames holds display names.
     */
    public static ArrayList<String> favoriteTypes;
    public static ArrayList<String> favoriteNames;
    public OnFilterChangeListener changeListener;
    public interface OnFilterChangeListener {
        void onFilterSelected(int position, FilterType filterType);
    }
    static {
        favoriteNames = new ArrayList<>();
        favoriteTypes = new ArrayList<>();
    }

    public FilterAdapter(Context context, List<FilterType> filters) {
        this.sourceFilters = filters;
        this.context = context;
        reloadFilters();
    }

    /**
     * Static accessors used by the listener classes; setSelectedIndex stores the value without
     * notifyDataSetChanged, so the caller must refresh the list.
     */
    public static int getSelectedIndex(FilterAdapter adapter) {
        return adapter.selectedIndex;
    }

    public static OnFilterChangeListener getChangeListener(FilterAdapter adapter) {
        return adapter.changeListener;
    }

    public static Context getContext(FilterAdapter adapter) {
        return adapter.context;
    }

    public static int setSelectedIndex(FilterAdapter adapter, int index) {
        adapter.selectedIndex = index;
        return index;
    }

    class FilterViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout container;
        public ImageView newBadge;
        public ImageView thumbnail;
        public ImageView favoriteIcon;
        public TextView label;

        public FilterViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside filters.
     */
    public FilterType getFilter(int pos) {
        return filters.get(pos);
    }

    /**
     * Both selection setters redraw the whole list, because the old and the new highlighted cells
     * both need rebinding.
     */
    public void resetSelection() {
        selectedIndex = 1;
        notifyDataSetChanged();
    }

    public void selectIndex(int index) {
        selectedIndex = index;
        notifyDataSetChanged();
    }

    public void setOnFilterChangeListener(OnFilterChangeListener listener) {
        changeListener = listener;
    }

    @Override
    public void onBindViewHolder(FilterViewHolder holder, int pos) {
        FilterType filterType = filters.get(pos);
        // The store cell shows only a fixed icon, with no label, new badge or favourite marker.
        if (filterType == FilterType.STORE) {
            if (holder.thumbnail != null) {
                holder.thumbnail.setImageResource(R.drawable.ic_filter_shop2);
            }
            if (holder.label != null) {
                // 4 is View.INVISIBLE, which hides the label but keeps its space so the cell size
                // stays the same.
                holder.label.setVisibility(4);
            }
            if (holder.newBadge != null) {
                holder.newBadge.setVisibility(View.GONE);
            }
            if (holder.favoriteIcon != null) {
                holder.favoriteIcon.setVisibility(View.GONE);
            }
        } else {
            // The new badge is hidden on every cell that is bound.
            if (holder.newBadge != null) {
                holder.newBadge.setVisibility(View.GONE);
            }
            // The favourite marker matches by display name, so the copy pinned at position 2 and
            // the original entry further down both show it.
            if (favoriteNames.size() > 0) {
                String name = FilterUtils.getDisplayName(filterType);
                if (favoriteNames.contains(name)) {
                    if (holder.favoriteIcon != null) {
                        holder.favoriteIcon.setVisibility(View.VISIBLE);
                    }
                } else if (holder.favoriteIcon != null) {
                    holder.favoriteIcon.setVisibility(View.GONE);
                }
            } else if (holder.favoriteIcon != null) {
                holder.favoriteIcon.setVisibility(View.GONE);
            }
            // Every view is null-checked because the views come from findViewById in
            // onCreateViewHolder and may be missing from the layout.
            try {
                if (holder.thumbnail != null) {
                    if (FilterUtils.isExtended(filterType)) {
                        // Extended thumbnails come from imagePaths, shifted back by 95 and by the
                        // number of pinned favourites; for example, position 100 with 2 favourites
                        // reads imagePaths index 3.
                        int index = pos - 95 - favoriteNames.size();
                        holder.thumbnail.setImageBitmap(BitmapFactory.decodeFile(imagePaths.get(index)));
                    } else {
                        holder.thumbnail.setImageBitmap(FilterUtils.loadThumb(context, filterType));
                    }
                }
            } catch (Exception e) {
                // On any failure the thumbnail keeps the bitmap it already held, and binding
                // carries on with the label.
                e.printStackTrace();
            }
            if (holder.label != null) {
                holder.label.setVisibility(View.VISIBLE);
                holder.label.setText(FilterUtils.getDisplayName(filterType));
            }
            // Only the selectedIndex cell gets the purple text colour; -1 is the int for opaque
            // white (0xFFFFFFFF).
            if (pos == selectedIndex) {
                if (holder.label != null) {
                    holder.label.setTextColor(context.getResources().getColor(R.color.select_cell_text_purple));
                }
            } else if (holder.label != null) {
                holder.label.setTextColor(-1);
            }
        }
        // Listeners are replaced on every bind, so a recycled container always reports its current
        // position and filter.
        if (holder.container != null) {
            holder.container.setOnClickListener(new FilterPageClickListener(this, pos));
            holder.container.setOnLongClickListener(new FilterLongClickListener(this, filterType, holder));
        }
    }

    /**
     * Maps a list position to filterNames by removing the pinned favourites first; for example,
     * position 5 with 2 favourites returns filterNames index 3. An out-of-range index falls back
     * to the first name, or "" when the list is empty.
     */
    public String getFilterName(int position) {
        try {
            return filterNames.get(position - favoriteNames.size());
        } catch (Exception e) {
            if (filterNames.size() > 0) {
                return filterNames.get(0);
            }
            return "";
        }
    }

    /**
     * Rebuilds filters, the group offsets, filterNames and imagePaths. Favourites that were
     * inserted earlier are not put back, so the rebuilt list holds only the source and group
     * entries.
     */
    public void reloadFilters() {
        if (filters == null) {
            filters = new ArrayList<>();
        } else {
            filters.clear();
        }
        // Appending in place keeps the same list object whenever filters already exists.
        filters.addAll(sourceFilters);
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        // A group is included only when its preference holds exactly 1; a missing key reads as 0,
        // which leaves the group out.
        int portraitB = pref.getInt("portrait_b", 0);
        int portraitM = pref.getInt("portrait_m", 0);
        int seaside = pref.getInt("seaside_a", 0);
        int foodie = pref.getInt("foodie_a", 0);
        int stillLife = pref.getInt("stilllife_c", 0);
        int architecture = pref.getInt("architecture_m", 0);
        int outside = pref.getInt("outside_v", 0);
        int season = pref.getInt("season", 0);

        ArrayList<FilterType> portraitBFilters = portraitB == 1 ? FilterUtils.getFiltersByGroup("portrait_b") : null;
        ArrayList<FilterType> portraitMFilters = portraitM == 1 ? FilterUtils.getFiltersByGroup("portrait_m") : null;
        ArrayList<FilterType> seasideFilters = seaside == 1 ? FilterUtils.getFiltersByGroup("seaside_a") : null;
        ArrayList<FilterType> foodieFilters = foodie == 1 ? FilterUtils.getFiltersByGroup("foodie_a") : null;
        ArrayList<FilterType> stillLifeFilters = stillLife == 1 ? FilterUtils.getFiltersByGroup("stilllife_c") : null;
        ArrayList<FilterType> architectureFilters = architecture == 1 ? FilterUtils.getFiltersByGroup("architecture_m") : null;
        ArrayList<FilterType> outsideFilters = outside == 1 ? FilterUtils.getFiltersByGroup("outside_v") : null;
        ArrayList<FilterType> seasonFilters = season == 1 ? FilterUtils.getFiltersByGroup("season") : null;

        if (portraitBFilters != null) {
            // Each offset is the list size just before its group is appended; for example, 20
            // source filters and an enabled portrait_b group of 10 give portraitBOffset 20, and
            // portraitMOffset 30 if portrait_m is on too.
            portraitBOffset = filters.size();
            filters.addAll(portraitBFilters);
        }
        if (portraitMFilters != null) {
            portraitMOffset = filters.size();
            filters.addAll(portraitMFilters);
        }
        if (seasideFilters != null) {
            seasideOffset = filters.size();
            filters.addAll(seasideFilters);
        }
        if (foodieFilters != null) {
            foodieOffset = filters.size();
            filters.addAll(foodieFilters);
        }
        if (stillLifeFilters != null) {
            stillLifeOffset = filters.size();
            filters.addAll(stillLifeFilters);
        }
        if (architectureFilters != null) {
            architectureOffset = filters.size();
            filters.addAll(architectureFilters);
        }
        if (outsideFilters != null) {
            outsideOffset = filters.size();
            filters.addAll(outsideFilters);
        }
        if (seasonFilters != null) {
            seasonOffset = filters.size();
            filters.addAll(seasonFilters);
        }
        // New lists are created each time, so any reference taken before a reload still points to
        // the old contents.
        filterNames = new ArrayList<>();
        imagePaths = new ArrayList<>();
        File filesDir = context.getFilesDir();
        String[] portraitBNames = null;
        String[] portraitBPaths = null;
        String[] portraitMNames = null;
        String[] portraitMPaths = null;
        String[] seasideNames = null;
        String[] seasidePaths = null;
        String[] foodieNames = null;
        String[] foodiePaths = null;
        String[] stillLifeNames = null;
        String[] stillLifePaths = null;
        String[] architectureNames = null;
        String[] architecturePaths = null;
        String[] outsideNames = null;
        String[] outsidePaths = null;
        String[] seasonNames = null;
        String[] seasonPaths = null;
        // Both string arrays for a group are read from the absolute path of the app's private
        // files directory, and only for enabled groups.
        if (portraitB == 1) {
            portraitBNames = GartaVik.getFilterPaths(filesDir.getAbsolutePath(), "portrait_b");
            portraitBPaths = GartaVik.getThumbPaths(filesDir.getAbsolutePath(), "portrait_b");
        }
        if (portraitM == 1) {
            portraitMNames = GartaVik.getFilterPaths(filesDir.getAbsolutePath(), "portrait_m");
            portraitMPaths = GartaVik.getThumbPaths(filesDir.getAbsolutePath(), "portrait_m");
        }
        if (seaside == 1) {
            seasideNames = GartaVik.getFilterPaths(filesDir.getAbsolutePath(), "seaside_a");
            seasidePaths = GartaVik.getThumbPaths(filesDir.getAbsolutePath(), "seaside_a");
        }
        if (foodie == 1) {
            foodieNames = GartaVik.getFilterPaths(filesDir.getAbsolutePath(), "foodie_a");
            foodiePaths = GartaVik.getThumbPaths(filesDir.getAbsolutePath(), "foodie_a");
        }
        if (stillLife == 1) {
            stillLifeNames = GartaVik.getFilterPaths(filesDir.getAbsolutePath(), "stilllife_c");
            stillLifePaths = GartaVik.getThumbPaths(filesDir.getAbsolutePath(), "stilllife_c");
        }
        if (architecture == 1) {
            architectureNames = GartaVik.getFilterPaths(filesDir.getAbsolutePath(), "architecture_m");
            architecturePaths = GartaVik.getThumbPaths(filesDir.getAbsolutePath(), "architecture_m");
        }
        if (outside == 1) {
            outsideNames = GartaVik.getFilterPaths(filesDir.getAbsolutePath(), "outside_v");
            outsidePaths = GartaVik.getThumbPaths(filesDir.getAbsolutePath(), "outside_v");
        }
        if (season == 1) {
            seasonNames = GartaVik.getFilterPaths(filesDir.getAbsolutePath(), "season");
            seasonPaths = GartaVik.getThumbPaths(filesDir.getAbsolutePath(), "season");
        }
        // Groups are added in the same order as the filters above, so filterNames and imagePaths
        // stay aligned with each other and with the group order.
        if (portraitBNames != null) {
            Collections.addAll(filterNames, portraitBNames);
            Collections.addAll(imagePaths, portraitBPaths);
        }
        if (portraitMNames != null) {
            Collections.addAll(filterNames, portraitMNames);
            Collections.addAll(imagePaths, portraitMPaths);
        }
        if (seasideNames != null) {
            Collections.addAll(filterNames, seasideNames);
            Collections.addAll(imagePaths, seasidePaths);
        }
        if (foodieNames != null) {
            Collections.addAll(filterNames, foodieNames);
            Collections.addAll(imagePaths, foodiePaths);
        }
        if (stillLifeNames != null) {
            Collections.addAll(filterNames, stillLifeNames);
            Collections.addAll(imagePaths, stillLifePaths);
        }
        if (architectureNames != null) {
            Collections.addAll(filterNames, architectureNames);
            Collections.addAll(imagePaths, architecturePaths);
        }
        if (outsideNames != null) {
            Collections.addAll(filterNames, outsideNames);
            Collections.addAll(imagePaths, outsidePaths);
        }
        if (seasonNames != null) {
            Collections.addAll(filterNames, seasonNames);
            Collections.addAll(imagePaths, seasonPaths);
        }
        int filterCount = filterNames.size();
        int thumbCount = imagePaths.size();
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the cell itself; the parent is still
        // passed so the layout params are applied.
        View root = LayoutInflater.from(context).inflate(R.layout.filter_cell, parent, false);
        FilterViewHolder viewHolder = new FilterViewHolder(root);
        viewHolder.thumbnail = (ImageView) root.findViewById(R.id.image_view_fliter);
        viewHolder.label = (TextView) root.findViewById(R.id.filter_cell_textview);
        viewHolder.container = (FrameLayout) root.findViewById(R.id.filter_cell_container);
        viewHolder.newBadge = (ImageView) root.findViewById(R.id.imageview_filter_newicon);
        viewHolder.favoriteIcon = (ImageView) root.findViewById(R.id.imageview_filter_recommend_icon);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        // Returns 0 until filters exists.
        return filters == null ? 0 : filters.size();
    }

    /**
     * Looks up a group's start position by its preference key; any other key, including null,
     * returns 0.
     */
    public int getOffset(String category) {
        if ("portrait_b".equals(category)) {
            return portraitBOffset;
        }
        if ("portrait_m".equals(category)) {
            return portraitMOffset;
        }
        if ("seaside_a".equals(category)) {
            return seasideOffset;
        }
        if ("foodie_a".equals(category)) {
            return foodieOffset;
        }
        if ("stilllife_c".equals(category)) {
            return stillLifeOffset;
        }
        if ("architecture_m".equals(category)) {
            return architectureOffset;
        }
        if ("outside_v".equals(category)) {
            return outsideOffset;
        }
        if ("season".equals(category)) {
            return seasonOffset;
        }
        return 0;
    }

}
