/*
 * Binds the filter store list, one row per filter group, showing its picture, class, name and
 * size. The first three rows get a new badge unless ka.k or ka.e holds, and each row gets a button
 * in one of three states: download, apply or downloading. The constructor takes groups and the row
 * count from the GartaVikModel and marks a group downloaded when its stored per-group int is 1.
 * Each bind sets the button from unlockedFlags, the group's flags, the purchase preferences and
 * the ka checks, then attaches a FilterClickListener to the picture and a StoreFilterClickListener
 * to the apply icon. downloadQueue, premiumOnly and enabled are shared with FilterClickListener,
 * which queues downloads and calls back through listener.
 */
package app.editor.filter.preset;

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

import b.x.ka;

import app.res.drawable.DrawableRes;
import camera.editor.artist.cam.R;
import app.res.LayoutRes;
import app.analytics.AnalyticsHelper;
import app.gartavik.FilterGroupInfo;
import app.gartavik.GartaVikModel;

import com.camera.function.main.filter.gartavik.RecyclingTransitionView;
import com.camera.function.main.filter.gartavik.json.JsonFilterData;

import java.util.ArrayList;

public class FilterStoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static int bannerViewType = 0;
    public static int groupViewType = 1;
    public Context context;
    public ArrayList<FilterGroupInfo> filters;
    /**
     * filterIcons and unlockedFlags are indexed by adapter position, in the same order as the
     * groups in filters.
     */
    public int[] filterIcons;
    /**
     * A value of 1 marks the group downloaded in the constructor and picks apply over download at
     * bind. Any other value, including the default 0, counts as not downloaded.
     */
    public int[] unlockedFlags;
    public FilterActionListener listener;
    /**
     * Fixed at construction from filterGroupTotalAmount. getItemCount returns this value whatever
     * later happens to filters.
     */
    public final int itemCount;
    public String fontPath = "google_font/Roboto-Regular.ttf";
    public Typeface typeface;
    /**
     * When false, a group with premiumOnly set is not shown as downloading, either at bind or at
     * attach.
     */
    public boolean enabled = true;
    /**
     * Groups queued by FilterClickListener; resetDownloadState empties it.
     */
    public ArrayList<FilterGroupInfo> downloadQueue;

    public FilterStoreAdapter(Context context, GartaVikModel data) {
        this.context = context;
        // The font is loaded once per adapter. Each GroupViewHolder applies it to its three text
        // views, so it must be ready before any holder is created.
        this.typeface = Typeface.createFromAsset(context.getAssets(), fontPath);

        ArrayList<JsonFilterData> filterData = data.filterData;
        // filters refers to the same list object as data.groups, so setting downloaded below
        // changes the model's groups as well.
        filters = data.groups;
        int filterGroupClassTotalAmount = data.filterGroupClassTotalAmount;
        itemCount = data.filterGroupTotalAmount;
        downloadQueue = new ArrayList<>();

        // The order must match the groups. The same position also indexes FilterClickListener's
        // per-position analytics actions.
        filterIcons = new int[] {
                DrawableRes.filter_store_outside_r,
                DrawableRes.filter_store_blackwhite,
                DrawableRes.filter_store_life,
                DrawableRes.filter_store_portrait_b,
                DrawableRes.filter_store_portrait_beauty,
                DrawableRes.filter_store_seaside_a,
                DrawableRes.filter_store_foodie_a,
                DrawableRes.filter_store_stillife_c,
                DrawableRes.filter_store_architecture_m,
                DrawableRes.filter_store_outside_v,
                DrawableRes.filter_store_outside_season
        };

        // Sized from filterIcons (11 entries). itemCount must not exceed 11, or the loop below and
        // the array reads in onBindViewHolder run past the end.
        unlockedFlags = new int[filterIcons.length];
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // Each slot reads a fixed preference int. These keys are separate from the unlock_filter_N
        // booleans that bind and FilterClickListener read.
        unlockedFlags[0] = sp.getInt("outside_r", 0);
        unlockedFlags[1] = sp.getInt("blackwhite", 0);
        unlockedFlags[2] = sp.getInt("life", 0);
        unlockedFlags[3] = sp.getInt("portrait_b", 0);
        unlockedFlags[4] = sp.getInt("portrait_m", 0);
        unlockedFlags[5] = sp.getInt("seaside_a", 0);
        unlockedFlags[6] = sp.getInt("foodie_a", 0);
        unlockedFlags[7] = sp.getInt("stilllife_c", 0);
        unlockedFlags[8] = sp.getInt("architecture_m", 0);
        unlockedFlags[9] = sp.getInt("outside_v", 0);
        unlockedFlags[10] = sp.getInt("season", 0);

        // For example, if "season" holds 1, group 10 starts as downloaded. filters must hold at
        // least itemCount groups.
        for (int i = 0; i < itemCount; i++) {
            if (unlockedFlags[i] == 1)
                filters.get(i).downloaded = true;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == bannerViewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(LayoutRes.item_filter_shop_banner, parent, false);

            return new BannerViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(LayoutRes.item_filter_shop_group, parent, false);

            return new GroupViewHolder(itemView);
        }
    }

    /**
     * Each of the three show methods sets all three views. Whichever one runs last on a holder
     * fully decides its look, so a recycled holder carries no button state over.
     */
    public final void showDownloadButton(GroupViewHolder holder) {
        holder.freeIcon.setVisibility(View.VISIBLE);
        holder.downloadView.clearAnimations();
        holder.applyIcon.setVisibility(View.GONE);
        holder.downloadView.setVisibility(View.GONE);
    }

    public final void showApplyButton(GroupViewHolder holder) {
        holder.freeIcon.setVisibility(View.GONE);
        holder.downloadView.clearAnimations();
        holder.downloadView.setVisibility(View.GONE);
        holder.applyIcon.setVisibility(View.VISIBLE);
    }

    public final void showDownloading(GroupViewHolder holder) {
        holder.freeIcon.setVisibility(View.GONE);
        holder.downloadView.setVisibility(View.VISIBLE);
        holder.downloadView.startAnimations();
        holder.applyIcon.setVisibility(View.GONE);
    }

    /**
     * Empties the queue, clears premiumOnly on every group, then rebinds every row. After the
     * rebind no row takes the downloading branch in onBindViewHolder.
     */
    public void resetDownloadState() {
        downloadQueue.clear();
        for (FilterGroupInfo item : filters)
            item.premiumOnly = false;
        notifyDataSetChanged();
    }

    // 下载队列不为空时恢复该项的下载中状态
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        if (downloadQueue.size() == 0)
            return;

        int pos = holder.getAdapterPosition();
        FilterGroupInfo item = filters.get(pos);
        if (item == null)
            return;

        GroupViewHolder vh = (GroupViewHolder) holder;
        // Only premiumOnly decides here; a queued group without that flag keeps the look set at
        // bind.
        if (item.premiumOnly && enabled)
            showDownloading(vh);
    }



    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        return groupViewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == bannerViewType) {
            BannerViewHolder vh = (BannerViewHolder) holder;
        } else if (getItemViewType(position) == groupViewType) {
            GroupViewHolder vh = (GroupViewHolder) holder;
            // With no groups, nothing is set and the row keeps whatever its holder showed before.
            if (filters == null || filters.size() == 0) return;
            final FilterGroupInfo item = filters.get(position);

            vh.downloadView.setTag(Integer.valueOf(position));
            // filterIcons[position] assumes position is below 11.
            vh.background.setImageResource(filterIcons[position]);
            vh.groupClass.setText(item.filterClass);
            vh.groupName.setText(item.filterGroupSubclass);
            // The size is shown in parentheses, so a size of 12 becomes "(12)".
            vh.groupSize.setText(new StringBuilder().append("(").append(item.size).append(")").toString());
            // Rows 2 and above, and any row where ka.k or ka.e is true, hide the badge. This also
            // clears a badge left on a recycled holder.
            if (position < 3 && !ka.k(context.getPackageName()) && !ka.e(context.getPackageName())) {
                vh.newBadge.setVisibility(View.VISIBLE);
            } else {
                vh.newBadge.setVisibility(View.GONE);
            }
            // Icon choice when neither is_remove_ad nor is_prime_month is set.
            // unlock_filter_{position+1} (row 0 reads unlock_filter_1) gives the free icon. If one
            // of ka.g, ka.m, ka.n is true, the free-to-use icon is used. Otherwise, any of ka.h,
            // ka.d, ka.e, ka.k, ka.l gives the prime icon, and failing those only ka.i or ka.j
            // sets the free icon.
            if (!PreferenceManager.getDefaultSharedPreferences(context).getBoolean("is_remove_ad", false)
                    && !PreferenceManager.getDefaultSharedPreferences(context).getBoolean("is_prime_month", false)) {
                if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean(AnalyticsHelper.newStringBuilder("unlock_filter_").append(position + 1).toString(), false)) {
                    vh.freeIcon.setImageResource(DrawableRes.selector_filter_store_free);
                } else if (!ka.g(context.getPackageName()) &&
                        !ka.m(context.getPackageName()) &&
                        !ka.n(context.getPackageName())) {
                    if (!ka.h(context.getPackageName()) &&
                            !ka.d(context.getPackageName()) &&
                            !ka.e(context.getPackageName()) &&
                            !ka.k(context.getPackageName()) &&
                            !ka.l(context.getPackageName())) {
                        // When neither is true, no icon is set, and the holder keeps the icon from
                        // its previous binding.
                        if (ka.i(context.getPackageName()) || ka.j(context.getPackageName())) {
                            vh.freeIcon.setImageResource(DrawableRes.selector_filter_store_free);
                        }
                    } else {
                        //没有解锁当前版本,应该显示prime
                        vh.freeIcon.setImageResource(DrawableRes.selector_filter_store_prime);
                    }
                } else {
                    vh.freeIcon.setImageResource(DrawableRes.filter_store_free_to_use);
                }
            } else {
                // Users with either purchase flag get the free icon.
                vh.freeIcon.setImageResource(DrawableRes.selector_filter_store_free);
            }

            // The first pass sets the button from unlockedFlags. The pass below, driven by
            // premiumOnly and downloaded, runs on every bind and replaces this result wherever it
            // calls a show method.
            if (unlockedFlags[position] == 1) {
                if (!PreferenceManager.getDefaultSharedPreferences(context).getBoolean("is_remove_ad", false)
                        && !PreferenceManager.getDefaultSharedPreferences(context).getBoolean("is_prime_month", false)) {
                    if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean(
                            AnalyticsHelper.newStringBuilder("unlock_filter_").append(position + 1).toString(), false)) {
                        showApplyButton(vh);
                    } else if (!ka.g(context.getPackageName()) &&
                            !ka.m(context.getPackageName()) &&
                            !ka.n(context.getPackageName())) {
                        if (!ka.h(context.getPackageName()) &&
                                !ka.d(context.getPackageName()) &&
                                !ka.e(context.getPackageName()) &&
                                !ka.k(context.getPackageName()) &&
                                !ka.l(context.getPackageName())) {
                            if (ka.i(context.getPackageName()) || ka.j(context.getPackageName())) {
                                showApplyButton(vh);
                            }
                        } else {
                            showApplyButton(vh);
                        }
                    } else {
                        showApplyButton(vh);
                    }
                } else {
                    showApplyButton(vh);
                }
            } else {
                showDownloadButton(vh);
            }

            // 在下载队列中即设置为下载状态
            if (item.premiumOnly && enabled) showDownloading(vh);
            else if (item.downloaded) {
                // The same decision tree as the first pass, now driven by item.downloaded, which
                // the constructor sets from the same unlockedFlags.
                if (!PreferenceManager.getDefaultSharedPreferences(context).getBoolean("is_remove_ad", false)
                        && !PreferenceManager.getDefaultSharedPreferences(context).getBoolean("is_prime_month", false)) {
                    if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean(
                            AnalyticsHelper.newStringBuilder("unlock_filter_").append(position + 1).toString(), false)) {
                        showApplyButton(vh);
                    } else if (!ka.g(context.getPackageName()) &&
                            !ka.m(context.getPackageName()) &&
                            !ka.n(context.getPackageName())) {
                        if (!ka.h(context.getPackageName()) &&
                                !ka.d(context.getPackageName()) &&
                                !ka.e(context.getPackageName()) &&
                                !ka.k(context.getPackageName()) &&
                                !ka.l(context.getPackageName())) {
                            // If neither ka.i nor ka.j is true, no show method runs and the first
                            // pass's button stays.
                            if (ka.i(context.getPackageName()) || ka.j(context.getPackageName())) {
                                showApplyButton(vh);
                            }
                        } else {
                            showApplyButton(vh);
                        }
                    } else {
                        showApplyButton(vh);
                    }
                } else {
                    showApplyButton(vh);
                }
            } else {
                // Not downloaded and not flagged, so the row shows the download button.
                showDownloadButton(vh);
            }

            // Fresh listeners are made on each bind with the current position and item, so a
            // recycled holder never acts on the group it showed before.
            vh.applyIcon.setOnClickListener(new StoreFilterClickListener(this, position, item));

            // This listener also gets the holder, which lets it switch this row to downloading and
            // pass the row's downloadView to checkSpaceAndDownload.
            vh.background.setOnClickListener(new FilterClickListener(this, item, position, vh));
        }
    }

    /** What a group's buttons ask of the store: download it (space and network checked first), or apply it. */
    public interface FilterActionListener {
        void checkSpaceAndDownload(RecyclingTransitionView view, FilterGroupInfo info);

        void applyFilter(String filterGroupSubDirectory);
    }

    /**
     * Holds one row's views. It is an inner class so it can read the adapter's typeface.
     */
    class GroupViewHolder extends RecyclerView.ViewHolder {
        public ImageView background;
        public TextView groupClass, groupName, groupSize;
        public RecyclingTransitionView downloadView;
        public ImageView freeIcon, applyIcon, newBadge;

        public GroupViewHolder(View itemView) {
            super(itemView);

            background = (ImageView) itemView.findViewById(R.id.background);
            groupClass = (TextView) itemView.findViewById(R.id.tv_filter_group_class);
            groupName = (TextView) itemView.findViewById(R.id.tv_filter_group_name);
            groupSize = (TextView) itemView.findViewById(R.id.tv_filter_group_size);
            downloadView = (RecyclingTransitionView) itemView.findViewById(R.id.download);
            freeIcon = (ImageView) itemView.findViewById(R.id.free);
            applyIcon = (ImageView) itemView.findViewById(R.id.apply);
            newBadge = (ImageView) itemView.findViewById(R.id.filter_new);

            groupClass.setTypeface(typeface);
            groupName.setTypeface(typeface);
            groupSize.setTypeface(typeface);
        }
    }

    private class BannerViewHolder extends RecyclerView.ViewHolder {

        public BannerViewHolder(View itemView) {
            super(itemView);

            ImageView banner = (ImageView) itemView.findViewById(R.id.banner);
            TextView groupClass = (TextView) itemView.findViewById(R.id.group_class);
        }
    }
}
