/*
 * Handles a tap on one frame item of EffectFrameAdapter's list by reading that item's status from
 * the default SharedPreferences under the key "frame_" plus position. A "downloaded" status whose
 * folder still exists under the adapter's frameDir makes the item the selection and hands an
 * EffectRegistry.EffectInfo to the adapter's listener. A "downloaded" status without its folder
 * clears the selection and resets the stored entry. With no status and a network, the row shows
 * its spinner, is marked "downloading" and the adapter's download dialog opens; without a network
 * only a toast is shown.
 */
package app.effect.download;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import app.analytics.AnalyticsHelper;
import app.camera.effect.EffectRegistry;
import app.camera.listener.EffectSelectListener;

import java.io.File;

public class FrameClickListener implements View.OnClickListener {
    public final EffectFrameAdapter adapter;
    public final int position;
    public final int index;
    public final EffectFrameAdapter.FrameViewHolder holder;

    public FrameClickListener(EffectFrameAdapter adapter, int index, int position, EffectFrameAdapter.FrameViewHolder holder) {
        this.adapter = adapter;
        this.position = index;
        this.index = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(adapter.context);
        // The key is "frame_" plus position, e.g. "frame_7"; null means no status has been stored
        // for this item yet.
        String status = preferences.getString(AnalyticsHelper.builder("frame_").append(position).toString(), null);
        File frameFolder = new File(adapter.frameDir + File.separator + "frame_" + position);
        if (status != null && status.equals("downloaded")) {
            // The stored status alone is not enough: the folder must also be present, so an entry
            // left behind after its folder is gone never selects an empty path.
            if (frameFolder.exists() && frameFolder.isDirectory()) {
                adapter.selectedPosition = index;
                // The first and fourth arguments are the same "frame_" key, and the folder path
                // tells the effect where its files live.
                EffectRegistry.EffectInfo effectInfo = new EffectRegistry.EffectInfo(
                        AnalyticsHelper.builder("frame_").append(position).toString(), 3, frameFolder.getPath(),
                        AnalyticsHelper.builder("frame_").append(position).toString(), "effect");
                EffectFrameAdapter.OnEffectChangeListener listener = adapter.listener;
                if (listener != null) {
                    ((EffectSelectListener) listener).onEffectSelected(effectInfo);
                }

                // Rebinds every row so the new selectedPosition is drawn and the previous one is
                // redrawn.
                adapter.notifyDataSetChanged();
            } else {
                adapter.clearSelection();
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(adapter.context).edit();
                AnalyticsHelper.putPref(AnalyticsHelper.builder("frame_"), position, editor, null);
            }
        } else {
            EffectFrameAdapter frameAdapter = adapter;
            if (frameAdapter.isNetworkAvailable(frameAdapter.context)) {
                // A status of "downloading" falls through both checks, so a second tap while a
                // download is in progress does nothing.
                if (status == null) {
                    holder.loadingView.setVisibility(View.VISIBLE);
                    holder.loadingView.start();
                    holder.downloadIcon.setVisibility(View.GONE);
                    holder.redDot.setVisibility(View.GONE);
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(adapter.context).edit();
                    // Stored before the dialog opens, so the item already reads as "downloading"
                    // while the request starts.
                    AnalyticsHelper.putPref(AnalyticsHelper.builder("frame_"), position, editor, "downloading");
                    adapter.showDownloadDialog(holder, index, position);
                    AnalyticsHelper.sendAction("stop_sleep_timer", adapter.context);
                    // Only positions above 15 get their "frame_red_point_" entry set to "clear";
                    // for position 15 or lower it is left untouched.
                    if (position > 15) {
                        SharedPreferences.Editor redPointEditor = PreferenceManager.getDefaultSharedPreferences(adapter.context)
                                .edit();
                        AnalyticsHelper.putPref(AnalyticsHelper.builder("frame_red_point_"), position, redPointEditor, "clear");
                    }
                }
            } else {
                try {
                    // 0 is Toast.LENGTH_SHORT; the call is wrapped so a failure to show the toast
                    // is only logged.
                    me.drakeet.support.toast.ToastCompat.makeText(adapter.context, "No network", 0).show();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }
}
