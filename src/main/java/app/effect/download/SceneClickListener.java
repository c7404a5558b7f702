/*
 * Handles a tap on a SceneAdapter row, acting on the "scenes_<position>" state stored in the
 * default preferences. Position 0 clears the effect by passing null to the listener. With a null
 * state and a network, the row is marked "downloading" and the adapter's download dialog opens. A
 * "downloaded" state whose folder exists selects that effect. A "downloaded" state whose folder is
 * gone clears the selection and the state. Any other state does nothing while online, and with no
 * network every state other than "downloaded" shows a toast.
 */
package app.effect.download;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import app.camera.effect.EffectRegistry;
import app.camera.listener.ScenesEffectListener;
import app.analytics.AnalyticsHelper;
import me.drakeet.support.toast.ToastCompat;

import java.io.File;

public class SceneClickListener implements View.OnClickListener {
    public final int position;
    public final SceneAdapter.ViewHolder holder;
    public final SceneAdapter adapter;

    public SceneClickListener(SceneAdapter adapter, int position, SceneAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Position 0 is a fixed "no scene" entry: it is highlighted and the listener gets null
        // instead of an effect.
        if (position == 0) {
            adapter.selectedPosition = position;
            if (adapter.listener != null) {
                ((ScenesEffectListener) adapter.listener).onSceneSelected(null);
            }
            adapter.notifyDataSetChanged();
            return;
        }
        // Example: position 5 reads the key "scenes_5" and expects its files in sceneDir/scenes_5.
        final String state = PreferenceManager.getDefaultSharedPreferences(adapter.context)
                .getString("scenes_" + position, null);
        File effectFolder = new File(adapter.sceneDir + File.separator + "scenes_" + position);

        if (state == null || !state.equals("downloaded")) {
            if (adapter.isNetworkAvailable(adapter.context)) {
                // A "downloading" state falls through with no action, so tapping again during a
                // download does not start a second one.
                if (state == null) {
                    holder.loadingView.setVisibility(View.VISIBLE);
                    holder.loadingView.start();
                    holder.placeholder.setVisibility(View.GONE);
                    holder.redDot.setVisibility(View.GONE);
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(adapter.context).edit();
                    // The state is saved as "downloading" before the dialog opens, so a rebind or
                    // a second tap during the download already sees it.
                    AnalyticsHelper.putIndexedPreference("scenes_", position, editor, "downloading");

                    adapter.showDownloadDialog(holder, position - 1, position);
                    AnalyticsHelper.postEvent("stop_sleep_timer", adapter.context);
                    // Only positions above 12 get their red-point key set to "clear"; for example,
                    // position 13 writes "scenes_red_point_13".
                    if (position > 12) {
                        SharedPreferences.Editor redPointEditor = PreferenceManager.getDefaultSharedPreferences(adapter.context).edit();
                        AnalyticsHelper.putIndexedPreference("scenes_red_point_", position, redPointEditor, "clear");
                    }
                }
            } else {
                try {
                    // ToastCompat is wrapped in try so that a failure to show the toast is printed
                    // and does not escape the click handler.
                    ToastCompat.makeText(adapter.context, "No network", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (effectFolder.exists() && effectFolder.isDirectory()) {
            adapter.selectedPosition = position;
            // The effect's name and id are both "scenes_<position>", and its path is the folder
            // checked above.
            EffectRegistry.EffectInfo effectInfo = new EffectRegistry.EffectInfo(AnalyticsHelper.concatIndex("scenes_", position), 3, effectFolder.getPath(), AnalyticsHelper.concatIndex("scenes_", position), "effect");
            if (adapter.listener != null) {
                ((ScenesEffectListener) adapter.listener).onSceneSelected(effectInfo);
            }
            adapter.notifyDataSetChanged();
        } else {
            // Marked as downloaded but the folder is gone: reset the state
            adapter.clearSelection();
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(adapter.context);
            SharedPreferences.Editor editor = prefs.edit();
            AnalyticsHelper.putIndexedPreference("scenes_", position, editor, null);
        }
    }
}
