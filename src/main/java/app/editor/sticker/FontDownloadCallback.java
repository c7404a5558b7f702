/*
 * Tracks the download of one font cell for the FontItemClickListener that started it. onPrepare
 * swaps the download icon for a spinning loader. onReady hides both, makes the font the panel's
 * selection and reports onFontSelected. onFailed restores the icon so the user can tap again.
 */
package app.editor.sticker;

import android.view.View;

import app.image.asset.AssetCallback;

public class FontDownloadCallback implements AssetCallback {

    public final FontItemClickListener holder;

    public FontDownloadCallback(FontItemClickListener holder){
        this.holder = holder;
    }

    @Override
    public void onPrepare() {
        holder.holder.loadingBar.setVisibility(View.VISIBLE);
        holder.holder.loadingBar.start();
        holder.holder.downloadIcon.setVisibility(View.GONE);
    }

    @Override
    public void onReady() {
        holder.holder.loadingBar.setVisibility(View.GONE);
        holder.holder.loadingBar.stop();
        holder.holder.downloadIcon.setVisibility(View.GONE);
        // holder.position is the adapter position captured when the cell was tapped.
        holder.panel.selectedFont = holder.position;
        holder.panel.notifyDataSetChanged();
        if(holder.panel.listener != null){
            holder.panel.listener.onFontSelected(holder.position);
        }
    }

    @Override
    public void onFailed() {
        holder.holder.loadingBar.setVisibility(View.GONE);
        holder.holder.loadingBar.stop();
        holder.holder.downloadIcon.setVisibility(View.VISIBLE);
    }

}
