/*
 * Click handler for entries of a store list that only records analytics events. When the
 * "main_filter_more" preference is set, a click at index 0 to 5 logs an apply event for that item
 * followed by a shared finish event; otherwise the click has no effect. It reads prefs and context
 * from the StickerAdapter passed in, and the index is fixed when the listener is created.
 */
package app.filter.shop;

import android.view.View;

import app.analytics.AnalyticsHelper;

public class FilterStoreClickListener implements View.OnClickListener {
    public final int index;
    public final StickerAdapter activity;

    public FilterStoreClickListener(StickerAdapter activity, int index) {
        this.activity = activity;
        this.index = index;
    }
    @Override
    public void onClick(View v) {
        // A missing preference reads as false, so nothing is logged until the flag has been stored
        // as true.
        boolean isMore = activity.prefs.getBoolean("main_filter_more", false);
        if (isMore) {
            // Index 3, for example, logs apply_store_love and then
            // finish_filter_effect_shop_activity. Any index outside 0 to 5 falls to default and
            // logs nothing.
            switch (index) {
                case 0:
                    AnalyticsHelper.logEvent("apply_store_emoji", activity.context);
                    AnalyticsHelper.logEvent("finish_filter_effect_shop_activity", activity.context);
                    break;
                case 1:
                    AnalyticsHelper.logEvent("apply_store_face", activity.context);
                    AnalyticsHelper.logEvent("finish_filter_effect_shop_activity", activity.context);
                    break;
                case 2:
                    AnalyticsHelper.logEvent("apply_store_glass", activity.context);
                    AnalyticsHelper.logEvent("finish_filter_effect_shop_activity", activity.context);
                    break;
                case 3:
                    AnalyticsHelper.logEvent("apply_store_love", activity.context);
                    AnalyticsHelper.logEvent("finish_filter_effect_shop_activity", activity.context);
                    break;
                case 4:
                    AnalyticsHelper.logEvent("apply_store_flicker", activity.context);
                    AnalyticsHelper.logEvent("finish_filter_effect_shop_activity", activity.context);
                    break;
                case 5:
                    AnalyticsHelper.logEvent("apply_store_star", activity.context);
                    AnalyticsHelper.logEvent("finish_filter_effect_shop_activity", activity.context);
                    break;
                default:
            }
        }
    }
}
