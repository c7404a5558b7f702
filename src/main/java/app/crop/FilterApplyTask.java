/*
 * Runs one editor action chosen by boolean flags read through AnalyticsHelper.getFlag. The flags
 * are checked in a fixed order, and only the first one that is on acts. Each of the six sticker
 * flags hides the panel's overlays and then opens stickers. Each of the eleven filter flags is
 * first written back as false in the default SharedPreferences. A filter key is then stored in the
 * static FilterListFragment.pendingFilterKey, the overlays are hidden and the filter is opened.
 * All work goes through the EditMainMenuFragment passed in.
 */
package app.crop;

import android.preference.PreferenceManager;

import com.brinelin.imageeditlibrary.editimage.fragment.FilterListFragment;

import app.analytics.AnalyticsHelper;

/**
 * Opens the editor tool whose flag is set; filter flags are cleared before the filter is opened.
 */
public class FilterApplyTask implements Runnable {
    /**
     * Fragment that supplies the activity context, the flag lookups and the hideOverlays,
     * openStickers and openFilter actions; it is set once in the constructor.
     */
    public final EditMainMenuFragment panel;

    public FilterApplyTask(EditMainMenuFragment panel) {
        this.panel = panel;
    }

    /**
     * Every getFlag call defaults to false, so a flag that was never stored counts as off; when
     * none of the seventeen flags is on, run does nothing.
     */
    @Override
    public void run() {
        // While getActivity() is null nothing runs and no flag is cleared. It is also the context passed to
        // the preferences calls below.
        if (panel.getActivity() != null) {

            // Branch order sets priority: with both edit_emoji and edit_filter_retro on, only the
            // sticker branch runs and the retro flag stays stored as true.
            if (AnalyticsHelper.getFlag(panel, "edit_emoji", false)) {
                // In each sticker branch the overlays are hidden before stickers open, and the
                // sticker flag itself is not written here.
                try {
                    panel.hideOverlays();
                    panel.openStickers();
                } catch (Exception e) {
                }
            } else if (AnalyticsHelper.getFlag(panel, "edit_face", false)) {
                try {
                    panel.hideOverlays();
                    panel.openStickers();
                } catch (Exception e) {
                }
            } else if (AnalyticsHelper.getFlag(panel, "edit_glass", false)) {
                try {
                    panel.hideOverlays();
                    panel.openStickers();
                } catch (Exception e) {
                }
            } else if (AnalyticsHelper.getFlag(panel, "edit_love", false)) {
                try {
                    panel.hideOverlays();
                    panel.openStickers();
                } catch (Exception e) {
                }
            } else if (AnalyticsHelper.getFlag(panel, "edit_flicker", false)) {
                try {
                    panel.hideOverlays();
                    panel.openStickers();
                } catch (Exception e) {
                }
            } else if (AnalyticsHelper.getFlag(panel, "edit_star", false)) {
                try {
                    panel.hideOverlays();
                    panel.openStickers();
                } catch (Exception e) {
                }
            } else if (AnalyticsHelper.getFlag(panel, "edit_filter_retro", false)) {
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background; because it runs before the try block, the flag is already cleared
                // even if opening the filter throws.
                PreferenceManager.getDefaultSharedPreferences(panel.getActivity())
                        .edit().putBoolean("edit_filter_retro", false).apply();
                try {
                    // pendingFilterKey is static, so one value is shared by all FilterListFragment
                    // instances; it is assigned before openFilter so the key is already in place
                    // when the filter is opened.
                    FilterListFragment.pendingFilterKey = "outside_r";
                    panel.hideOverlays();
                    panel.openFilter();
                } catch (Exception e) {
                }
            } else if (AnalyticsHelper.getFlag(panel, "edit_filter_classic", false)) {
                // The key written back must be the same string passed to getFlag just above;
                // otherwise the flag would stay on and this branch would be taken again on every
                // run.
                PreferenceManager.getDefaultSharedPreferences(panel.getActivity())
                        .edit().putBoolean("edit_filter_classic", false).apply();
                try {
                    FilterListFragment.pendingFilterKey = "blackwhite";
                    panel.hideOverlays();
                    panel.openFilter();
                } catch (Exception e) {
                }
            } else if (AnalyticsHelper.getFlag(panel, "edit_filter_festive", false)) {
                PreferenceManager.getDefaultSharedPreferences(panel.getActivity())
                        .edit().putBoolean("edit_filter_festive", false).apply();
                try {
                    FilterListFragment.pendingFilterKey = "life";
                    panel.hideOverlays();
                    panel.openFilter();
                } catch (Exception e) {
                }
            } else if (AnalyticsHelper.getFlag(panel, "edit_filter_mellow", false)) {
                PreferenceManager.getDefaultSharedPreferences(panel.getActivity())
                        .edit().putBoolean("edit_filter_mellow", false).apply();
                try {
                    FilterListFragment.pendingFilterKey = "portrait_m";
                    panel.hideOverlays();
                    panel.openFilter();
                } catch (Exception e) {
                }
            } else if (AnalyticsHelper.getFlag(panel, "edit_filter_blonde", false)) {
                PreferenceManager.getDefaultSharedPreferences(panel.getActivity())
                        .edit().putBoolean("edit_filter_blonde", false).apply();
                try {
                    FilterListFragment.pendingFilterKey = "portrait_b";
                    panel.hideOverlays();
                    panel.openFilter();
                } catch (Exception e) {
                }
            } else if (AnalyticsHelper.getFlag(panel, "edit_filter_vibrant", false)) {
                PreferenceManager.getDefaultSharedPreferences(panel.getActivity())
                        .edit().putBoolean("edit_filter_vibrant", false).apply();
                try {
                    // Each filter flag maps to its own filter key; here edit_filter_vibrant
                    // selects outside_v, in the same order of steps as the other filter branches.
                    FilterListFragment.pendingFilterKey = "outside_v";
                    panel.hideOverlays();
                    panel.openFilter();
                } catch (Exception e) {
                }
            } else if (AnalyticsHelper.getFlag(panel, "edit_filter_seaside", false)) {
                PreferenceManager.getDefaultSharedPreferences(panel.getActivity())
                        .edit().putBoolean("edit_filter_seaside", false).apply();
                try {
                    FilterListFragment.pendingFilterKey = "seaside_a";
                    panel.hideOverlays();
                    panel.openFilter();
                } catch (Exception e) {
                }
            } else if (AnalyticsHelper.getFlag(panel, "edit_filter_foodie", false)) {
                PreferenceManager.getDefaultSharedPreferences(panel.getActivity())
                        .edit().putBoolean("edit_filter_foodie", false).apply();
                try {
                    FilterListFragment.pendingFilterKey = "foodie_a";
                    panel.hideOverlays();
                    panel.openFilter();
                } catch (Exception e) {
                }
            } else if (AnalyticsHelper.getFlag(panel, "edit_filter_chromatic", false)) {
                PreferenceManager.getDefaultSharedPreferences(panel.getActivity())
                        .edit().putBoolean("edit_filter_chromatic", false).apply();
                try {
                    FilterListFragment.pendingFilterKey = "stilllife_c";
                    panel.hideOverlays();
                    panel.openFilter();
                } catch (Exception e) {
                }
            } else if (AnalyticsHelper.getFlag(panel, "edit_filter_minimumism", false)) {
                PreferenceManager.getDefaultSharedPreferences(panel.getActivity())
                        .edit().putBoolean("edit_filter_minimumism", false).apply();
                try {
                    FilterListFragment.pendingFilterKey = "architecture_m";
                    panel.hideOverlays();
                    panel.openFilter();
                } catch (Exception e) {
                }
            } else if (AnalyticsHelper.getFlag(panel, "edit_filter_season", false)) {
                // Last branch of the chain, reached only when every earlier flag is off.
                PreferenceManager.getDefaultSharedPreferences(panel.getActivity())
                        .edit().putBoolean("edit_filter_season", false).apply();
                try {
                    FilterListFragment.pendingFilterKey = "season";
                    panel.hideOverlays();
                    panel.openFilter();
                } catch (Exception e) {
                }
            }
        }
    }
}
