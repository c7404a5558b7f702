/*
 * Gives grid items of view type 0 a width of 4 spans and every other item 1 span, reading the type
 * from the activity's image adapter at the queried position.
 */
package app.editor.ui;

import androidx.recyclerview.widget.GridLayoutManager;

import com.image.singleselector.ImageProductionActivity;


public class ImageSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final ImageProductionActivity activity;

    public ImageSpanSizeLookup(ImageProductionActivity activity) {
        this.activity = activity;
    }


    @Override
    public int getSpanSize(int position) {
        return ImageProductionActivity.getImageAdapter(activity).getItemViewType(position) == 0 ? 4 : 1;
    }
}
