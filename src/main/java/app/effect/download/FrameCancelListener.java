/*
 * Handles the cancel button of a frame download dialog: it closes the dialog, aborts the OkGo
 * request tagged with the adapter position, returns the cell to its not-downloaded look, and
 * clears the frame's stored state before redrawing.
 */
package app.effect.download;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import app.analytics.AnalyticsHelper;

import com.lzy.okgo.OkGo;

public class FrameCancelListener implements View.OnClickListener {
    public final EffectFrameAdapter adapter;
    public final int position;
    public final EffectFrameAdapter.FrameViewHolder holder;
    public final int frameNumber;

    public FrameCancelListener(EffectFrameAdapter adapter, int position, EffectFrameAdapter.FrameViewHolder viewHolder, int frameNumber) {
        this.adapter = adapter;
        this.position = position;
        this.holder = viewHolder;
        this.frameNumber = frameNumber;
    }

    @Override
    public void onClick(View view) {
        // Dismissing first also runs FrameDismissListener.
        this.adapter.progressDialog.dismiss();
        OkGo.getInstance().cancelTag(Integer.valueOf(this.position));
        this.holder.loadingView.setVisibility(8);
        this.holder.loadingView.stop();
        this.holder.downloadIcon.setVisibility(0);
        // The red dot stays hidden here even for frames above 15; the refresh below rebinds the
        // cells and recomputes it.
        this.holder.redDot.setVisibility(8);
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this.adapter.context).edit();
        AnalyticsHelper.putPref(AnalyticsHelper.builder("frame_"), this.frameNumber, editor, null);
        this.adapter.notifyDataSetChanged();
    }
}
