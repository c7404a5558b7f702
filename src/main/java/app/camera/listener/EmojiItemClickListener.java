/*
 * Handles a tap on the emoji sticker item using a download state kept in default shared
 * preferences under "emojis". A null state starts a download, and "downloaded" selects the item
 * and passes the emojis folder path to the picker's callback.
 */
package app.camera.listener;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import app.camera.effect.StoragePaths;
import app.util.ResourceCache;
import app.common.ContextHelper;
import me.drakeet.support.toast.ToastCompat;

import java.io.File;

public class EmojiItemClickListener implements View.OnClickListener {

    public final int position;
    public final FolderPicker host;

    public final FolderPicker.ItemHolder holder;

    public EmojiItemClickListener(FolderPicker thisRef, int num, FolderPicker.ItemHolder holderVal) {
        this.host = thisRef;
        this.position = num;
        this.holder = holderVal;
    }

    @Override
    public void onClick(View v) {
        String status = PreferenceManager.getDefaultSharedPreferences(host.context).getString("emojis", null);

        File emojisDir = new File(StoragePaths.buildStickerPath() + File.separator + "emojis");

        // Any state other than "downloaded" needs a network. With a network, only null starts a
        // download, so "downloading" just returns.
        if (status == null || !status.equals("downloaded")) {
            if (!ResourceCache.isNetworkAvailable(host.context)) {
                try {
                    ToastCompat.makeText(host.context, "No network", Toast.LENGTH_SHORT).show();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }

            if (status == null) {
                holder.loadingView.setVisibility(View.VISIBLE);
                holder.loadingView.startLoading();
                holder.iconView.setVisibility(View.GONE);

                // Setting "downloading" before the download starts makes later taps during the
                // download fall through to the return.
                ContextHelper.putString(host.context, "emojis", "downloading");
                host.startDownload(holder, position, "emojis");
                ContextHelper.sendAction("stop_sleep_timer", host.context);
            }
            return;
        }

        // If the folder is missing, the state is reset to null and the selection to -1, so the
        // next tap downloads again.
        if (!emojisDir.exists() || !emojisDir.isDirectory()) {
            host.selectedPosition = -1;
            ContextHelper.putString(host.context, "emojis", null);
            host.refresh();
            return;
        }

        host.selectedPosition = position;
        host.refresh();

        if (host.callback != null) {
            host.callback.onItemSelected(holder.itemView, position, emojisDir.getAbsolutePath());
        }
    }
}
