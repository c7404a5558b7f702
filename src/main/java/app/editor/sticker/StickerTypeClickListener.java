/*
 * Handles a tap on one colour of a BorderColorAdapter. It selects the colour, then sets the fill
 * view to white for index 0 or to the parsed hex colour otherwise. For non-zero indices it also
 * scrolls the editor's colour list to the same position.
 */
package app.editor.sticker;

import android.graphics.Color;
import android.view.View;

import app.crop.BackgroundCallback;

import base.util.ScreenUtils;

public class StickerTypeClickListener implements View.OnClickListener {
    public final BorderColorAdapter panel;
    public final int colorIndex;

    public StickerTypeClickListener(BorderColorAdapter panel, int colorIndex) {
        this.panel = panel;
        this.colorIndex = colorIndex;
    }

    public void onClick(View v) {
        panel.notifyDataSetChanged();
        panel.selectedIndex = colorIndex;
        panel.notifyDataSetChanged();
        if (0 == colorIndex) {
            panel.fillView.setIsFillColor(true);
            panel.fillView.setFillColor(Color.WHITE);
        } else {
            panel.fillView.setIsFillColor(true);
            int colorId = Color.parseColor("#" + panel.colors[colorIndex]);
            panel.fillView.setFillColor(colorId);
            if(panel.listener != null){
                // The listener is cast to BackgroundCallback, so any other listener type throws
                // ClassCastException here.
                ScreenUtils.scrollToPosition(((BackgroundCallback)panel.listener).editor.colorList, colorIndex);
            }
        }
        
    }
}
