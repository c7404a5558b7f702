/*
 * Handles a click on the downloadable other sticker tab, using the other preference and the other
 * folder under the sticker path. With no saved state and a network, it starts the download through
 * the adapter. With the state downloaded and the folder present, it selects the tab and hands the
 * folder path to the item listener. With downloaded but no folder, it clears the state so a later
 * click downloads again.
 */
package app.camera.listener;

import android.preference.PreferenceManager;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

import app.camera.effect.StoragePaths;
import app.analytics.AnalyticsHelper;
import app.util.ResourceCache;
import me.drakeet.support.toast.ToastCompat;

import java.io.File;

public class OtherTabClickListener implements View.OnClickListener {

    public final EmojiPackAdapter owner;
    public final int tabIndex;
    public final EmojiPackAdapter.ItemViewHolder holder;

    public OtherTabClickListener(EmojiPackAdapter owner, int tabIndex, EmojiPackAdapter.ItemViewHolder holder) {
        this.owner = owner;
        this.tabIndex = tabIndex;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Clears the adapter's busy flag first, whereas the emoji tab listener sets it true.
        owner.busy = false;
        String str = PreferenceManager.getDefaultSharedPreferences(owner.context).getString("other", null);
        StringBuilder sb = new StringBuilder();
        sb.append(StoragePaths.buildStickerPath());
        File file = new File(AnalyticsHelper.appendAll(sb, File.separator, "other"));
        // Every state other than downloaded comes here, including downloading. With a network, a
        // downloading state returns without action, so a repeated click does not start a second
        // download. Without a network, the toast is shown whatever the state.
        if (str == null || !str.equals("downloaded")) {
            if (ResourceCache.isNetworkAvailable(owner.context)) {
                if (str == null) {
                    // 0 and 8 are View.VISIBLE and View.GONE: the spinner replaces the badge while
                    // downloading.
                    EmojiPackAdapter.ItemViewHolder.getLoadingView(holder).setVisibility(0);
                    EmojiPackAdapter.ItemViewHolder.getLoadingView(holder).start();
                    EmojiPackAdapter.ItemViewHolder.getBadgeView(holder).setVisibility(8);
                    // The state is written before the download starts, so a click during the
                    // download already sees downloading.
                    AnalyticsHelper.putStringPref(owner.context, "other", "downloading");
                    owner.startDownload(holder, tabIndex, "other");
                    AnalyticsHelper.sendAction("stop_sleep_timer", owner.context);
                    return;
                }
                return;
            }
            try {
                ToastCompat.makeText(owner.context, (CharSequence) "No network", 0).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (file.exists() && file.isDirectory()) {
            owner.selectedIndex = tabIndex;
            owner.notifyDataSetChanged();
            EmojiPackAdapter.OnItemClickListener listener =
                    owner.itemClickListener;
            if (listener != null) {
                listener.onItemClick(holder.iconView, tabIndex, file.getAbsolutePath());
            }
            MobclickAgent.onEvent(owner.context, "main_click_stickertab_para", "8");
            // Saved index 2 identifies this tab, while the analytics event for it carries 8.
            PreferenceManager.getDefaultSharedPreferences(owner.context).edit().putInt("sticker_tab_click_index", 2).apply();
        } else {
            // Marked as downloaded but the folder is gone: reset the state
            owner.selectedIndex = -1;
            AnalyticsHelper.putStringPref(owner.context, "other", (String) null);
            owner.notifyDataSetChanged();
        }
    }
}
