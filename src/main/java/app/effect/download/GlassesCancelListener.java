/*
 * Handles the cancel button of a glasses download dialog: it closes the adapter's dialog, aborts
 * the OkGo request tagged with the position, returns the cell to its download icon, and clears the
 * stored glasses_ state for the frame number before redrawing.
 */
package app.effect.download;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import app.analytics.AnalyticsHelper;

import com.lzy.okgo.OkGo;

public class GlassesCancelListener implements View.OnClickListener {
    public final GlassesAdapter adapter;
    public final int position;
    public final GlassesAdapter.GlassesViewHolder holder;
    public final int frameNumber;

    public GlassesCancelListener(GlassesAdapter adapter, int position, GlassesAdapter.GlassesViewHolder viewHolder, int frameNumber) {
        this.adapter = adapter;
        this.position = position;
        this.holder = viewHolder;
        this.frameNumber = frameNumber;
    }

    @Override
    public void onClick(View view) {
        // Dismissing the dialog also runs GlassesDismissListener.
        this.adapter.dialog.dismiss();
        OkGo.getInstance().cancelTag(Integer.valueOf(this.position));
        this.holder.loadingIndicator.setVisibility(8);
        this.holder.loadingIndicator.stop();
        this.holder.downloadIcon.setVisibility(0);
        this.holder.newBadge.setVisibility(8);
        // The glasses_ entry becomes null, so a later click on this cell starts a fresh download.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this.adapter.context).edit();
        AnalyticsHelper.putPref(AnalyticsHelper.builder("glasses_"), this.frameNumber, editor, null);
        this.adapter.notifyDataSetChanged();
    }
}
