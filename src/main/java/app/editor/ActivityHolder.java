/*
 * Holds the image production activity so it can be registered as the folder-select listener of the
 * single-folder adapter.
 */
package app.editor;

import com.lanbetec.editimagesingleselector.ImageProductionActivity;

import app.picker.adapter.SingleFolderAdapter;

/**
 * The activity is kept in a public final field, so it is fixed at construction and readable by
 * code that receives this listener.
 */
public class ActivityHolder implements SingleFolderAdapter.SingleFolderSelectListener {
    public final ImageProductionActivity activity;

    public ActivityHolder(ImageProductionActivity activity) {
        this.activity = activity;
    }
}
