/*
 * Binds a fixed list of filter groups to RecyclerView rows, each showing an icon, class and
 * subclass labels, a count and one of three states: locked, downloading or unlocked. The
 * constructor picks eight groups from the model by directory key and reads their stored unlock
 * values into unlockStates, whose slots line up with iconResIds and with row positions. Each bind
 * chooses the lock icon colour and the row state from unlockStates, the group's premiumOnly and
 * downloaded flags, and several shared preferences. onDownloadFinished, resetDownloads and
 * disableLoadAnimation change that state from outside and then force a full rebind.
 */
package app.filter.shop;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import camera.editor.artist.cam.R;
import app.camera.catalog.PackageChecks;
import app.gartavik.FilterGroupInfo;
import app.gartavik.GartaVikModel;

import com.camera.function.main.filter.gartavik.RecyclingTransitionView;
import com.camera.function.main.filter.gartavik.json.JsonFilterData;

import java.util.ArrayList;

public class GartaVikAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static int VIEW_TYPE_PLACEHOLDER = 0;
    public static int VIEW_TYPE_ITEM = 1;

    public Context context;
    
    public interface OnFilterItemListener {
        void onItemClick(RecyclingTransitionView imageView, FilterGroupInfo entry);
        void onItemDownloaded(String groupName);
    }

    /**
     * Fixed at construction to the number of matched groups, and getItemCount returns it, so later
     * changes to filterGroups do not change the row count.
     */
    public final int groupCount;

    public String fontPath = "fonts/Roboto-Regular.ttf";

    public Typeface typeface;

    /**
     * Eight slots indexed by row position. iconResIds gives the row icon and unlockStates the
     * stored value for the same group, where only 1 counts as unlocked.
     */
    public int[] iconResIds;
    public int[] unlockStates;

    /**
     * While true, a group whose premiumOnly flag is set shows the downloading animation.
     * disableLoadAnimation turns it off, and nothing in this class turns it back on.
     */
    public boolean downloadEnabled = true;

    public ArrayList<FilterGroupInfo> filterGroups;
    /**
     * Groups with a download in progress. This class only checks its size, removes finished
     * entries and clears it, and onViewAttachedToWindow skips all work while it is empty.
     */
    public ArrayList<FilterGroupInfo> downloadQueue;

    public OnFilterItemListener listener;

    public GartaVikAdapter(Context context, GartaVikModel gartaVikModel) {
        iconResIds = new int[]{
                R.drawable.ic_filter_group_protrait_b,
                R.drawable.ic_filter_group_protrait_m,
                R.drawable.ic_filter_group_seaside,
                R.drawable.ic_filter_group_foodie,
                R.drawable.ic_filter_group_stilllife,
                R.drawable.ic_filter_group_architecture_m,
                R.drawable.ic_filter_group_outside,
                R.drawable.ic_filter_group_season
        };
        unlockStates = new int[iconResIds.length];

        this.context = context;

        typeface = Typeface.createFromAsset(context.getAssets(), fontPath);

        ArrayList<JsonFilterData> data = gartaVikModel.filterData;
        // GartaVikData.json also lists the editor store's newer groups; this shop keeps the eight it
        // has icons and keys for, in their order.
        String[] groupKeys = {"portrait_b", "portrait_m", "seaside_a", "foodie_a", "stilllife_c", "architecture_m", "outside_v", "season"};
        filterGroups = new ArrayList<>();
        // The outer loop over keys fixes the row order to groupKeys rather than the model's order.
        // Every group whose localDirectory equals a key is added, so a key with no match shortens
        // the list and moves later groups to lower positions, where they take another slot's icon
        // and unlock value. Row i lines up with key i only when each key matches exactly one
        // group.
        for (String key : groupKeys) {
            for (FilterGroupInfo group : gartaVikModel.groups) {
                if (key.equals(group.localDirectory)) {
                    filterGroups.add(group);
                }
            }
        }
        groupCount = filterGroups.size();

        downloadQueue = new ArrayList<>();

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        unlockStates[0] = sharedPreferences.getInt("portrait_b", 0);
        unlockStates[1] = sharedPreferences.getInt("portrait_m", 0);
        unlockStates[2] = sharedPreferences.getInt("seaside_a", 0);
        unlockStates[3] = sharedPreferences.getInt("foodie_a", 0);
        unlockStates[4] = sharedPreferences.getInt("stilllife_c", 0);
        unlockStates[5] = sharedPreferences.getInt("architecture_m", 0);
        unlockStates[6] = sharedPreferences.getInt("outside_v", 0);
        unlockStates[7] = sharedPreferences.getInt("season", 0);
        // Only the value 1 marks a group as downloaded. A missing key reads as 0 and leaves
        // downloaded untouched. Each preference key is tied to a slot in unlockStates, so the key
        // order must follow the icon order.
        for (int i = 0; i < groupCount; i++) {
            if (unlockStates[i] == 1) {
                filterGroups.get(i).downloaded = true;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports the item type, so onCreateViewHolder inflates item_filsershop_group
        // and onBindViewHolder takes the item branch for every position.
        return VIEW_TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_PLACEHOLDER) {
            final View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_gartavik_placeholder, parent, false);
            return new PlaceholderViewHolder(view);
        }

        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_filsershop_group, parent, false);
        return new FilterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        int viewType = VIEW_TYPE_ITEM;
        if (viewType == VIEW_TYPE_PLACEHOLDER) {
            PlaceholderViewHolder placeholderViewHolder = (PlaceholderViewHolder) holder;
            return;
        } else if (viewType == VIEW_TYPE_ITEM) {
            FilterViewHolder filterViewHolder = (FilterViewHolder) holder;

            // Stops before indexing by position when the list is null or empty.
            if (filterGroups == null || filterGroups.size() == 0) {
                return;
            }

            // position also indexes iconResIds and unlockStates, which have eight slots, so it
            // must stay below eight.
            final FilterGroupInfo filterGroupInfo = filterGroups.get(position);

            // The tag is rewritten on every bind, so a recycled progress view always carries the
            // position of the row it now shows.
            filterViewHolder.downloadProgressView.setTag(position);
            filterViewHolder.thumbView.setImageResource(iconResIds[position]);
            filterViewHolder.titleView.setText(filterGroupInfo.filterClass);
            filterViewHolder.subtitleView.setText(filterGroupInfo.filterGroupSubclass);

            // Shows the size field in brackets; a size of 12 renders as "(12)".
            filterViewHolder.countView.setText("(" + filterGroupInfo.size + ")");

            // 设置lock icon
            if (!PackageChecks.isArtistCamera(context.getPackageName())) {
                // Outside the package isArtistCamera matches, and with neither is_remove_ad nor
                // is_prime_month set, the colour depends on the per-row key "unlock_filter_" plus
                // position + 1. Row 0 reads unlock_filter_1 and shows green when it is true,
                // orange otherwise. Every other case shows green.
                if (!PreferenceManager.getDefaultSharedPreferences(context).getBoolean("is_remove_ad", false)
                        && !PreferenceManager.getDefaultSharedPreferences(context).getBoolean("is_prime_month", false)) {
                    if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("unlock_filter_" + (position + 1), false)) {
                        filterViewHolder.lockIcon.setImageResource(R.drawable.ic_lock_green);
                    } else {
                        filterViewHolder.lockIcon.setImageResource(R.drawable.ic_lock_orange);
                    }
                } else {
                    filterViewHolder.lockIcon.setImageResource(R.drawable.ic_lock_green);
                }
            } else {
                filterViewHolder.lockIcon.setImageResource(R.drawable.ic_lock_green);
            }

            // 设置download and lock
            if (unlockStates[position] == 1){
                // Reached only for a stored value of 1. It repeats the package and preference
                // tests used for the lock colour, so here a row is shown unlocked exactly when its
                // lock icon is green. Any other stored value shows the locked state.
                if (!PackageChecks.isArtistCamera(context.getPackageName())) {
                    if (!PreferenceManager.getDefaultSharedPreferences(context).getBoolean("is_remove_ad", false)
                            && !PreferenceManager.getDefaultSharedPreferences(context).getBoolean("is_prime_month", false)) {
                        if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("unlock_filter_" + (position + 1), false)) {
                            showUnlockedState(filterViewHolder);
                        } else {
                            showLockedState(filterViewHolder);
                        }
                    } else {
                        showUnlockedState(filterViewHolder);
                    }
                } else {
                    showUnlockedState(filterViewHolder);
                }
            } else{
                showLockedState(filterViewHolder);
            }

            // This block runs last, so it overrides the state set above. The downloading state
            // wins only while downloadEnabled is true. Otherwise downloaded decides, and downloaded is
            // set together with unlockStates in the constructor and in onDownloadFinished.
            if (filterGroupInfo.premiumOnly && downloadEnabled) {
                showDownloadingState(filterViewHolder);
            } else {
                if (filterGroupInfo.downloaded) {
                    if (!PackageChecks.isArtistCamera(context.getPackageName())) {
                        if (!PreferenceManager.getDefaultSharedPreferences(context).getBoolean("is_remove_ad", false)
                                && !PreferenceManager.getDefaultSharedPreferences(context).getBoolean("is_prime_month", false)) {
                            if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("unlock_filter_" + (position + 1), false)) {
                                showUnlockedState(filterViewHolder);
                            } else {
                                showLockedState(filterViewHolder);
                            }
                        } else {
                            showUnlockedState(filterViewHolder);
                        }
                    } else {
                        showUnlockedState(filterViewHolder);
                    }
                } else {
                    showLockedState(filterViewHolder);
                }

            }

            // New listeners are built on each bind, so a recycled row acts on its current position
            // and group. The download icon, visible only in the unlocked state, gets the item
            // listener, and the lock icon gets the download listener.
            filterViewHolder.downloadIcon.setOnClickListener(new GartaVikItemClickListener(this, position, filterGroupInfo));
            filterViewHolder.lockIcon.setOnClickListener(new GartaVikDownloadClickListener(this, filterGroupInfo, filterViewHolder, position));
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // No download in progress means no row needs its animation restored.
        if (downloadQueue.size() == 0) {
            return;
        }
        int adapterPosition = holder.getAdapterPosition();

        FilterGroupInfo entry = filterGroups.get(adapterPosition);
        if (entry == null) {
            return;
        }
        FilterViewHolder filterViewHolder = (FilterViewHolder) holder;
        // Restarts the progress animation when a row comes back into view while its group is still
        // in progress, using the same test as the last block of onBindViewHolder.
        if (entry.premiumOnly && downloadEnabled) {
            showDownloadingState(filterViewHolder);
        }
    }

    @Override
    public int getItemCount() {
        return groupCount;
    }

    /**
     * groupName must not be null, since equals is called on it. Only the first group whose
     * localDirectory matches is updated. With no match nothing changes, but the whole list is
     * still rebound.
     */
    public void onDownloadFinished(String groupName) {
        FilterGroupInfo entry;
        for (int i = 0; i < filterGroups.size(); i++) {
            entry = filterGroups.get(i);
            if (entry == null) continue;
            if (groupName.equals(entry.localDirectory)) {
                // Clearing premiumOnly keeps the downloading branch of onBindViewHolder from
                // winning, so the row falls through to the downloaded checks.
                entry.premiumOnly = false;
                entry.downloaded = true;
                // Keeps unlockStates in step with downloaded, so the next bind takes the downloaded
                // path.
                unlockStates[i] = 1;
                downloadQueue.remove(entry);
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Clears every downloading flag so the next bind stops all progress animations. downloaded and
     * unlockStates are left as they are.
     */
    public void resetDownloads() {
        downloadQueue.clear();
        for (FilterGroupInfo filterGroupInfo : filterGroups) {
            filterGroupInfo.premiumOnly = false;
        }
        notifyDataSetChanged();
    }

    public void disableLoadAnimation() {
        // With this false, groups still marked premiumOnly are shown from their downloaded flag
        // rather than the animation, on every later bind.
        downloadEnabled = false;
        notifyDataSetChanged();
    }

    private class PlaceholderViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbView;
        TextView titleView;

        public PlaceholderViewHolder(View view) {
            super(view);
            thumbView = (ImageView) view.findViewById(2131296410);
            titleView = (TextView) view.findViewById(R.id.filtergroup_label);
        }
    }

    /**
     * Declared as an inner, non-static class so it can read the adapter's typeface, which the
     * constructor creates before any holder is inflated.
     */
    class FilterViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbView;
        public TextView titleView;
        public TextView subtitleView;
        public TextView countView;

        public RecyclingTransitionView downloadProgressView;

        public ImageView lockIcon;
        public ImageView downloadIcon;

        public FilterViewHolder(View view) {
            super(view);

            thumbView = (ImageView) view.findViewById(R.id.filtergroup_icon);
            titleView = (TextView) view.findViewById(R.id.gartavik_filtergroup_sequence);
            subtitleView = (TextView) view.findViewById(R.id.gartavik_filtergroup_name);
            countView = (TextView) view.findViewById(R.id.gartavik_filtergroup_count);
            downloadProgressView = (RecyclingTransitionView) view.findViewById(R.id.gartavik_download_progressview);

            lockIcon = (ImageView) view.findViewById(R.id.gartavik_lock_icon);
            downloadIcon = (ImageView) view.findViewById(R.id.gartavik_download_icon);

            titleView.setTypeface(typeface);
            subtitleView.setTypeface(typeface);
            countView.setTypeface(typeface);
        }
    }

    /**
     * Each of the three state methods leaves exactly one of lock icon, progress view and download
     * icon visible. The locked and unlocked states also clear the progress animation, so a
     * recycled row does not keep animating.
     */
    public final void showLockedState(FilterViewHolder filterViewHolder) {
        filterViewHolder.lockIcon.setVisibility(View.VISIBLE);
        filterViewHolder.downloadProgressView.clearAnimations();
        filterViewHolder.downloadIcon.setVisibility(View.GONE);
        filterViewHolder.downloadProgressView.setVisibility(View.GONE);
    }

    /**
     * The only state method that starts the progress animation. It is called from onBindViewHolder
     * and onViewAttachedToWindow.
     */
    public final void showDownloadingState(FilterViewHolder filterViewHolder) {
        filterViewHolder.lockIcon.setVisibility(View.GONE);
        filterViewHolder.downloadProgressView.setVisibility(View.VISIBLE);
        filterViewHolder.downloadProgressView.startAnimations();
        filterViewHolder.downloadIcon.setVisibility(View.GONE);
    }

    /**
     * Reveals the download icon, which carries the GartaVikItemClickListener, and hides the lock
     * icon and progress view.
     */
    public final void showUnlockedState(FilterViewHolder filterViewHolder) {
        filterViewHolder.lockIcon.setVisibility(View.GONE);
        filterViewHolder.downloadProgressView.clearAnimations();
        filterViewHolder.downloadProgressView.setVisibility(View.GONE);
        filterViewHolder.downloadIcon.setVisibility(View.VISIBLE);
    }
}
