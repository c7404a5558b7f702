/*
 * Handles the cancel button of a NewEffectsAdapter download. It closes the adapter's shared
 * dialog, cancels OkGo requests tagged with the row position, and puts the row back to its
 * download icon. It then clears the state stored under the key, so a later tap on the row starts a
 * fresh download.
 */
package app.effect.download;

import android.preference.PreferenceManager;
import android.view.View;

import com.lzy.okgo.OkGo;

public class CancelDownloadListener implements View.OnClickListener {
    public final String key;
    public final NewEffectsAdapter adapter;
    public final NewEffectsAdapter.SceneViewHolder holder;
    public final int position;

    public CancelDownloadListener(NewEffectsAdapter newEffectsAdapter, int position, NewEffectsAdapter.SceneViewHolder sceneViewHolder, String key) {
        this.adapter = newEffectsAdapter;
        this.position = position;
        this.holder = sceneViewHolder;
        this.key = key;
    }

    @Override
    public void onClick(View view) {
        this.adapter.dialog.dismiss();
        // The tag must equal the position the request was tagged with, or the transfer keeps
        // running.
        OkGo.getInstance().cancelTag(Integer.valueOf(this.position));
        this.holder.loadingIndicator.setVisibility(View.GONE);
        this.holder.loadingIndicator.stop();
        this.holder.downloadIcon.setVisibility(View.VISIBLE);
        this.holder.newBadge.setVisibility(View.GONE);
        PreferenceManager.getDefaultSharedPreferences(this.adapter.context).edit().putString(this.key, (String) null).apply();
        this.adapter.notifyDataSetChanged();
    }
}
