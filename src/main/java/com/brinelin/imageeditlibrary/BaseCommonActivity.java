/*
 * Holds public references to an image-editing screen's views (main and secondary zoomable images,
 * compare button, tag stickers, toolbars, pager, seek bar, labels), together with the working and
 * backup bitmaps and an integer mode. Other code reads and assigns these fields directly. The
 * class itself never touches them. It extends BaseActivity and adds only these fields plus an
 * empty showBitmap hook.
 */
package com.brinelin.imageeditlibrary;

import android.graphics.Bitmap;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.base.common.UI.CompareButton;
import com.brinelin.imageeditlibrary.editimage.view.BackgroundView;
import com.brinelin.imageeditlibrary.editimage.view.CustomViewPager;
import com.brinelin.imageeditlibrary.editimage.view.imagezoom.ImageViewTouch;
import com.brinelin.imageeditlibrary.editimage.view.tag.TagStickerView;

public class BaseCommonActivity extends BaseActivity {
	public ImageViewTouch mainImageView;
	public ImageViewTouch secondImageView;
	public CompareButton compareButton;
	public TagStickerView tagStickerView; // 贴纸视图
	public FrameLayout mainContainer;
	public ImageView backButton;
	public ImageView saveButton;
	public LinearLayout toolsLayout;
	public CustomViewPager viewPager;
	public TextView tipText;
	public TextView titleView;
	public Bitmap backupBitmap;
	public int currentMode;
	public TextView subtitleLabel;
	public ImageView undoButton;
	public TextView titleLabel;
	public FrameLayout bottomContainer;
	public LinearLayout subToolsLayout;
	public FrameLayout seekBarContainer;
	public SeekBar seekBar;
	public BackgroundView backgroundView;
	public Bitmap mainBitmap; // 画像
	public RelativeLayout bottomLayout;
	public LinearLayout controlsLayout;
	/**
	 * The body is empty, so calling this on this class changes no field and no view.
	 */
	public void showBitmap(Bitmap newBit) {
	}
}
