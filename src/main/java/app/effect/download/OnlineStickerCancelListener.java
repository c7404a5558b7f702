/*
 * Stops a running online sticker download when the dialog's close button is tapped. It dismisses
 * the dialog, cancels OkGo requests tagged with position, restores the cell's download icon,
 * clears the stored state for index and redraws the list.
 */
package app.effect.download;

import android.preference.PreferenceManager;
import android.view.View;

import app.analytics.AnalyticsHelper;

import com.lzy.okgo.OkGo;

public class OnlineStickerCancelListener implements View.OnClickListener {
    public final StickerLoader adapter;
    public final int position;
    public final StickerLoader.SummerHolder holder;
    public final int index;

    public OnlineStickerCancelListener(StickerLoader adapter, int position, final StickerLoader.SummerHolder holder, int index) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.index = index;
    }

    @Override
    public void onClick(final View view) {
        adapter.progressDialog.dismiss();
        // The tag comes from position, while the state key below uses index, so callers must pass
        // the values in the constructor's order.
        OkGo.getInstance().cancelTag(Integer.valueOf(position));

        holder.loadingView.setVisibility(View.GONE);
        holder.loadingView.stop();
        holder.downloadIcon.setVisibility(View.VISIBLE);

        AnalyticsHelper.setDownloadState("50109_", index, PreferenceManager.getDefaultSharedPreferences(adapter.context).edit(), null);
        adapter.notifyDataSetChanged();
    }
}
