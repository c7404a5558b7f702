/*
 * Selects the built-in sticker tab in the emoji pack adapter. It marks tabIndex as selected and
 * redraws the list. It then forwards the click to the adapter's item listener, clears the busy
 * flag, and logs the tab with event value 0 and saved click index 0.
 */
package app.camera.listener;

import android.preference.PreferenceManager;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

import app.analytics.AnalyticsHelper;

public class DefaultStickerTabClickListener implements View.OnClickListener {

    public final EmojiPackAdapter owner;
    public final int tabIndex;
    public final EmojiPackAdapter.ItemViewHolder holder;

    public DefaultStickerTabClickListener(EmojiPackAdapter owner, int tabIndex, EmojiPackAdapter.ItemViewHolder holder) {
        this.owner = owner;
        this.tabIndex = tabIndex;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Only tab 2 also sets the clear_summer_red_point preference.
        if (tabIndex == 2) {
            AnalyticsHelper.putBooleanPref(owner.context, "clear_summer_red_point", true);
        }
        owner.selectedIndex = tabIndex;
        owner.notifyDataSetChanged();
        EmojiPackAdapter.OnItemClickListener listener =
                owner.itemClickListener;
        if (listener != null) {
            // Unlike the downloadable tabs, this tab passes no folder path to the listener.
            listener.onItemClick(holder.iconView, tabIndex, null);
        }
        owner.busy = false;
        MobclickAgent.onEvent(owner.context, "main_click_stickertab_para", String.valueOf(0));
        PreferenceManager.getDefaultSharedPreferences(owner.context).edit().putInt("sticker_tab_click_index", 0).apply();
    }
}
