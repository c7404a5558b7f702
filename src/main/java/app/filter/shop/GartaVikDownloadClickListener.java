/*
 * Decides what a tap on a shop item's download button does. Outside the artist camera package, a
 * user with neither ad removal nor the monthly prime flag may download only filters whose unlock
 * preference is set. Inside that package, the rate-dialog gate may swallow the first tap and every
 * fifth counted tap instead. Each allowed path runs the same steps: stop if the group is
 * premium-only, log an Umeng event, append the group to the adapter's download queue, show the
 * downloading state on the row, and pass the row's progress view and group to the adapter's
 * listener.
 */
package app.filter.shop;

import android.preference.PreferenceManager;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

import app.camera.catalog.PackageChecks;
import app.render.RateDialogCounter;
import app.analytics.AnalyticsHelper;
import app.gartavik.FilterGroupInfo;
import app.util.StateFlags;

public
class GartaVikDownloadClickListener
implements View.OnClickListener{

    public final GartaVikAdapter adapter;
    public final FilterGroupInfo group;
    public final GartaVikAdapter.FilterViewHolder holder;
    /**
     * Zero-based row index; the unlock key uses position plus one.
     */
    public final int position;

    public GartaVikDownloadClickListener(GartaVikAdapter adapter,FilterGroupInfo group,GartaVikAdapter.FilterViewHolder holder,int position){
        this.adapter = adapter;
        this.group = group;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v){
        // Preferences come from the default SharedPreferences of the adapter's context; missing
        // keys use the given defaults, so a fresh install counts as neither ad-free nor prime.
        if(!PackageChecks.isArtistCamera(adapter.context.getPackageName())){
            // 未去广告且未开通会员时，只有已解锁的滤镜才能下载
            if(!PreferenceManager.getDefaultSharedPreferences(
            adapter.context).getBoolean("is_remove_ad",false)
            &&!PreferenceManager.getDefaultSharedPreferences(
            adapter.context).getBoolean("is_prime_month",false)){
                // For example, the row at position 2 reads unlock_filter_3; if that key is false
                // or absent the tap does nothing at all.
                if(PreferenceManager.getDefaultSharedPreferences(adapter.context)
                .getBoolean("unlock_filter_"+(position+1),false)){
                    // 防止同一滤镜下载队列中的重复添加
                    if(group.premiumOnly){
                        String inQueue = group.localDirectory+" 已经在下载了";
                        boolean logEnabled = StateFlags.enabled;
                        // Returns before the event, the queue add and the listener call, so a
                        // premium-only group is never queued from this button.
                        return;
                    }
                    MobclickAgent.onEvent(adapter.context,
                    "filter_store_download_para",
                    group.filterClass+"-"+group.filterGroupSubclass);
                    // 请求下载
                    adapter.downloadQueue.add(group);
                    // Queue add, row update and listener call happen in this order; with a null
                    // listener only the queue and the row change.
                    adapter.showDownloadingState(holder);
                    if(adapter.listener!=null){
                        adapter.listener.onItemClick(holder.downloadProgressView,group);
                    }
                }
            }else{
                // 防止同一滤镜下载队列中的重复添加
                if(group.premiumOnly){
                    String inQueue = group.localDirectory+" 已经在下载了";
                    boolean logEnabled = StateFlags.enabled;
                    return;
                }
                MobclickAgent.onEvent(adapter.context,
                "filter_store_download_para",
                group.filterClass+"-"+group.filterGroupSubclass);
                // 请求下载
                adapter.downloadQueue.add(group);
                adapter.showDownloadingState(holder);
                if(adapter.listener!=null){
                    adapter.listener.onItemClick(holder.downloadProgressView,group);
                }
            }
        }else if(PreferenceManager.getDefaultSharedPreferences(
        adapter.context).getBoolean("prime_is_need_to_show_rate_dialog",true)){
            // The gate defaults to true, so it applies until something clears the preference. The
            // very first tap only stores the first-show flag and downloads nothing.
            if(!PreferenceManager.getDefaultSharedPreferences(
            adapter.context).getBoolean("prime_first_show_mix_rate_dialog",false)){
                // 第一次弹出评论弹窗，不执行下载逻辑
                AnalyticsHelper.putBooleanPreference(adapter.context,
                "prime_first_show_mix_rate_dialog",true);
            }else{
                // 计数器累加，每到第五次时清零且不下载
                RateDialogCounter.clickCount += 1;
                // This counter is shared with GartaVikItemClickListener, so item clicks also
                // move it toward 5.
                if(RateDialogCounter.clickCount==5){
                    // Example: with the counter at 4 this tap makes it 5, resets it to 0 and skips
                    // the download; the next tap makes it 1 and downloads.
                    RateDialogCounter.clickCount = 0;
                    AnalyticsHelper.putBooleanPreference(adapter.context,
                    "prime_other_show_mix_rate_dialog",true);
                }else{
                    // 防止同一滤镜下载队列中的重复添加
                    if(group.premiumOnly){
                        String inQueue = group.localDirectory+" 已经在下载了";
                        boolean logEnabled = StateFlags.enabled;
                        return;
                    }
                    MobclickAgent.onEvent(adapter.context,
                    "filter_store_download_para",
                    group.filterClass+"-"+group.filterGroupSubclass);
                    // 请求下载
                    adapter.downloadQueue.add(group);
                    adapter.showDownloadingState(holder);
                    if(adapter.listener!=null){
                        adapter.listener.onItemClick(holder.downloadProgressView,
                        group);
                    }
                }
            }
        }else{
            // 防止同一滤镜下载队列中的重复添加
            if(group.premiumOnly){
                String inQueue = group.localDirectory+" 已经在下载了";
                boolean logEnabled = StateFlags.enabled;
                return;
            }
            // Same download steps, reached inside the artist camera package when the rate-dialog
            // gate is off.
            MobclickAgent.onEvent(adapter.context,
            "filter_store_download_para",
            group.filterClass+"-"+group.filterGroupSubclass);
            // 请求下载
            adapter.downloadQueue.add(group);
            adapter.showDownloadingState(holder);
            if(adapter.listener!=null){
                adapter.listener.onItemClick(holder.downloadProgressView,group);
            }
        }
    }
}
