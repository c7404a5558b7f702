/*
 * Handles a tap on an album row. It first refreshes the folder list; then, if a folder-select
 * listener is registered, it switches the ImageProductionActivity from the album list to that
 * folder's photos. The switch goes through the activity's static accessors in a fixed order: hide
 * album-only controls, reset the image grid's selection state, publish the folder name through the
 * static ImageLauncher.selectedPath, and finally call onFolderSelected.
 */
package app.gallery.ui;

import android.view.View;

import com.image.singleselector.ImageProductionActivity;
import com.umeng.analytics.MobclickAgent;

import app.editor.ui.ProductionEventListener;
import app.editor.ui.ResourceIds;
import app.camera.catalog.ImageLauncher;
import app.folder.Folder;

public class FolderClickListener implements View.OnClickListener {
    public final FolderAdapter folderAdapter;
    public final FolderAdapter.FolderHolder holder;
    public final Folder folder;

    public FolderClickListener(FolderAdapter folderAdapter, FolderAdapter.FolderHolder holder, Folder folder) {
        this.folderAdapter = folderAdapter;
        this.holder = holder;
        this.folder = folder;
    }

    @Override
    public void onClick(View view) {
        FolderAdapter adapter = this.folderAdapter;
        this.holder.getAdapterPosition();
        adapter.notifyDataSetChanged();
        FolderAdapter.OnFolderSelectListener listener = this.folderAdapter.listener;
        if (listener != null) {
            Folder folder = this.folder;
            // The registered listener must be a ProductionEventListener. This cast is how the
            // click reaches its activity, and any other implementation throws ClassCastException
            // here.
            ProductionEventListener eventListener = (ProductionEventListener) listener;
            final ImageProductionActivity imageProductionActivity = eventListener.activity;
            ImageProductionActivity.getTabStrip(imageProductionActivity).setVisibility(View.GONE);
            ImageProductionActivity.getViewPager(imageProductionActivity).setAlpha(0.0f);
            ImageProductionActivity.getPhotoRecycler(imageProductionActivity).setAlpha(0.0f);
            ImageProductionActivity.setShowingAlbums(imageProductionActivity, true);
            ImageProductionActivity.setActive(imageProductionActivity, false);
            ImageProductionActivity.setRefreshNeeded(imageProductionActivity, false);
            // Selection is reset fully before the new folder loads: selection mode is turned off,
            // checked positions are dropped, selected images are cleared and the grid is redrawn.
            // No selection carries over from one folder to the next.
            ImageProductionActivity.getImageAdapter(imageProductionActivity).selectionMode = false;
            ImageProductionActivity.getImageAdapter(imageProductionActivity).setCheckedPositions(null);
            ImageProductionActivity.getImageAdapter(imageProductionActivity).clearSelection();
            ImageProductionActivity.getImageAdapter(imageProductionActivity).notifyDataSetChanged();
            ImageProductionActivity.getShareImage(imageProductionActivity).setVisibility(View.GONE);
            ImageProductionActivity.getDeleteImage(imageProductionActivity).setVisibility(View.GONE);
            ImageProductionActivity.getFavoriteImage(imageProductionActivity).setVisibility(View.GONE);
            ImageProductionActivity.getCloseButton(imageProductionActivity).setVisibility(View.GONE);
            ImageProductionActivity.getBackButton(imageProductionActivity).setVisibility(View.VISIBLE);
            // The folder name is written to the shared static first, and the title is then read
            // back from that static, so the two always match.
            ImageLauncher.selectedPath = folder.name;
            ImageProductionActivity.getFolderNameText(imageProductionActivity).setText(ImageLauncher.selectedPath);
            // The analytics event fires only when the folder name equals the my_favorite resource
            // string.
            if (folder.name.equals(imageProductionActivity.getResources().getString(ResourceIds.my_favorite))) {
                MobclickAgent.onEvent(imageProductionActivity, "album_click_favourite");
            }
            ImageProductionActivity.getViewPager(imageProductionActivity).setCurrentItem(0);
            ImageProductionActivity.onFolderSelected(imageProductionActivity, folder);
        }
    }
}
