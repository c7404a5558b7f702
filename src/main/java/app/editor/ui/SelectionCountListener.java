package app.editor.ui;

import android.os.Build;

import com.image.singleselector.ImageProductionActivity;
import com.image.singleselector.entry.Image;

import app.analytics.AnalyticsHelper;
import app.gallery.ui.ImageGridAdapter;

/**
 * Listener để cập nhật UI khi selection thay đổi
 */
public class SelectionCountListener implements ImageGridAdapter.OnItemLongClickListener {
  /**
   * Tham chiếu đến Activity chính
   */
  public final ImageProductionActivity activity;

  /**
   * Khởi tạo listener với tham chiếu đến Activity
   *
   * @param activity Activity chính
   */
  public SelectionCountListener(ImageProductionActivity activity) {
    this.activity = activity;
  }

  /**
   * Callback khi selection thay đổi, cập nhật UI
   * - Hiển thị/ẩn các view theo số lượng item đang được chọn
   * - Cập nhật số lượng item đã chọn
   *
   * @param image      Ảnh được chọn/bỏ chọn
   * @param isSelected Trạng thái chọn
   * @param count      Số lượng item đang được chọn
   */
  public void onSelectionChanged(Image image, boolean isSelected, int count) {
    // With at least one item selected, share, favorite and close appear and back is hidden. Delete
    // is shown only below API 29.
    if (count > 0) {
      ImageProductionActivity.getShareImage(activity).setVisibility(0);
      if (Build.VERSION.SDK_INT >= 29) {
        ImageProductionActivity.getDeleteImage(activity).setVisibility(8);
      } else {
        ImageProductionActivity.getDeleteImage(activity).setVisibility(0);
      }
      ImageProductionActivity.getFavoriteImage(activity).setVisibility(0);
      ImageProductionActivity.getSelectCountText(activity).setText(count + " " + activity.getResources().getString(ResourceIds.image_selected));
      ImageProductionActivity.getCloseButton(activity).setVisibility(0);
      ImageProductionActivity.getBackButton(activity).setVisibility(8);
    } else {
      // At zero only the count text changes. The action buttons keep whatever visibility they had.
      ImageProductionActivity.getSelectCountText(activity).setText(AnalyticsHelper.newBuilder("0 ").append(activity.getResources().getString(ResourceIds.image_selected)).toString());
    }
  }
}
