/*
 * Handles a tap on a filter-store group. When the "main_filter_more" preference is set, it only
 * logs analytics events. Otherwise it applies the group's local directory through the host
 * listener. For users who pass the ScreenUtils purchase checks but lack the matching preference
 * flags, a shared click counter and a ten-minute timer may show a rate dialog in place of
 * applying.
 */
package app.editor.filter.preset;

import android.preference.PreferenceManager;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.analytics.AnalyticsHelper;
import app.gartavik.FilterGroupInfo;
import app.gartavik.FilterItemCallback;
import app.rating2.RateDialogs;
import base.util.ScreenUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * position is the item index in the store list, and item is the group that gets applied.
 */
public class StoreFilterClickListener implements View.OnClickListener {

	public final int position;
	public final FilterGroupInfo item;
    public final FilterStoreAdapter host;

    public StoreFilterClickListener(FilterStoreAdapter host, int position, FilterGroupInfo item) {
		this.host = host;
		this.position = position;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
	    if (PreferenceManager.getDefaultSharedPreferences(host.context).getBoolean("main_filter_more", false)) {
	        // Positions 0 to 10 each log their own event; any other position logs only the finish
	        // event below. No filter is applied in this branch.
	        switch (position) {
                case 0:
                    AnalyticsHelper.logEvent("click_filter_retro", LocalBroadcastManager.getInstance(host.context));
                    break;
                case 1:
                    AnalyticsHelper.logEvent("click_filter_classic", LocalBroadcastManager.getInstance(host.context));
                    break;
                case 2:
                    AnalyticsHelper.logEvent("click_filter_festive", LocalBroadcastManager.getInstance(host.context));
                    break;
                case 3:
                    AnalyticsHelper.logEvent("click_filter_blonde", LocalBroadcastManager.getInstance(host.context));
                    break;
                case 4:
                    AnalyticsHelper.logEvent("click_filter_mellow", LocalBroadcastManager.getInstance(host.context));
                    break;
                case 5:
                    AnalyticsHelper.logEvent("click_filter_seaside", LocalBroadcastManager.getInstance(host.context));
                    break;
                case 6:
                    AnalyticsHelper.logEvent("click_filter_foodie", LocalBroadcastManager.getInstance(host.context));
                    break;
                case 7:
                    AnalyticsHelper.logEvent("click_filter_chromatic", LocalBroadcastManager.getInstance(host.context));
                    break;
                case 8:
                    AnalyticsHelper.logEvent("click_filter_minimumism", LocalBroadcastManager.getInstance(host.context));
                    break;
                case 9:
                    AnalyticsHelper.logEvent("click_filter_vibrant", LocalBroadcastManager.getInstance(host.context));
                    break;
                case 10:
                    AnalyticsHelper.logEvent("click_filter_season", LocalBroadcastManager.getInstance(host.context));
                    break;
            }
            AnalyticsHelper.logEvent("finish_gartavik_activity", LocalBroadcastManager.getInstance(host.context));
        } else if (!(ScreenUtils.isAppPurchased(host.context.getPackageName())
                || ScreenUtils.isAppRemoveAd(host.context.getPackageName())
                || ScreenUtils.isAppPrimeMonth(host.context.getPackageName()))) {
            // The event parameter is one-based, so position 0 is reported as "1".
            MobclickAgent.onEvent(host.context, "main_click_livestore_apply_para", String.valueOf(position + 1));
            FilterStoreAdapter.FilterActionListener listener = host.listener;
            // host.listener must also implement FilterItemCallback, or the cast throws
            // ClassCastException; applyFilter receives the group's localDirectory.
            if (listener != null) {
                ((FilterItemCallback) listener).applyFilter(item.localDirectory);
            }
        } else if (!(PreferenceManager.getDefaultSharedPreferences(host.context).getBoolean("is_remove_ad", false)
                || PreferenceManager.getDefaultSharedPreferences(host.context).getBoolean("is_prime_month", false))) {
            // The flag defaults to true, so the rate flow runs unless it was stored as false.
            if (PreferenceManager.getDefaultSharedPreferences(host.context).getBoolean("prime_is_need_to_show_rate_dialog", true)) {
                // showCount is a static counter shared by every click that reaches here, so the
                // timer is checked on each fifth such click.
                RateDialogs.showCount++;
                if (RateDialogs.showCount == 5) {
                    long showPrimeRateDialogTime = PreferenceManager.getDefaultSharedPreferences(host.context).getLong("show_prime_rate_dialog_time", 0L);
                    // Elapsed seconds since the dialog was last shown. With the default stored
                    // time of 0 the value is huge, so the dialog shows the first time; if it was
                    // shown 300 seconds ago, 300 is not above 600 and the filter is applied
                    // instead.
                    long subTime = (System.currentTimeMillis() - showPrimeRateDialogTime) / 1000L;
                    if (subTime > 600) {
                        RateDialogs.showCount = 0;
                        // When the dialog is shown, the filter is not applied on this click, and
                        // the time saved below restarts the ten-minute window.
                        RateDialogs.showPrimeRateDialog(host.context);
                        AnalyticsHelper.logEvent(host.context, "prime_other_show_mix_rate_dialog", true);
                        PreferenceManager.getDefaultSharedPreferences(host.context).edit()
                                .putLong("show_prime_rate_dialog_time", System.currentTimeMillis())
                                .apply();
                    } else {
                        // The counter resets on both outcomes, so the next check comes five more
                        // clicks later.
                        RateDialogs.showCount = 0;
                        MobclickAgent.onEvent(host.context, "main_click_livestore_apply_para", String.valueOf(position + 1));
                        FilterStoreAdapter.FilterActionListener listener = host.listener;
                        if (listener != null) {
                            ((FilterItemCallback) listener).applyFilter(item.localDirectory);
                        }
                    }
                } else {
                    // The first four of every five counted clicks apply the filter directly.
                    MobclickAgent.onEvent(host.context, "main_click_livestore_apply_para", String.valueOf(position + 1));
                    FilterStoreAdapter.FilterActionListener listener = host.listener;
                    if (listener != null) {
                        ((FilterItemCallback) listener).applyFilter(item.localDirectory);
                    }
                }
            } else {
                // When the rate-dialog flag is false, every click applies the filter directly.
                MobclickAgent.onEvent(host.context, "main_click_livestore_apply_para", String.valueOf(position + 1));
                FilterStoreAdapter.FilterActionListener listener = host.listener;
                if (listener != null) {
                    ((FilterItemCallback) listener).applyFilter(item.localDirectory);
                }
            }
        } else {
            // Reached when "is_remove_ad" or "is_prime_month" is true, and the filter is applied
            // with no rate check.
            MobclickAgent.onEvent(host.context, "main_click_livestore_apply_para", String.valueOf(position + 1));
            FilterStoreAdapter.FilterActionListener listener = host.listener;
            if (listener != null) {
                ((FilterItemCallback) listener).applyFilter(item.localDirectory);
            }
        }
	}
}
