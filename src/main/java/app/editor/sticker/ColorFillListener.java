package app.editor.sticker;

import android.view.View;

public class ColorFillListener implements View.OnClickListener {
    public final ColorPanelAdapter panel;
    public final int index;
    public final int extra;

    public ColorFillListener(ColorPanelAdapter panel, int index, int extra) {
        this.panel = panel;
        this.index = index;
        this.extra = extra;
    }

    /**
     * Picks the mosaic brush at index. A repeat click still notifies the listener but causes
     * no redraw.
     */
    public void onClick(View v) {
        if(panel.listener != null){
            panel.listener.onMosaicToggle(index);
        }
        if (panel.selectedIndex!=index){
            panel.selectedIndex = index;
            panel.notifyDataSetChanged();
        }
    }
}
