package app.editor.ui;

import android.app.Dialog;
import android.view.View;

import com.image.singleselector.ShowProductionImageActivity;
import com.umeng.analytics.MobclickAgent;

import app.analytics.AnalyticsHelper;
import app.camera.listener.CommonUtils;

/**
 * Xử lý sự kiện nhấn nút đánh giá trong dialog
 */
public class RateDialogClickListener implements View.OnClickListener {
  /**
   * Tham chiếu đến Activity gọi listener
   */
  public final ShowProductionImageActivity activity;
  /**
   * Có phải là đánh giá tự động không
   */
  public final boolean autoRate;
  /**
   * Dialog cần đóng
   */
  public final Dialog dialog;

  /**
   * Khởi tạo listener với các tham chiếu cần thiết
   *
   * @param activity Activity gọi listener
   * @param autoRate Có phải là đánh giá tự động không
   * @param dialog   Dialog chứa nút
   */
  public RateDialogClickListener(ShowProductionImageActivity activity, boolean autoRate, Dialog dialog) {
    this.activity = activity;
    this.autoRate = autoRate;
    this.dialog = dialog;
  }

  /**
   * Xử lý sự kiện click
   * - Gọi openInPlayStore với package name của ứng dụng
   * - Gửi sự kiện thống kê tương ứng
   * - Đóng dialog
   *
   * @param view View được click
   */
  @Override
  public void onClick(View view) {
    // Opens the store page for this app's own package before recording the click.
    CommonUtils.openInPlayStore(activity, activity.getPackageName());
    // Only the automatic prompt stores "had_goto_google_play_rate". A manual tap sends just its
    // own event.
    if (autoRate) {
      AnalyticsHelper.putBoolean(activity, "had_goto_google_play_rate", true);
      MobclickAgent.onEvent(activity, "gallery_click_auto_rate");
    } else {
      MobclickAgent.onEvent(activity, "gallery_click_rate");
    }
    // The dialog is dismissed last, after the store call and the analytics.
    dialog.dismiss();
  }
}
