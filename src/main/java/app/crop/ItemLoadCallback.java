/*
 * Shows the progress of loading one sticker row's asset in that row's views: a running spinner
 * while it loads, and the download view again on failure. On success, it stops the spinner and, if
 * the tag editor is visible, selects that row and shows its tag text.
 */
package app.crop;

import android.content.Context;
import android.view.View;

import app.editor.sticker.tag.StickerAdapter;
import app.image.asset.AssetCallback;
import app.image.asset.TagFiles;

public class ItemLoadCallback implements AssetCallback {
    public final TagStickerFragment editor;
    public final StickerAdapter.ItemHolder holder;
    public final int position;
    public final Context context;

    public ItemLoadCallback(TagStickerFragment editor, StickerAdapter.ItemHolder holder, int position, Context context) {
        this.editor = editor;
        this.holder = holder;
        this.position = position;
        this.context = context;
    }

    @Override
    public void onPrepare() {
        holder.downloadView.setVisibility(View.GONE);
        holder.progressView.setVisibility(View.VISIBLE);
        holder.progressView.start();
    }

    @Override
    public void onReady() {
        holder.downloadView.setVisibility(View.GONE);
        holder.progressView.setVisibility(View.GONE);
        holder.progressView.stop();

        // The row views are reset before this check, so the spinner stops even when the editor is
        // not visible; only the selection is skipped then.
        if (!editor.isVisible()) {
            return;
        }
        TagStickerFragment.getStickerAdapter(editor).setSelectedIndex(position);
        // The tag path is looked up by the same position the row was built with, so the adapter's
        // selection and the shown text stay the same item.
        editor.showTagText(TagFiles.getTagPath(context, position), position);
    }

    @Override
    public void onFailed() {
        holder.downloadView.setVisibility(View.VISIBLE);
        holder.progressView.setVisibility(View.GONE);
        holder.progressView.stop();
    }
}
