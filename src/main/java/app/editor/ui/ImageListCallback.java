/*
 * Receives the loaded folder list and stores it on the activity. It then hands an
 * AutoSelectRunnable built from this callback to runOnUiThread, so the next step runs on the UI
 * thread whichever thread delivered the list.
 */
package app.editor.ui;

import app.folder.Folder;
import app.loader.FolderLoadCallback;
import com.image.singleselector.ImageProductionActivity;

import java.util.ArrayList;

/**
 * 图片列表加载回调监听器
 * 负责接收文件夹加载结果
 */
public class ImageListCallback implements FolderLoadCallback {

    /** 关联的图片编辑界面 */
    public final ImageProductionActivity activity;

    /**
     * 构造函数
     *
     * @param activity 图片编辑界面实例
     */
    public ImageListCallback(ImageProductionActivity activity) {
        this.activity = activity;
    }

    /**
     * 处理文件夹加载完成事件
     *
     * @param list 加载得到的文件夹列表
     */
    @Override
    public void onFoldersLoaded(ArrayList<Folder> list) {
        // 更新文件夹列表
        ImageProductionActivity.setFolders(activity, list);
        // 在UI线程中继续处理
        activity.runOnUiThread(new AutoSelectRunnable(this));
    }
}
