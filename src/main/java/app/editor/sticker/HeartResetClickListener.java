/*
 * Cancel handler for a heart pack download. It stops OkGo requests tagged with the tab index and
 * puts the tab back to its downloadable look. It also clears the stored "heart" path and the
 * downloading flag, selects tab 0, redraws the tab and dismisses the dialog, ignoring any dismiss
 * failure.
 */
package app.editor.sticker;

import android.app.Dialog;
import android.preference.PreferenceManager;
import android.view.View;

import com.lzy.okgo.OkGo;

public class HeartResetClickListener implements View.OnClickListener {
    public final StickerTabClickListener owner;
    public final Dialog dialog;

    public HeartResetClickListener(StickerTabClickListener owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        OkGo.getInstance().cancelTag(Integer.valueOf(owner.tabIndex));

        owner.viewHolder.progressBar.setVisibility(View.GONE);
        owner.viewHolder.progressBar.stop();
        owner.viewHolder.downloadIcon.setVisibility(View.VISIBLE);
        PreferenceManager.getDefaultSharedPreferences(StickerTypeAdapter.getContext(owner.panel)).edit().putString("heart", null).apply();
        owner.panel.selectedIndex = 0;
        StickerTypeAdapter.setHeartDownloading(owner.panel,false);
        owner.panel.notifyItemChanged(owner.tabIndex);
        try {
            dialog.dismiss();
        } catch (Exception ignored) {
        }
    }
}
