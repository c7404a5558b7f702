/*
 * Handles a tap on a filter group's picture in the store list. Depending on state, the tap applies
 * a downloaded group, starts a download, asks the host to show the prime view, or shows the rate
 * dialog first. Each click reads fresh values from default SharedPreferences and re-runs the ka
 * checks on the package name, so the outcome follows current state rather than anything captured
 * at bind time. Downloads go through the owning FilterStoreAdapter: the group is added to its
 * downloadQueue, its row switches to the downloading look, and the listener is asked to check
 * space and download. The rate-dialog cadence lives in the static RateDialogs.showCount, which the
 * apply and download paths both advance.
 */
package app.editor.filter.preset;

import android.preference.PreferenceManager;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import b.x.ka;

import app.analytics.AnalyticsHelper;
import app.gartavik.FilterGroupInfo;
import app.gartavik.FilterItemCallback;
import app.rating2.RateDialogs;

import com.umeng.analytics.MobclickAgent;

/**
 * A new instance is made on every bind of a group row. It captures the group, its adapter position
 * and its view holder at that moment. The position serves both as the analytics label and as the
 * suffix of the per-group unlock key.
 */
public class FilterClickListener implements View.OnClickListener {

    public final FilterGroupInfo item;
    public final int position;
    public final FilterStoreAdapter.GroupViewHolder holder;
    public final FilterStoreAdapter owner;

    public FilterClickListener(FilterStoreAdapter adapter, FilterGroupInfo filterItem, int itemPosition, FilterStoreAdapter.GroupViewHolder viewHolder) {
        owner = adapter;
        item = filterItem;
        position = itemPosition;
        holder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        // Groups already on the device are applied or reported. Groups not yet downloaded take the
        // download branch further down.
        if (item.downloaded) {
            // With main_filter_more set (default false), a tap only reports which group was picked
            // and then asks the host to finish. The filter itself is not applied in this branch.
            if (PreferenceManager.getDefaultSharedPreferences(owner.context).getBoolean("main_filter_more", false)) {
                // Positions 0 to 10 each map to one fixed action name. Any other position falls to
                // the default case and sends nothing here.
                switch (position) {
                    default:
                        break;
                    case 0:
                        AnalyticsHelper.sendAction("click_filter_retro", LocalBroadcastManager.getInstance(owner.context));
                        break;
                    case 1:
                        AnalyticsHelper.sendAction("click_filter_classic", LocalBroadcastManager.getInstance(owner.context));
                        break;
                    case 2:
                        AnalyticsHelper.sendAction("click_filter_festive", LocalBroadcastManager.getInstance(owner.context));
                        break;
                    case 3:
                        AnalyticsHelper.sendAction("click_filter_blonde", LocalBroadcastManager.getInstance(owner.context));
                        break;
                    case 4:
                        AnalyticsHelper.sendAction("click_filter_mellow", LocalBroadcastManager.getInstance(owner.context));
                        break;
                    case 5:
                        AnalyticsHelper.sendAction("click_filter_seaside", LocalBroadcastManager.getInstance(owner.context));
                        break;
                    case 6:
                        AnalyticsHelper.sendAction("click_filter_foodie", LocalBroadcastManager.getInstance(owner.context));
                        break;
                    case 7:
                        AnalyticsHelper.sendAction("click_filter_chromatic", LocalBroadcastManager.getInstance(owner.context));
                        break;
                    case 8:
                        AnalyticsHelper.sendAction("click_filter_minimumism", LocalBroadcastManager.getInstance(owner.context));
                        break;
                    case 9:
                        AnalyticsHelper.sendAction("click_filter_vibrant", LocalBroadcastManager.getInstance(owner.context));
                        break;
                    case 10:
                        AnalyticsHelper.sendAction("click_filter_season", LocalBroadcastManager.getInstance(owner.context));
                        break;
                }

                // Sent for every position, including positions that matched no case above.
                AnalyticsHelper.sendAction("finish_gartavik_activity", LocalBroadcastManager.getInstance(owner.context));
            }else {
                // The rate dialog can only come before applying when one of ka.g, ka.m or ka.n
                // returns true for the package name. Otherwise the final else of this block
                // applies the group at once.
                if (ka.g(owner.context.getPackageName()) || ka.m(owner.context.getPackageName()) || ka.n(owner.context.getPackageName())) {
                    if (!PreferenceManager.getDefaultSharedPreferences(owner.context)
                            .getBoolean("is_remove_ad", false) && !PreferenceManager.getDefaultSharedPreferences(owner.context).getBoolean("is_prime_month", false)) {
                        //没有购买去除广告
                        if (PreferenceManager.getDefaultSharedPreferences(owner.context).getBoolean("prime_is_need_to_show_rate_dialog", true)) {
                            //每第5次点击且距上次展示超过600秒时展示评分对话框
                            RateDialogs.showCount++;
                            // showCount is bumped before this test, so taps one to four of a cycle
                            // apply straight away and the fifth tap decides. On the fifth tap the
                            // counter resets whichever way the time test goes.
                            if (RateDialogs.showCount == 5) {
                                // Integer division truncates: a gap of 600999 ms gives 600, which
                                // is not above 600, so at least 601000 ms must pass. A missing
                                // timestamp reads as 0, which makes the gap the whole current
                                // epoch time, far above 600 seconds.
                                if ((System.currentTimeMillis() - PreferenceManager.getDefaultSharedPreferences(owner.context)
                                            .getLong("show_prime_rate_dialog_time", 0)) / 1000 > 600) {
                                    RateDialogs.showCount = 0;
                                    // This branch shows the dialog in place of applying, so the
                                    // user has to tap again to get the filter.
                                    RateDialogs.showPrimeRateDialog(owner.context);
                                    AnalyticsHelper.putBoolean(owner.context, "prime_other_show_mix_rate_dialog", true);
                                    // Storing the current time restarts the 600-second window that
                                    // the next fifth tap is measured against.
                                    PreferenceManager.getDefaultSharedPreferences(owner.context).edit().
                                            putLong("show_prime_rate_dialog_time", System.currentTimeMillis()).apply();
                                }else {
                                    // Too soon for another dialog: the counter still resets, so
                                    // the next chance comes five taps later, and this tap applies
                                    // as normal.
                                    RateDialogs.showCount = 0;
                                    // The label is position + 1, so the first row reports "1".
                                    MobclickAgent.onEvent(owner.context, "main_click_livestore_apply_para", String.valueOf(position + 1));
                                    // listener is declared as FilterActionListener but is cast to
                                    // FilterItemCallback. The object stored there must also
                                    // implement FilterItemCallback, or this cast throws
                                    // ClassCastException. With no listener set, only the event is
                                    // logged.
                                    if (owner.listener != null) {
                                        // The group is applied by its localDirectory, not by its
                                        // class or subclass name.
                                        String filterId = item.localDirectory;
                                        ((FilterItemCallback) owner.listener).applyFilter(filterId);
                                    }

                                }
                            }else {
                                // Taps one to four of each five-tap cycle land here and apply
                                // directly.
                                MobclickAgent.onEvent(owner.context, "main_click_livestore_apply_para", String.valueOf(position + 1));
                                if (owner.listener != null) {
                                    String filterId = item.localDirectory;
                                    ((FilterItemCallback) owner.listener).applyFilter(filterId);
                                }
                            }
                        }else {
                            // With prime_is_need_to_show_rate_dialog turned off, the counter is
                            // left untouched and every tap applies.
                            MobclickAgent.onEvent(owner.context, "main_click_livestore_apply_para", String.valueOf(position + 1));
                            if (owner.listener != null) {
                                String filterId = item.localDirectory;
                                ((FilterItemCallback) owner.listener).applyFilter(filterId);
                            }
                        }
                    }else {
                        // Users with is_remove_ad or is_prime_month set apply without touching the
                        // dialog or the counter.
                        MobclickAgent.onEvent(owner.context, "main_click_livestore_apply_para", String.valueOf(position + 1));
                        if (owner.listener != null) {
                            String filterId = item.localDirectory;
                            ((FilterItemCallback) owner.listener).applyFilter(filterId);
                        }
                    }
                } else {
                    // None of ka.g, ka.m, ka.n is true, so the tap applies directly, with the same
                    // event and callback as the branches above.
                    MobclickAgent.onEvent(owner.context, "main_click_livestore_apply_para", String.valueOf(position + 1));
                    if (owner.listener != null) {
                        String filterId = item.localDirectory;
                        ((FilterItemCallback) owner.listener).applyFilter(filterId);
                    }
                }
            }

        } else {
                // For a group not yet downloaded, seven ka checks choose the path. When all of
                // them return false, the unlock key and the purchase flags decide between
                // download, prime view and rate dialog. When any returns true, the else-if after
                // this block takes over.
                if (!ka.h(owner.context.getPackageName()) &&
                        !ka.d(owner.context.getPackageName()) &&
                        !ka.e(owner.context.getPackageName()) &&
                        !ka.k(owner.context.getPackageName()) &&
                        !ka.l(owner.context.getPackageName()) &&
                        !ka.i(owner.context.getPackageName()) &&
                        !ka.j(owner.context.getPackageName())) {
                    // A purchase (is_remove_ad or is_prime_month) skips every gate here and
                    // downloads through the final else of this block.
                    if (!PreferenceManager.getDefaultSharedPreferences(owner.context)
                                .getBoolean("is_remove_ad", false) && !PreferenceManager.getDefaultSharedPreferences(owner.context).getBoolean("is_prime_month", false)) {
                        //没有购买去除广告
                        if (PreferenceManager.getDefaultSharedPreferences(owner.context).getBoolean(AnalyticsHelper.newStringBuilder("unlock_filter_").append(position+1).toString(), false)) {
                            //当前item解锁了,直接下载
                            if (item.premiumOnly) {
                                // While premiumOnly is set, the tap does nothing: no event, no
                                // queue entry, no callback. resetDownloadState clears this flag on
                                // every group.
                                return;
                            }
                            // The event label joins class and subclass with a hyphen, so class "A"
                            // with subclass "B" logs "A-B".
                            MobclickAgent.onEvent(owner.context, "filter_store_download_para", item.filterClass + "-" + item.filterGroupSubclass);
                            // Adding to downloadQueue makes it non-empty, which
                            // FilterStoreAdapter.onViewAttachedToWindow requires before it will
                            // restore any row's downloading look.
                            owner.downloadQueue.add(item);
                            // Switches this row to the animated download view before
                            // checkSpaceAndDownload runs, so the row reacts even while the
                            // callback is still checking.
                            owner.showDownloading(holder);
                            if (owner.listener!= null) {
                                ((FilterItemCallback) owner.listener).checkSpaceAndDownload(holder.downloadView, item);
                            }
                        } else if (!ka.g(owner.context.getPackageName()) &&
                                !ka.m(owner.context.getPackageName()) &&
                                !ka.n(owner.context.getPackageName())) {
                            // The group is not unlocked and ka.g, ka.m and ka.n are all false, so
                            // the host is asked to show the prime view and nothing is queued.
                            AnalyticsHelper.sendAction("show_prime_view", LocalBroadcastManager.getInstance(owner.context));
                        } else if (!PreferenceManager.getDefaultSharedPreferences(owner.context).getBoolean("is_remove_ad", false) && !PreferenceManager.getDefaultSharedPreferences(owner.context).getBoolean("is_prime_month", false)) {
                            // Reached for a locked group when one of ka.g, ka.m or ka.n is true.
                            // prime_is_need_to_show_rate_dialog (default true) turns the dialog
                            // gate on.
                            if (PreferenceManager.getDefaultSharedPreferences(owner.context).getBoolean("prime_is_need_to_show_rate_dialog", true)) {
                                //第一次直接展示评分对话框
                                if (!PreferenceManager.getDefaultSharedPreferences(owner.context).getBoolean("prime_first_show_mix_rate_dialog", false)) {
                                    // The first locked tap shows the dialog and downloads nothing.
                                    // The flag and timestamp written next move later taps onto the
                                    // five-tap cycle.
                                    RateDialogs.showPrimeRateDialog(owner.context);
                                    AnalyticsHelper.putBoolean(owner.context, "prime_first_show_mix_rate_dialog", true);
                                    PreferenceManager.getDefaultSharedPreferences(owner.context).edit().
                                            putLong("show_prime_rate_dialog_time", System.currentTimeMillis()).apply();
                                }else {
                                    //之后每第5次点击且距上次展示超过600秒时展示
                                    RateDialogs.showCount++;
                                    // This uses the same static counter as the apply path, so taps
                                    // on downloaded and on locked groups count together. For
                                    // example, three applies followed by two locked taps reach
                                    // five.
                                    if (RateDialogs.showCount == 5) {
                                        if ((System.currentTimeMillis() - PreferenceManager.getDefaultSharedPreferences(owner.context)
                                                .getLong("show_prime_rate_dialog_time", 0)) / 1000 > 600) {
                                            RateDialogs.showCount = 0;
                                            // Showing the dialog here means this tap queues
                                            // nothing; a further tap is needed to download.
                                            RateDialogs.showPrimeRateDialog(owner.context);
                                            AnalyticsHelper.putBoolean(owner.context, "prime_other_show_mix_rate_dialog", true);
                                            PreferenceManager.getDefaultSharedPreferences(owner.context).edit().
                                                    putLong("show_prime_rate_dialog_time", System.currentTimeMillis()).apply();
                                        }else {
                                            // Too soon since the last dialog: the counter resets
                                            // and this tap downloads as usual.
                                            RateDialogs.showCount = 0;
                                            if (item.premiumOnly) {
                                                return;
                                            }
                                            MobclickAgent.onEvent(owner.context, "filter_store_download_para", item.filterClass + "-" + item.filterGroupSubclass);
                                            owner.downloadQueue.add(item);
                                            owner.showDownloading(holder);
                                            if (owner.listener!= null) {
                                                ((FilterItemCallback) owner.listener).checkSpaceAndDownload(holder.downloadView, item);
                                            }
                                        }
                                    }else {
                                        // Taps one to four of the cycle download directly.
                                        if (item.premiumOnly) {
                                            return;
                                        }
                                        MobclickAgent.onEvent(owner.context, "filter_store_download_para", item.filterClass + "-" + item.filterGroupSubclass);
                                        owner.downloadQueue.add(item);
                                        owner.showDownloading(holder);
                                        if (owner.listener!= null) {
                                            ((FilterItemCallback) owner.listener).checkSpaceAndDownload(holder.downloadView, item);
                                        }
                                    }
                                }
                            }else {
                                // Dialog gate turned off: download without touching the counter.
                                if (item.premiumOnly) {
                                    return;
                                }
                                MobclickAgent.onEvent(owner.context, "filter_store_download_para", item.filterClass + "-" + item.filterGroupSubclass);
                                owner.downloadQueue.add(item);
                                owner.showDownloading(holder);
                                if (owner.listener!= null) {
                                    ((FilterItemCallback) owner.listener).checkSpaceAndDownload(holder.downloadView, item);
                                }
                            }
                        }else {
                            if (item.premiumOnly) {
                                return;
                            }
                            MobclickAgent.onEvent(owner.context, "filter_store_download_para", item.filterClass + "-" + item.filterGroupSubclass);
                            owner.downloadQueue.add(item);
                            owner.showDownloading(holder);
                            if (owner.listener!= null) {
                                ((FilterItemCallback) owner.listener).checkSpaceAndDownload(holder.downloadView, item);
                            }
                        }
                    }else {
                        // A purchase is set, so the download goes ahead with no gating.
                        if (item.premiumOnly) {
                            return;
                        }
                        MobclickAgent.onEvent(owner.context, "filter_store_download_para", item.filterClass + "-" + item.filterGroupSubclass);
                        owner.downloadQueue.add(item);
                        owner.showDownloading(holder);
                        if (owner.listener!= null) {
                            ((FilterItemCallback) owner.listener).checkSpaceAndDownload(holder.downloadView, item);
                        }
                    }
                } else if (!PreferenceManager.getDefaultSharedPreferences(owner.context).getBoolean("is_remove_ad", false) && !PreferenceManager.getDefaultSharedPreferences(owner.context).getBoolean("is_prime_month", false)) {
                    // Some ka check is true and nothing has been purchased. Only ka.i or ka.j
                    // allow a direct download; otherwise the prime view is requested.
                    if (!ka.i(owner.context.getPackageName()) &&
                            !ka.j(owner.context.getPackageName())) {
                        AnalyticsHelper.sendAction("show_prime_view", LocalBroadcastManager.getInstance(owner.context));
                    }else {
                        if (item.premiumOnly) {
                            return;
                        }
                        MobclickAgent.onEvent(owner.context, "filter_store_download_para", item.filterClass + "-" + item.filterGroupSubclass);
                        owner.downloadQueue.add(item);
                        owner.showDownloading(holder);
                        if (owner.listener!= null) {
                            ((FilterItemCallback) owner.listener).checkSpaceAndDownload(holder.downloadView, item);
                        }
                    }
                } else {
                    // A purchase is set and some ka check is true, so the tap downloads directly.
                    if (item.premiumOnly) {
                        return;
                    }
                    MobclickAgent.onEvent(owner.context, "filter_store_download_para", item.filterClass + "-" + item.filterGroupSubclass);
                    owner.downloadQueue.add(item);
                    owner.showDownloading(holder);
                    if (owner.listener!= null) {
                        ((FilterItemCallback) owner.listener).checkSpaceAndDownload(holder.downloadView, item);
                    }
                }
        }
    }
}
