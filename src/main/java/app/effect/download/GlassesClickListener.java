/*
 * Decides what a tap on a glasses cell does, based on its stored glasses_ state and its folder
 * under the adapter's effectDir. If the item is not downloaded, a download starts only when the
 * network is up and no state is stored. A downloaded item whose folder exists becomes the selected
 * effect. A downloaded item whose folder is missing has its state reset and the selection cleared.
 */
package app.effect.download;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import app.analytics.AnalyticsHelper;
import app.camera.effect.EffectRegistry;
import app.camera.listener.GlassesEffectListener;

import java.io.File;

public class GlassesClickListener implements View.OnClickListener {
    public final GlassesAdapter adapter;
    public final int position;
    /**
     * position is the number used in keys and folder names; index is the adapter index stored as
     * selectedIndex and passed to showDownloadDialog.
     */
    public final int index;
    public final GlassesAdapter.GlassesViewHolder holder;

    public GlassesClickListener(GlassesAdapter adapter, int position, int index, GlassesAdapter.GlassesViewHolder viewHolder) {
        this.adapter = adapter;
        this.position = position;
        this.index = index;
        this.holder = viewHolder;
    }

    @Override
    public void onClick(View view) {
        String string = PreferenceManager.getDefaultSharedPreferences(this.adapter.context).getString(AnalyticsHelper.builder("glasses_").append(this.position).toString(), null);
        File file = new File(this.adapter.effectDir + File.separator + "glasses_" + this.position);
        if (string == null || !string.equals("downloaded")) {
            GlassesAdapter glassesAdapter = this.adapter;
            // Without a network, only a toast is shown and the stored state is left as it was.
            if (!glassesAdapter.isNetworkAvailable(glassesAdapter.context)) {
                try {
                    me.drakeet.support.toast.ToastCompat.makeText(this.adapter.context, "No network", 0).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (string == null) {
                this.holder.loadingIndicator.setVisibility(0);
                this.holder.loadingIndicator.start();
                this.holder.downloadIcon.setVisibility(8);
                this.holder.newBadge.setVisibility(8);
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this.adapter.context).edit();
                // The downloading state is written before the dialog opens; the cancel and error
                // handlers set it back to null.
                AnalyticsHelper.putPref(AnalyticsHelper.builder("glasses_"), this.position, editor, "downloading");
                this.adapter.showDownloadDialog(this.holder, this.index, this.position);
                // stop_sleep_timer is sent here, and GlassesDismissListener sends
                // start_sleep_timer when the dialog closes.
                AnalyticsHelper.sendAction("stop_sleep_timer", this.adapter.context);
                // Numbers above 15 get their red-point entry set to clear once a download starts,
                // for example glasses_red_point_16.
                if (this.position > 15) {
                    SharedPreferences.Editor redPointEditor = PreferenceManager.getDefaultSharedPreferences(this.adapter.context).edit();
                    AnalyticsHelper.putPref(AnalyticsHelper.builder("glasses_red_point_"), this.position, redPointEditor, "clear");
                }
            }
        } else if (file.exists() && file.isDirectory()) {
            // Reached only when the state is downloaded and the folder exists. The effect is named
            // glasses_N and has type 3, and the listener must be a GlassesEffectListener or the
            // cast throws.
            this.adapter.selectedIndex = this.index;
            EffectRegistry.EffectInfo effectInfo = new EffectRegistry.EffectInfo(AnalyticsHelper.builder("glasses_").append(this.position).toString(), 3, file.getPath(), AnalyticsHelper.builder("glasses_").append(this.position).toString(), "effect");
            GlassesAdapter.OnEffectChangeListener onEffectChangeListener = this.adapter.effectChangeListener;
            if (onEffectChangeListener != null) {
                ((GlassesEffectListener) onEffectChangeListener).onEffectSelected(effectInfo);
            }
            this.adapter.notifyDataSetChanged();
        } else {
            // The stored state said downloaded but the folder is missing, so the state is cleared
            // and the next tap downloads again.
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this.adapter.context).edit();
            AnalyticsHelper.putPref(AnalyticsHelper.builder("glasses_"), this.position, editor, null);
            this.adapter.clearSelection();
        }
    }
}
