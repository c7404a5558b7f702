/*
 * Handles a tap on a shop item itself. When the main_filter_more preference is set, it only sends
 * analytics: a per-filter click event for positions 0 to 7, then two events named after the shop
 * screens, without calling the adapter's listener. Otherwise every path ends by passing the
 * group's local directory to the listener's onItemDownloaded. In that case the rate-dialog gate
 * only decides which preference flags are written and whether the Umeng apply event is logged.
 */
package app.filter.shop;

import android.preference.PreferenceManager;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

import app.render.RateDialogCounter;
import app.analytics.AnalyticsHelper;
import app.gartavik.FilterGroupInfo;

public
class GartaVikItemClickListener
implements View.OnClickListener{

    public final GartaVikAdapter adapter;
    public final int position;
    public final FilterGroupInfo group;

    public GartaVikItemClickListener(GartaVikAdapter adapter,int position,FilterGroupInfo group){
        this.adapter = adapter;
        this.position = position;
        this.group = group;
    }

    @Override
    public void onClick(View v){

        if(PreferenceManager.getDefaultSharedPreferences(
        adapter.context).getBoolean("main_filter_more",false)){
            // Positions 8 and above match no case and send no click event, but the two events
            // below still go out.
            switch (position){
                case 0:
                    AnalyticsHelper.sendEvent("click_filter_blonde",adapter.context);
                    break;
                case 1:
                    AnalyticsHelper.sendEvent("click_filter_mellow",adapter.context);
                    break;
                case 2:
                    AnalyticsHelper.sendEvent("click_filter_seaside",adapter.context);
                    break;
                case 3:
                    AnalyticsHelper.sendEvent("click_filter_foodie",adapter.context);
                    break;
                case 4:
                    AnalyticsHelper.sendEvent("click_filter_chromatic",adapter.context);
                    break;
                case 5:
                    AnalyticsHelper.sendEvent("click_filter_minimumism",adapter.context);
                    break;
                case 6:
                    AnalyticsHelper.sendEvent("click_filter_vibrant",adapter.context);
                    break;
                case 7:
                    AnalyticsHelper.sendEvent("click_filter_season",adapter.context);
                    break;
                default:
            }
            // This event name is also the action GartaVikNetworkReceiver finishes its activity on.
            AnalyticsHelper.sendEvent("finish_gartavik_activity",adapter.context);
            AnalyticsHelper.sendEvent("finish_filter_effect_shop_activity",adapter.context);
        }else{
            // 检测是否需要弹评论弹窗
            if(PreferenceManager.getDefaultSharedPreferences(
            adapter.context).getBoolean("prime_is_need_to_show_rate_dialog",true)){
                // First tap with the gate on: the filter is applied and the first-show flag is
                // stored, with no apply event logged.
                if(!PreferenceManager.getDefaultSharedPreferences(
                adapter.context).getBoolean("prime_first_show_mix_rate_dialog",false)){
                    // A null listener skips the apply, but the flag below is still written.
                    if(adapter.listener!=null){
                        adapter.listener.onItemDownloaded(group.localDirectory);
                    }
                    // 第一次弹出后存储起来
                    AnalyticsHelper.putBooleanPreference(adapter.context,
                    "prime_first_show_mix_rate_dialog",true);
                }else{
                    // 计数器累加，每到第五次时清零
                    RateDialogCounter.clickCount += 1;
                    // The counter is static and is also advanced by
                    // GartaVikDownloadClickListener, so clicks on either listener count. On the
                    // fifth, it resets to 0, applies and sets prime_other_show_mix_rate_dialog.
                    if(RateDialogCounter.clickCount==5){
                        RateDialogCounter.clickCount = 0;
                        if(adapter.listener!=null){
                            adapter.listener.onItemDownloaded(group.localDirectory);
                        }
                        AnalyticsHelper.putBooleanPreference(adapter.context,
                        "prime_other_show_mix_rate_dialog",true);
                    }else{
                        // The label is the one-based position, so position 0 logs 1.
                        MobclickAgent.onEvent(adapter.context,
                        "main_click_livestore_apply_para",
                        String.valueOf(position+1));
                        if(adapter.listener!=null){
                            adapter.listener.onItemDownloaded(group.localDirectory);
                        }
                    }
                }
            }else{
                // With the gate off every tap logs the apply event and applies, and the shared
                // counter is left untouched.
                MobclickAgent.onEvent(adapter.context,
                "main_click_livestore_apply_para",String.valueOf(position+1));
                if(adapter.listener!=null){
                    adapter.listener.onItemDownloaded(group.localDirectory);
                }
            }
        }
    }
}
