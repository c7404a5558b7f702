/*
 * Handles the cancel button of SceneAdapter's download dialog: it closes the dialog, cancels the
 * request tagged with this row's position, and puts the row's views and stored state back to not
 * downloaded. Two ids are kept: position is the request tag, and sceneId is the suffix of the
 * "scenes_" state key.
 */
package app.effect.download;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import app.analytics.AnalyticsHelper;

import com.lzy.okgo.OkGo;

public class SceneCancelListener implements View.OnClickListener {
    public final int sceneId;
    public final SceneAdapter adapter;
    public final int position;
    public final SceneAdapter.ViewHolder holder;

    public SceneCancelListener(SceneAdapter adapter, int position, SceneAdapter.ViewHolder holder, final int sceneId) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.sceneId = sceneId;
    }

    @Override
    public void onClick(View v) {
        // Closes whichever dialog the adapter holds at present, which is the one most recently
        // shown.
        adapter.dialog.dismiss();
        // position is the same tag value that SceneDownloadCallback.onError cancels.
        OkGo.getInstance().cancelTag(Integer.valueOf(this.position));
        // The spinner is hidden and stopped, the placeholder comes back and the red dot stays
        // hidden, so the row looks ready to download again.
        this.holder.loadingView.setVisibility(View.GONE);
        this.holder.loadingView.stop();
        this.holder.placeholder.setVisibility(View.VISIBLE);
        this.holder.redDot.setVisibility(View.GONE);
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(adapter.context).edit();
        // The state for "scenes_" plus sceneId is set to null; SceneClickListener treats a null
        // state as "start a new download" on the next tap.
        AnalyticsHelper.putBuiltPreference(AnalyticsHelper.newBuilder("scenes_"), this.sceneId, editor, null);
        adapter.notifyDataSetChanged();
    }
}
