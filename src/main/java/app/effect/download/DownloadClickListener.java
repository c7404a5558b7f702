/*
 * Handles a tap on an online sticker cell by reading the state stored under "50109_" plus
 * position. A "downloaded" item whose folder exists is applied through the adapter's listener.
 * With no stored state and a working network, a download starts through the adapter's dialog; with
 * no network, a toast is shown. The adapter supplies the context, the download folder, the
 * selection field and the dialog that runs the download.
 */
package app.effect.download;

import android.preference.PreferenceManager;
import android.view.View;

import app.camera.effect.EffectRegistry;
import app.camera.listener.StickerSelectListener;
import app.analytics.AnalyticsHelper;

import java.io.File;

public class DownloadClickListener implements View.OnClickListener {
    public final StickerLoader adapter;
    /**
     * position builds the preference key and folder name, while index is the adapter row that
     * becomes the new selection.
     */
    public final int position;
    public final int index;
    public final StickerLoader.SummerHolder holder;

    public DownloadClickListener(StickerLoader adapter, int position, final int index, StickerLoader.SummerHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.index = index;
        this.holder = holder;
    }

    @Override
    public void onClick(final View view) {
        String effectState = PreferenceManager.getDefaultSharedPreferences(adapter.context).getString("50109_" + position, null);
        // The unzipped sticker sits in a folder named like the preference key, so one name links
        // the stored state to the files on disk.
        File effectDir = new File(adapter.downloadDir + java.io.File.separator + "50109_" + position);

        if (effectState != null && effectState.equals("downloaded")) {
            // A "downloaded" state whose folder is gone is stale, so the state is cleared and the
            // selection dropped, letting the cell be downloaded again.
            if (effectDir.exists() && effectDir.isDirectory()) {
                adapter.selectedPosition = index;
                final EffectRegistry.EffectInfo effectInfo = new EffectRegistry.EffectInfo("50109_" + position, 3, effectDir.getPath(), "50109_" + position, "effect");
                if (adapter.effectChangeListener != null) {
                    ((StickerSelectListener) adapter.effectChangeListener).onStickerSelected(effectInfo);
                }
                adapter.notifyDataSetChanged();
            } else {
                AnalyticsHelper.setDownloadState("50109_", position, PreferenceManager.getDefaultSharedPreferences(adapter.context).edit(), null);
                adapter.clearSelection();
            }

        } else if (adapter.isNetworkAvailable(adapter.context)) {
            // A "downloading" state falls through here and does nothing, so a second tap during a
            // download does not start another one.
            if (effectState == null) {
                holder.loadingView.setVisibility(view.VISIBLE);
                holder.loadingView.start();
                holder.downloadIcon.setVisibility(View.GONE);
                AnalyticsHelper.setDownloadState("50109_", position, PreferenceManager.getDefaultSharedPreferences(adapter.context).edit(), "downloading");
                adapter.showDownloadDialog(holder, index, position);
                AnalyticsHelper.trackEvent("stop_sleep_timer", adapter.context);
            }
        } else {
            try {
                // A duration of 0 is the short toast length; a failure while showing is only
                // printed.
                me.drakeet.support.toast.ToastCompat.makeText(adapter.context, "No network", 0x0).show();
            } catch (final Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
