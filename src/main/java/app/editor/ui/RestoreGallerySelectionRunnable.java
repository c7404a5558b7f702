/*
 * Restores the photo grid's scroll position a single time. If is_select_image_from_gallery is set,
 * it scrolls to the saved select_photo_position, which defaults to 0, and clears the flag so later
 * runs do nothing. Any exception also clears the flag, through AnalyticsHelper.putBoolean.
 */
package app.editor.ui;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.image.singleselector.ImageProductionActivity;
import app.analytics.AnalyticsHelper;

/**
 * 恢复图片选择状态任务类
 * 用于在界面初始化后恢复之前保存的图片选择状态和位置
 */
public class RestoreGallerySelectionRunnable implements Runnable {
	
	/** 图片编辑主界面实例 */
	public final ImageProductionActivity activity;

	/**
	 * 构造函数
	 * @param activity 图片编辑主界面实例
	 */
	public RestoreGallerySelectionRunnable(ImageProductionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// A null recycler also lands in the catch, which clears the flag, so a failed restore is
		// not tried again.
		try {
			// 获取默认的 SharedPreferences
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
			boolean selectionState = prefs.getBoolean("is_select_image_from_gallery", false);
			if (selectionState) {
				// 获取之前保存的照片位置
				int pos = PreferenceManager.getDefaultSharedPreferences(activity).getInt("select_photo_position", 0);
				// 定位到之前保存的位置
				ImageProductionActivity.getPhotoRecycler(activity).scrollToPosition(pos);
				// 重置选择状态
				PreferenceManager.getDefaultSharedPreferences(activity)
						.edit()
						.putBoolean("is_select_image_from_gallery", false)
						.apply();
			}
		} catch (Exception e) {
			// 发生异常时重置选择状态
			AnalyticsHelper.putBoolean(activity, "is_select_image_from_gallery", false);
		}
	}
}
