/*
 * Click listener that hides the StickerFragment's sticker panel by setting it GONE through the
 * static getStickerPanel accessor.
 */
package app.crop;

import android.view.View;

public class HideStickerPanelClickListener implements View.OnClickListener {

    public final StickerFragment wrapper;

    public HideStickerPanelClickListener(StickerFragment fragment) {
        this.wrapper = fragment;
    }

    @Override
    public void onClick(View view) {
        StickerFragment.getStickerPanel(wrapper).setVisibility(View.GONE);
    }
}
