/*
 * Handles a tap on one sticker thumbnail. It highlights the cell in StickerAdapter and asks the
 * host fragment to add the sticker at the captured path. Any exception along the way is swallowed.
 */
package app.editor.sticker;

import android.view.View;

public class StickerItemClickListener implements View.OnClickListener {
    public final StickerAdapter adapter;
    public final int position;
    public final String path;

    public StickerItemClickListener(StickerAdapter adapter, int position, String path) {
        this.adapter = adapter;
        this.position = position;
        this.path = path;
    }

    @Override
    public void onClick(View v) {
        try {
            adapter.selectedIndex = position;
            adapter.notifyDataSetChanged();
            if (adapter.host != null){
                adapter.host.addSticker(path);
            }
        } catch (Exception ignored) {
        }
    }
}
