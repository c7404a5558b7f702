package app.editor.ui;

import android.app.Dialog;
import android.view.View;

import com.image.singleselector.ShowProductionImageActivity;

/**
 * Xử lý sự kiện đóng dialog
 */
public class PreviewDialogDismissListener implements View.OnClickListener {
  /**
   * Dialog cần đóng
   */
  public final Dialog dialog;

  /**
   * Khởi tạo listener với các tham chiếu cần thiết
   *
   * @param activity Activity gọi listener (không sử dụng)
   * @param dialog   Dialog cần đóng
   */
  public PreviewDialogDismissListener(ShowProductionImageActivity activity, Dialog dialog) {
    // The activity argument is ignored. Only the dialog is kept so the click can dismiss it.
    this.dialog = dialog;
  }

  /**
   * Xử lý sự kiện click
   * - Đóng dialog
   *
   * @param view View được click
   */
  @Override
  public void onClick(View view) {
    dialog.dismiss();
  }
}
