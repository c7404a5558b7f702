/*
 * Handles a tap on one swatch of a ColorPanelAdapter: it reports the index and the colour parsed
 * from colorHexes, then redraws only when the selection moves.
 */
package app.editor.sticker;

import android.graphics.Color;
import android.view.View;

public class ColorSelectListener implements View.OnClickListener {
    public final ColorPanelAdapter panel;
    public final int index;

    public ColorSelectListener(ColorPanelAdapter panel, int index) {
        this.panel = panel;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        if(panel.listener != null){
            // Color.parseColor accepts only 6 or 8 hex digits after "#"; any other entry throws
            // IllegalArgumentException.
            panel.listener.onColorSelected(index, Color.parseColor("#" + panel.colorHexes[index]));
        }
        if (panel.selectedIndex!=index){
            panel.selectedIndex = index;
            panel.notifyDataSetChanged();
        }
    }
}
