/*
 * Chooses a tap's outcome from the preference stored under the row's scene name, which is also the
 * folder name under the adapter's downloadDir. The position picks the scene name, is passed to
 * startDownload and becomes selectedIndex, while number only builds the new_red_point_ key.
 */
package app.effect.download;

import android.preference.PreferenceManager;
import android.view.View;

import app.analytics.AnalyticsHelper;
import app.camera.effect.EffectRegistry;
import app.camera.listener.WorldEffectSelectListener;
import app.util.ResourceCache;

import java.io.File;

/**
 * Row click for NewEffectsAdapter. Depending on the stored state, it starts a download, applies a
 * downloaded effect, or resets a stale entry.
 */
public class GlassesItemClickListener implements View.OnClickListener {
    public final int position;
    public final NewEffectsAdapter adapter;
    public final NewEffectsAdapter.SceneViewHolder holder;
    public final int number;

    public GlassesItemClickListener(NewEffectsAdapter newEffectsAdapter, int position, NewEffectsAdapter.SceneViewHolder sceneViewHolder, int number) {
        this.adapter = newEffectsAdapter;
        this.position = position;
        this.holder = sceneViewHolder;
        this.number = number;
    }

    @Override
    public void onClick(View view) {
        // Acts only when the name list has exactly ResourceCache.newCount entries; taps do nothing
        // while the sizes differ.
        if (this.adapter.sceneNames.size() == ResourceCache.newCount) {
            String str = this.adapter.sceneNames.get(this.position);
            String string = PreferenceManager.getDefaultSharedPreferences(this.adapter.context).getString(str, (String) null);
            File file = new File(AnalyticsHelper.joinPath(new StringBuilder().append(this.adapter.downloadDir), File.separator, str));
            // Anything other than "downloaded" needs the network first; a "downloading" entry with
            // the network available falls through, so the tap is ignored.
            if (string == null || !string.equals("downloaded")) {
                if (!this.adapter.isNetworkAvailable(this.adapter.context)) {
                    try {
                        me.drakeet.support.toast.ToastCompat.makeText(this.adapter.context, "No network", 0).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (string == null) {
                    this.holder.loadingIndicator.setVisibility(View.VISIBLE);
                    this.holder.loadingIndicator.start();
                    this.holder.downloadIcon.setVisibility(View.GONE);
                    this.holder.newBadge.setVisibility(View.GONE);
                    // Marked "downloading" before startDownload is called, so further taps on this
                    // row hit the ignored case instead of starting a second request.
                    AnalyticsHelper.putString(this.adapter.context, str, "downloading");
                    this.adapter.startDownload(this.holder, this.position, str);
                    AnalyticsHelper.sendAction("stop_sleep_timer", this.adapter.context);
                    // Items below the red point count lose their "new" marker once downloaded
                    if (!(ResourceCache.newRedPointCount == 0 || this.position >= ResourceCache.newRedPointCount)) {
                        AnalyticsHelper.putBuiltString(AnalyticsHelper.newBuilder("new_red_point_"), this.number, PreferenceManager.getDefaultSharedPreferences(this.adapter.context).edit(), "clear");
                    }
                }
            } else if (file.exists() && file.isDirectory()) {
                this.adapter.selectedIndex = this.position;
                EffectRegistry.EffectInfo effectInfo = new EffectRegistry.EffectInfo(str, 3, file.getPath(), str, "effect");
                NewEffectsAdapter.SceneChangeListener sceneChangeListener = this.adapter.effectChangeListener;
                if (sceneChangeListener != null) {
                    ((WorldEffectSelectListener) sceneChangeListener).onEffectSelected(effectInfo);
                }
                this.adapter.notifyDataSetChanged();
            } else {
                // The state says downloaded but the folder is gone, so the selection and state are
                // reset and the next tap downloads again.
                this.adapter.clearSelection();
                AnalyticsHelper.putString(this.adapter.context, str, (String) null);
            }
        }
    }
}
