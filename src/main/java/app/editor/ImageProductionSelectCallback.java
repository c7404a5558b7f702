/*
 * Holds the production activity as the adapter's item-click listener. ImageTapClickListener casts
 * the adapter's listener back to this type to reach the activity and finish with the tapped
 * position.
 */
package app.editor;

import com.lanbetec.editimagesingleselector.ImageProductionActivity;

import app.picker.adapter.ProductionImageAdapter;

public class ImageProductionSelectCallback implements ProductionImageAdapter.OnItemClickListener {
    public final ImageProductionActivity activity;

    public ImageProductionSelectCallback(ImageProductionActivity activity) {
        this.activity = activity;
    }
}
