/*
 * Cancels a pending download for one list item when its dialog option is clicked. The handler
 * dismisses the host's download dialog and cancels the OkGo requests tagged with the item's
 * position. It then stops and hides the loading view, shows the badge again and clears the item's
 * stored preference.
 */
package app.camera.listener;

import android.preference.PreferenceManager;
import android.view.View;

import com.lzy.okgo.OkGo;

public class DialogItemClickListener implements View.OnClickListener {
        public final EmojiPackAdapter host;
        public final int position;
        public final EmojiPackAdapter.ItemViewHolder holder;
        public final String prefKey;

        public DialogItemClickListener(EmojiPackAdapter host,
                                       int position,
                                       EmojiPackAdapter.ItemViewHolder holder,
                                       String prefKey) {
            this.host = host;
            this.position = position;
            this.holder = holder;
            this.prefKey = prefKey;
        }

        @Override
        public void onClick(View v) {
            host.downloadDialog.dismiss();
            OkGo.getInstance().cancelTag(Integer.valueOf(position));
            EmojiPackAdapter.ItemViewHolder.getLoadingView(holder).setVisibility(View.INVISIBLE);
            EmojiPackAdapter.ItemViewHolder.getLoadingView(holder).stop();
            EmojiPackAdapter.ItemViewHolder.getBadgeView(holder).setVisibility(View.VISIBLE);
            // Writing null through putString removes prefKey from the preferences.
            PreferenceManager.getDefaultSharedPreferences(host.context)
                    .edit().putString(prefKey, null).apply();
        }
    }
