/*
 * A ColorPanelAdapter variant that starts with the first swatch selected and maps a colour value
 * back to its swatch.
 */
package app.editor.sticker;

import android.content.Context;
import android.graphics.Color;

import app.analytics.AnalyticsHelper;

public class WatermarkColorAdapter extends ColorPanelAdapter {

    public WatermarkColorAdapter(Context context, ColorPanelAdapter.ColorPanelListener listener) {
        super(context, listener);
        selectedIndex = 0;
    }

    @Override
    public int getItemCount() {
        return colorHexes.length;
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public void setColor(int color) {
        // Linear search that selects the first index where color equals Color.parseColor("#" +
        // colorHexes[i]). If no entry matches, it calls selectIndex(-1).
        for(int index = 0;index<colorHexes.length;index++){
            if(color == Color.parseColor(AnalyticsHelper.builderOf("#").append(colorHexes[index]).toString())){
                selectIndex(index);
                return;
            }
        }
        selectIndex(-1);
    }
}
