/*
 * Runs after a DeleteImagesTask and reaches the activity through the owner chain. It dismisses the
 * loading dialog. It then compares the adapter's images, minus the selected ones, against the
 * count of images whose orientation is 0. If no more remain than that count, it broadcasts
 * finish_activity and restarts production for the folder path. If more remain, it leaves selection
 * mode, restores the back-button toolbar, sets the folder title and reloads images. Both paths end
 * by clearing the adapter's selection.
 */
package app.editor.ui;

import android.view.View;

import com.image.singleselector.ImageProductionActivity;
import com.image.singleselector.entry.Image;
import app.camera.catalog.ImageLauncher;
import app.analytics.AnalyticsHelper;

import java.util.ArrayList;

/**
 * 图片加载完成后执行的Runnable类
 */
public class ImageLoadedRunnable implements Runnable {

    /** 删除图片的任务对象 */
    public final DeleteImagesTask owner;
    
    /** 选中的图片列表 */
    public final ArrayList selectedImages;

    /**
     * 构造函数
     * @param deleteImagesTask 删除图片的任务对象
     * @param arrayList 选中的图片列表
     */
    public ImageLoadedRunnable(DeleteImagesTask deleteImagesTask, ArrayList arrayList) {
        // Every step below works on owner.owner.dialogListener.owner.activity.
        this.owner = deleteImagesTask;
        this.selectedImages = arrayList;
    }

    /**
     * 执行图片加载完成后的后续操作
     */
    @Override
    public void run() {
        // 关闭加载对话框
        if (ImageProductionActivity.getLoadingDialog(this.owner.owner.dialogListener.owner.activity) != null && ImageProductionActivity.getLoadingDialog(this.owner.owner.dialogListener.owner.activity).isShowing()) {
            ImageProductionActivity.getLoadingDialog(this.owner.owner.dialogListener.owner.activity).dismiss();
            // The message is reset after dismissing, so the next time this shared dialog is shown
            // it starts from the default text.
            ImageProductionActivity.getLoadingDialog(this.owner.owner.dialogListener.owner.activity).setMessage("Loading...");
        }

        // Counts images whose orientation is 0. The count is compared below with the number of
        // images left once the selected ones are removed.
        int origCount = 0;
        // 获取所有图片
        ArrayList<Image> images = ImageProductionActivity.getImageAdapter(this.owner.owner.dialogListener.owner.activity).getImages();
        int allSize = images.size();

        // 统计 getOrientation() 为 0 的图片数量
        if (allSize > 0) {
            for (int i = 0; i < allSize; i++) {
                if (images.get(i).getOrientation() == 0) {
                    origCount++;
                }
            }
        }
        
        // 判断是否处于编辑模式
        if (allSize - this.selectedImages.size() > origCount) {
            // Example: 10 images, 3 selected and 6 with orientation 0 gives 10 - 3 = 7 > 6, so
            // editing is set and the list is refreshed in place. With 8 of orientation 0, 7 is not
            // greater, editing is false and the screen restarts.
            ImageProductionActivity.setEditing(this.owner.owner.dialogListener.owner.activity, true);
        } else {
            ImageProductionActivity.setEditing(this.owner.owner.dialogListener.owner.activity, false);
        }

        // The editing flag only carries the decision above to this test. Both branches leave it
        // false afterward.
        if (!ImageProductionActivity.isEditing(this.owner.owner.dialogListener.owner.activity)) {
            // 重置编辑状态
            ImageProductionActivity.setEditing(this.owner.owner.dialogListener.owner.activity, false);
            // 通知结束当前活动
            AnalyticsHelper.sendBroadcast("finish_activity", this.owner.owner.dialogListener.owner.activity);
            // 启动生产模式
            ImageLauncher.startProduction(this.owner.owner.dialogListener.owner.activity, 1, true, 0, ImageProductionActivity.getFolderPath(this.owner.owner.dialogListener.owner.activity));
            // The remembered title is cleared after the restart call. A later title update in the
            // other branch then falls back to the albums string.
            ImageLauncher.selectedPath= null;
        } else {
            if (ImageProductionActivity.getPhotoRecycler(this.owner.owner.dialogListener.owner.activity) != null) {
                // The grid becomes transparent before the reload. ImageProductionReceiver's
                // show_folder_image action sets its alpha back to 1.
                ImageProductionActivity.getPhotoRecycler(this.owner.owner.dialogListener.owner.activity).setAlpha(0f);
            }

            // 设置返回按钮为可见，关闭按钮为隐藏状态
            ImageProductionActivity.getBackButton(this.owner.owner.dialogListener.owner.activity).setVisibility(View.VISIBLE);
            ImageProductionActivity.getCloseButton(this.owner.owner.dialogListener.owner.activity).setVisibility(View.GONE);
            ImageProductionActivity.getShareImage(this.owner.owner.dialogListener.owner.activity).setVisibility(View.GONE);
            ImageProductionActivity.getDeleteImage(this.owner.owner.dialogListener.owner.activity).setVisibility(View.GONE);
            ImageProductionActivity.getFavoriteImage(this.owner.owner.dialogListener.owner.activity).setVisibility(View.GONE);
            
            // 关闭图片选择状态并清空选中位置
            ImageProductionActivity.getImageAdapter(this.owner.owner.dialogListener.owner.activity).selectionMode = false;
            // Checked positions are cleared by passing null rather than an empty list. The notify
            // call that follows redraws every cell, so no check mark stays visible.
            ImageProductionActivity.getImageAdapter(this.owner.owner.dialogListener.owner.activity).setCheckedPositions((ArrayList) null);
            ImageProductionActivity.getImageAdapter(this.owner.owner.dialogListener.owner.activity).notifyDataSetChanged();

            // 设置文件夹名称文本
            if (ImageLauncher.selectedPath  != null) {
                // ImageLauncher.selectedPath holds the title text that ImagePageChangeListener
                // copies when page 0 is selected. When it is null, the albums string is used.
                ImageProductionActivity.getFolderNameText(this.owner.owner.dialogListener.owner.activity).setText(ImageLauncher.selectedPath);
            } else {
                ImageProductionActivity.getFolderNameText(this.owner.owner.dialogListener.owner.activity).setText(this.owner.owner.dialogListener.owner.activity.getResources().getString(ResourceIds.albums));
            }

            // 关闭编辑状态并重新加载图片
            ImageProductionActivity.setEditing(this.owner.owner.dialogListener.owner.activity, false);
            // reloadImages is the last call in this branch, made after the adapter, buttons and
            // title have been reset.
            ImageProductionActivity.reloadImages(this.owner.owner.dialogListener.owner.activity);
        }

        // Runs on both branches, so neither path leaves a selection in the adapter.
        ImageProductionActivity.getImageAdapter(this.owner.owner.dialogListener.owner.activity).clearSelection();
    }
}
