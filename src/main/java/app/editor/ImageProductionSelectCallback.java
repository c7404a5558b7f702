package app.editor;

import com.lanbetec.editimagesingleselector.ImageProductionActivity;

import app.picker.adapter.ImageAdapter2;

/**
 * Holds the activity so ImageTapClickListener can cast to this type and reach it.
 */
public class ImageProductionSelectCallback implements ImageAdapter2.OnItemClickListener {
    public final ImageProductionActivity activity;

    public ImageProductionSelectCallback(ImageProductionActivity activity) {
        this.activity = activity;
    }
}
