/*
 * Leaves selection mode on the production screen when the panel is tapped, accepting at most one
 * click per 500 ms through the last-update time it shares with the back and share buttons. It
 * restores the back-button toolbar state, clears the adapter's checked positions and selection,
 * and redraws the grid. ImageLoadedRunnable's keep-editing branch performs the same steps.
 */
package app.editor.ui;

import android.view.View;

import com.image.singleselector.ImageProductionActivity;

import java.util.ArrayList;

/**
 * 面板点击事件监听器类
 * 实现View.OnClickListener接口，用于处理面板的点击事件
 */
public class ShowPanelClickListener implements View.OnClickListener {

	/** 图片编辑主界面实例 */
	public final ImageProductionActivity activity;

	/**
	 * 构造函数
	 * @param activity 图片编辑主界面实例
	 */
	public ShowPanelClickListener(ImageProductionActivity activity) {
		this.activity = activity;
	}

	/**
	 * 点击事件处理方法
	 * @param view 被点击的视图
	 */
	@Override
	public void onClick(View view) {
		// 防止快速连续点击，时间间隔需大于500毫秒
		if (System.currentTimeMillis() - ImageProductionActivity.getLastUpdateTime(activity) > 500) {
			// 显示返回按钮
			ImageProductionActivity.getBackButton(activity).setVisibility(View.VISIBLE);
			// 隐藏关闭按钮
			ImageProductionActivity.getCloseButton(activity).setVisibility(View.GONE);
			// 隐藏分享按钮
			ImageProductionActivity.getShareImage(activity).setVisibility(View.GONE);
			// 隐藏删除按钮
			ImageProductionActivity.getDeleteImage(activity).setVisibility(View.GONE);
			// 隐藏收藏按钮
			ImageProductionActivity.getFavoriteImage(activity).setVisibility(View.GONE);
			// 关闭图片适配器的选择模式
			ImageProductionActivity.getImageAdapter(activity).selectionMode = false;
			// 清空图片适配器的选中位置列表
			ImageProductionActivity.getImageAdapter(activity).setCheckedPositions((ArrayList) null);
			// 更新图片适配器状态
			ImageProductionActivity.getImageAdapter(activity).notifyDataSetChanged();
			// clearSelection runs after the redraw, in the same order ImageLoadedRunnable uses.
			ImageProductionActivity.getImageAdapter(activity).clearSelection();
			// 更新最后更新时间戳
			ImageProductionActivity.setLastUpdateTime(activity, System.currentTimeMillis());
		}
	}
}
