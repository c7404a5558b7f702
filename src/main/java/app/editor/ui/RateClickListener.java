package app.editor.ui;

import android.preference.PreferenceManager;
import android.view.View;

import com.image.singleselector.ShowProductionImageActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * Xử lý sự kiện nhấn vào nút đánh giá ứng dụng
 */
public class RateClickListener implements View.OnClickListener {
    /** Tham chiếu đến Activity gọi listener */
    public final ShowProductionImageActivity activity;

    /**
     * Khởi tạo listener
     *
     * @param imageActivity Activity gọi listener
     */
    public RateClickListener(ShowProductionImageActivity imageActivity) {
        this.activity = imageActivity;
    }

    /**
     * Xử lý sự kiện click
     * - Kiểm tra thời gian để tránh click quá nhanh
     * - Gửi sự kiện thống kê
     * - Gọi showRateDialog
     *
     * @param view View được click
     */
    @Override
    public void onClick(View view) {
        // Uses the same one-second gate and file time as the image info button. The time is
        // stamped only when a click passes the gate.
        if (System.currentTimeMillis() - ShowProductionImageActivity.getFileTime(this.activity) > 1000) {
            // The preference defaults to true, so the new-user event is sent until the flag is
            // stored as false.
            if (PreferenceManager.getDefaultSharedPreferences(this.activity).getBoolean("new_user_statistics", true)) {
                MobclickAgent.onEvent(this.activity, "newuser_operation_para", "picture-rate");
            }
            ShowProductionImageActivity.showRateDialog(this.activity, false);
            ShowProductionImageActivity.setFileTime(this.activity, System.currentTimeMillis());
        }
    }
}
