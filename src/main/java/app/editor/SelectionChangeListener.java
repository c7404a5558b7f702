/*
 * Updates the production screen's toolbar when the adapter reports a selection change. It sets the
 * count label; with one or more items selected it also shows close in place of back and sets the
 * delete control's visibility by platform level.
 */
package app.editor;

import android.os.Build;
import android.view.View;

import com.lanbetec.editimagesingleselector.ImageProductionActivity;
import com.lanbetec.editimagesingleselector.entry.Image;

import app.picker.adapter.ProductionImageAdapter;

public class SelectionChangeListener implements ProductionImageAdapter.OnItemLongClickListener{
    public final ImageProductionActivity activity;



    public SelectionChangeListener(ImageProductionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectionChanged(Image image, boolean selected, int selectedCount) {
        if (selectedCount > 0) {
            //删除 是否显示
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                ImageProductionActivity.getDeleteImage(activity).setVisibility(View.GONE);
            }else{
                ImageProductionActivity.getDeleteImage(activity).setVisibility(View.VISIBLE);
            }
            ImageProductionActivity.getSelectCountText(activity).setText(selectedCount + " selected");
            ImageProductionActivity.getBtnClose(activity).setVisibility(View.VISIBLE);
            ImageProductionActivity.getBtnBack(activity).setVisibility(View.GONE);
        }else{
            // At zero only the label changes; close, back and delete keep whatever visibility they
            // had.
            ImageProductionActivity.getSelectCountText(activity).setText("0 selected");
        }
    }
}
