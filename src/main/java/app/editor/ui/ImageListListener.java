package app.editor.ui;

import com.image.singleselector.ImageProductionActivity;

import app.loader.FolderLoadCallback;
import app.folder.Folder;

import java.util.ArrayList;

/**
 * Listener xử lý sự kiện tải danh sách thư mục ảnh
 */
public class ImageListListener implements FolderLoadCallback {
  /**
   * Tham chiếu đến Activity chính
   */
  public final ImageProductionActivity activity;

  /**
   * Khởi tạo listener với tham chiếu đến Activity
   *
   * @param activity Activity chính
   */
  public ImageListListener(ImageProductionActivity activity) {
    this.activity = activity;
  }

  /**
   * Callback khi tải xong các thư mục
   * - Lưu danh sách thư mục vào activity
   * - Chạy SelectedImageRunnable trên UI thread
   *
   * @param folders Danh sách thư mục đã tải
   */
  @Override
  public void onFoldersLoaded(ArrayList<Folder> folders) {
    // Folders are stored on the activity first because SelectedImageRunnable reads them back from
    // there.
    ImageProductionActivity.setFolders(activity, folders);
    // Selection and list setup touch views, so they run on the UI thread.
    activity.runOnUiThread(new SelectedImageRunnable(this));
  }
}
