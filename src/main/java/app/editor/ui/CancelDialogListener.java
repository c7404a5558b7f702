package app.editor.ui;

import android.content.DialogInterface;

import com.image.singleselector.ImageProductionActivity;

/**
 * Xử lý sự kiện nhấn nút trong dialog
 */
public class CancelDialogListener implements DialogInterface.OnClickListener {
  /**
   * Tham chiếu đến Activity gọi listener
   */
  public final ImageProductionActivity activity;

  /**
   * Khởi tạo listener với tham chiếu đến Activity
   *
   * @param activity Activity chính
   */
  public CancelDialogListener(ImageProductionActivity activity) {
    this.activity = activity;
  }

  /**
   * Xử lý sự kiện click
   * - Đóng dialog
   * - Gọi openAppSettingsFrom và setNeedReload trên Activity
   *
   * @param dialog Dialog gọi sự kiện
   * @param which  Loại nút được nhấn
   */
  @Override
  public void onClick(DialogInterface dialog, int which) {
    // The dialog is cancelled before the settings screen opens. The reload flag is set on the
    // activity right after.
    dialog.cancel();
    ImageProductionActivity.openAppSettingsFrom(activity);
    ImageProductionActivity.setNeedReload(activity, true);
  }
}
