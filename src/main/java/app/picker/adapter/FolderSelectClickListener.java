/*
 * Handles a tap on a SingleFolderAdapter row in the production screen. It marks the row; if a
 * listener is set, it switches the activity to the tapped folder, closes the folder list, leaves
 * select mode and resets the toolbar and the selection. The listener is cast to ActivityHolder to
 * reach the activity, so it must be one.
 */
package app.picker.adapter;

import android.view.View;

import com.lanbetec.editimagesingleselector.ImageProductionActivity;

import app.camera.listener.EventLogger;
import app.editor.ActivityHolder;
import app.picker.model.Folder;
import app.picker.util.Config;

public class FolderSelectClickListener implements View.OnClickListener {
    public final SingleFolderAdapter folderAdapter;
    public final SingleFolderAdapter.SingleFolderViewHolder holder;
    public final Folder folder;

    public FolderSelectClickListener(SingleFolderAdapter folderAdapter, SingleFolderAdapter.SingleFolderViewHolder holder, Folder folder) {
        this.folderAdapter = folderAdapter;
        this.holder = holder;
        this.folder = folder;
    }

    @Override
    public void onClick(View v) {

        // The position is read at click time so the mark follows the row's current index.
        folderAdapter.selectedPosition = holder.getAdapterPosition();
        folderAdapter.notifyDataSetChanged();
        if (folderAdapter.listener != null) {

            ActivityHolder activityHolder = (ActivityHolder) folderAdapter.listener;
            ImageProductionActivity.setFolderOf(activityHolder.activity, folder);
            ImageProductionActivity.dismissFolderList(activityHolder.activity);
            ImageProductionActivity.getImageAdapter(activityHolder.activity).selectMode = false;
            // Leaving select mode hides delete and close and shows back, the reverse of what
            // SelectionChangeListener does once something is selected.
            ImageProductionActivity.getDeleteImage(activityHolder.activity).setVisibility(View.GONE);
            ImageProductionActivity.getBtnClose(activityHolder.activity).setVisibility(View.GONE);
            ImageProductionActivity.getBtnBack(activityHolder.activity).setVisibility(View.VISIBLE);
            ImageProductionActivity.getImageAdapter(activityHolder.activity).notifyDataSetChanged();
            ImageProductionActivity.getImageAdapter(activityHolder.activity).clearSelection();

            String logging = "点击文件夹： " + folder.name;
            boolean logEnabled = Config.enabled;
            // The folder name is stored in the shared static EventLogger.pendingText, replacing
            // any earlier value.
            EventLogger.pendingText = folder.name;
        }
    }
}
