package app.editor.ui;

import android.content.DialogInterface;

import com.image.singleselector.ImageProductionActivity;

/**
 * Xử lý sự kiện nhấn nút trong dialog, đóng Activity
 */
public class ExitDialogListener implements DialogInterface.OnClickListener {
  /**
   * Tham chiếu đến Activity gọi listener
   */
  public final ImageProductionActivity activity;

  /**
   * Khởi tạo listener với tham chiếu đến Activity
   *
   * @param activity Activity chính
   */
  public ExitDialogListener(ImageProductionActivity activity) {
    this.activity = activity;
  }

  /**
   * Xử lý sự kiện click
   * - Đóng dialog
   * - Đóng Activity hiện tại
   *
   * @param dialog Dialog gọi sự kiện
   * @param which  Loại nút được nhấn
   */
  @Override
  public void onClick(DialogInterface dialog, int which) {
    // Cancels the dialog before finish() so it is not left attached to a finishing activity's
    // window.
    dialog.cancel();
    activity.finish();
  }
}
