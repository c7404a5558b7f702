package app.editor.ui;

import com.image.singleselector.ImageProductionActivity;

import app.gallery.ui.FolderAdapter;

/**
 * Listener xử lý sự kiện từ FolderAdapter
 */
public class ProductionEventListener implements FolderAdapter.OnFolderSelectListener {
  /**
   * Tham chiếu đến Activity chính
   */
  public final ImageProductionActivity activity;

  /**
   * Khởi tạo listener với tham chiếu đến Activity
   *
   * @param activity Activity chính
   */
  public ProductionEventListener(ImageProductionActivity activity) {
    // Only keeps the activity reference. This class defines no callback body of its own.
    this.activity = activity;
  }
}
