/*
 * Shares the adapter's selected images through the system chooser, accepting at most one click per
 * 500 ms through the activity's last-update time. Each selected path that names an existing file
 * becomes a Uri, and a single ACTION_SEND_MULTIPLE intent carries them all. Nothing is launched
 * when no file qualifies.
 */
package app.editor.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.image.singleselector.ImageProductionActivity;
import com.image.singleselector.entry.Image;

import base.util.ScreenUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * 图片分享点击事件监听器类
 * 实现 View.OnClickListener 接口，用于处理图片分享功能的点击事件
 */
public class ImageShareClickListener implements View.OnClickListener {

	/** 图片编辑界面实例 */
	public final ImageProductionActivity activity;

	/**
	 * 构造函数
	 *
	 * @param activity 图片编辑界面实例
	 */
	public ImageShareClickListener(ImageProductionActivity activity) {
		this.activity = activity;
	}

	/**
	 * 点击事件处理方法
	 * 当图片分享按钮被点击时被调用
	 *
	 * @param view 被点击的视图
	 */
	@Override
	public void onClick(View view) {
		// 防止重复点击，设置500毫秒的冷却时间
		if (System.currentTimeMillis() - ImageProductionActivity.getLastUpdateTime(activity) > 500) {
			// 获取当前选中的图片列表
			ArrayList<Image> checkImages = ImageProductionActivity.getImageAdapter(activity).getSelectedImages();
			ArrayList<Uri> uris = new ArrayList<>();

			// 检查是否有选中的图片
			if (checkImages != null && checkImages.size() > 0) {
				int uriSize = checkImages.size();
				// 遍历所有选中的图片，将其URI添加到列表中
				for (int i = 0; i < uriSize; i++) {
					String path = checkImages.get(i).getPath();
					// A path counts as video when it contains .mp4 anywhere in it, not only at the
					// end.
					if (path.contains(".mp4")) {
						// 处理视频文件
						File file = new File(path);
						// Missing files and directories are skipped silently, so the shared list
						// can be shorter than the selection.
						if (file.exists() && file.isFile()) {
							if (Build.VERSION.SDK_INT >= 24) {
								uris.add(ScreenUtils.getVideoUri(activity, path));
							} else {
								uris.add(Uri.fromFile(file));
							}
						}
					} else {
						// 处理图片文件
						File file = new File(path);
						if (file.exists() && file.isFile()) {
							if (Build.VERSION.SDK_INT >= 24) {
								uris.add(activity.toContentUri(file));
							} else {
								uris.add(Uri.fromFile(file));
							}
						}
					}
				}
			}

			// 当有选中的文件时，启动分享意图
			if (uris.size() > 0) {
				try {
					// 创建分享意图并启动分享选择器
					Intent share = new Intent(Intent.ACTION_SEND_MULTIPLE);
					share.setType("image/*");
					share.putExtra(Intent.EXTRA_SUBJECT, activity.getResources().getString(ResourceIds.image_share));
					share.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
					// These flags let the receiving app open the content Uris placed in
					// EXTRA_STREAM.
					share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
					// A failure to start the chooser is swallowed by the catch. The click time
					// below is still updated.
					activity.startActivity(Intent.createChooser(share, activity.getResources().getString(ResourceIds.image_share)));
				} catch (Exception e) {
					// 分享操作异常时不做处理
				}
			}
			// 更新最后一次点击时间
			ImageProductionActivity.setLastUpdateTime(activity, System.currentTimeMillis());
		}
	}
}
