/*
 * Handles the cancel button of the emoji download dialog by stopping the tab's requests and
 * putting the tab back to its not-downloaded state.
 */
package app.editor.sticker;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import com.lzy.okgo.OkGo;

public class EmojiCancelListener implements View.OnClickListener {
    public final Dialog dialog;
    public final StickerTabClickListener holder;

    public EmojiCancelListener(StickerTabClickListener holder, Dialog dialog) {
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Requests are matched by tag, so only a download tagged with an Integer equal to this tab
        // index is cancelled.
        OkGo.getInstance().cancelTag(Integer.valueOf(holder.tabIndex));
        holder.viewHolder.progressBar.setVisibility(View.GONE);
        holder.viewHolder.progressBar.stop();
        holder.viewHolder.downloadIcon.setVisibility(View.VISIBLE);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(StickerTypeAdapter.getContext(holder.panel));
        // A null value removes the emoji key from the default preferences.
        preferences.edit().putString("emoji", null).apply();
        holder.panel.selectedIndex = 0;
        StickerTypeAdapter.setEmojiDownloading(holder.panel, false);
        holder.panel.notifyItemChanged(holder.tabIndex);
        // Any exception from dismiss is swallowed, so closing the dialog can never fail the click.
        try {
            dialog.dismiss();
        } catch (Exception ignored) {
        }
    }
}
