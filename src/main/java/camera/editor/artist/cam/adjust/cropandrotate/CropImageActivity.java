/*
 * Runs a full-screen crop screen. It reads a bitmap from an app-private file named by the
 * ImageInfoBean passed under the "tiger" extra, shows it in a zoomable ImageViewTouch with a
 * CropImageView overlay, and offers a free ratio plus ten fixed aspect ratios in a scrolling row.
 * Each option click refits the overlay to the displayed bitmap, scrolls the row, logs an analytics
 * event and restyles every icon and label. startCropTask runs CropTask, which maps the overlay
 * back into bitmap pixels, cuts that region out and rescales the static SwapPair output size to
 * match. On success the task has saveBitmapAndReturn write the crop as JPEG to the private file
 * "myImage" and set an activity result naming it, then finishes; onDestroy recycles the bitmaps
 * the task produced.
 */
package camera.editor.artist.cam.adjust.cropandrotate;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import b.x.ka;

import camera.editor.artist.cam.R;
import camera.editor.artist.cam.adjust.ImageInfoBean;
import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

import com.umeng.analytics.MobclickAgent;

import app.render.BitmapBlur;
import app.render.IdCounter;
import app.image.matrix.SwapPair;
import app.render.Matrix3;

import app.ui.listener.BackClickListener;
import app.ui.listener.ConfirmClickListener;

import app.camera.listener.CommonUtils;

import app.util.DensityUtil;

import app.picker.util.ExifUtils;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * One onClick serves all eleven ratio options. The back and confirm buttons get their own listener
 * objects, which are handed this activity.
 */
public class CropImageActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Assigned only by startCropTask and holds the most recently started task. Nothing in this
     * class cancels it.
     */
    public CropImageActivity.CropTask cropTask;
    public ImageView backButton;           // 裁剪页返回按钮
    public ImageView confirmButton;        // 裁剪页确认按钮
    public ImageViewTouch imageView;       // 显示原图的控件
    /**
     * Decoded in onCreate from the private file named in the bean. It stays null if the "tiger"
     * extra is absent or of another type, or if reading throws IOException. In that case the
     * container falls back to a colour background.
     */
    public Bitmap sourceBitmap;            // 用于调整的原图
    public LinearLayout ratioContainer;    // 比例选项容器
    /**
     * The horizontal scroller that wraps ratioContainer. scrollToRatio moves it so the chosen
     * option comes into view.
     */
    public HorizontalScrollView ratioScroll;
    public LinearLayout bottomBar;         // 底部按钮栏
    public FrameLayout imageContainer;     // 图片容器
    public RelativeLayout rootLayout;      // 根布局
    /**
     * Written on CropTask's background thread as the raw region cut from the source, and recycled
     * in onDestroy.
     */
    public Bitmap croppedBitmap;           // 裁剪后的图片
    /**
     * The bitmap that CropTask returns and onPostExecute saves. It is built from croppedBitmap and
     * also recycled in onDestroy.
     */
    public Bitmap resultBitmap;            // 结果图片，用于返回
    /**
     * Read from the "imgpath" extra. CropTask reads this file's bounds and EXIF rotation when
     * SwapPair holds no size. saveBitmapAndReturn returns the path in the "picture_data" list.
     */
    public String imagePath;               // 调整图片路径
    /**
     * The displayed bitmap's bounds in view coordinates at creation time, used to seed the
     * overlay. It can be null, and then the overlay is left unseeded.
     */
    public RectF cropRect;                 // 裁剪框
    /**
     * The overlay whose crop rectangle and ratio CropTask reads. onClick sets both through
     * fitCropRectToRatio.
     */
    public CropImageView cropView;
    /**
     * Click targets for the eleven ratio options. onClick tells them apart by reference identity,
     * so each must be the exact view this activity was registered on.
     */
    public LinearLayout customRatioLayout;
    public LinearLayout squareRatioLayout;
    public LinearLayout ratio45Layout;
    public LinearLayout ratio43Layout;
    public LinearLayout ratio21Layout;
    public LinearLayout ratio23Layout;
    public LinearLayout coverRatioLayout;
    public LinearLayout ratio169Layout;
    public LinearLayout ratio916Layout;
    public LinearLayout ratio34Layout;
    public LinearLayout ratio32Layout;
    /**
     * One icon per option, in the same order as the layouts. Every onClick branch and onDestroy
     * set all eleven, so adding an option means touching every branch.
     */
    public ImageView customIcon;
    public ImageView originalIcon;
    public ImageView portraitIcon;
    public ImageView landscapeIcon;
    public ImageView ratio2Icon;
    public ImageView ratio3Icon;
    public ImageView coverIcon;
    public ImageView widescreenIcon;
    public ImageView tallIcon;
    public ImageView ratio34Icon;
    public ImageView threeTwoIcon;
    /**
     * One label per option. The chosen option's label gets 0xFFF88E87 and all the others get
     * 0xFF898989.
     */
    public TextView customLabel;
    public TextView squareLabel;
    public TextView ratio45Label;
    public TextView ratio43Label;
    public TextView ratio21Label;
    public TextView ratio23Label;
    public TextView coverLabel;
    public TextView ratio169Label;
    public TextView ratio916Label;
    public TextView ratio34Label;
    public TextView ratio32Label;

    /**
     * 滚动到指定比例
     * 
     * @param position
     */
    public final void scrollToRatio(int position) {
        // position is used as a child index of ratioContainer, and the maths needs a laid-out
        // child. A width of 0, as before the first layout pass, makes the integer division below
        // throw ArithmeticException.
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        View item = ratioContainer.getChildAt(position);
        int itemWidth = item.getWidth();
        int start = DensityUtil.dpToPx(40.0F);
        // Integer division gives how many whole items fit across the screen. For example, 1080 /
        // 200 = 5.
        int itemOffset = screenWidth / itemWidth;
        int itemLeft = ratioContainer.getChildAt(position).getLeft();
        // The offset is evaluated left to right as (itemOffset * itemWidth) / 2. With a left edge
        // of 800, 5 items and width 200, this gives 800 - 1000 / 2 = 300.
        int scrollStart = itemLeft - itemOffset * itemWidth / 2;
        int halfItemWidth = itemWidth / 2;
        // Half an item is added back before the smooth scroll. In the same example the row scrolls
        // to 300 + 100 = 400. HorizontalScrollView clamps the target to its scroll range.
        ratioScroll.smoothScrollTo(scrollStart + halfItemWidth, 0);

        String firstLog = "autoScroll: 1," + (scrollStart - halfItemWidth + start);
        int itemCenterLeft = itemLeft - screenWidth / 2 + halfItemWidth;
        String secondLog = "autoScroll: 2," + (itemCenterLeft - start);
        String thirdLog = "autoScroll: 3," + itemCenterLeft + ",," + start;
    }

    /**
     * 点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // The overlay is made visible before any branch is tested. A click therefore shows it even
        // when getBitmapRect is null and nothing else changes.
        cropView.setVisibility(View.VISIBLE);
        if (v == customRatioLayout) { // 切换到自由裁剪
            // Every branch is guarded this way. Without the displayed bitmap's bounds there is
            // nothing to fit the overlay to, so the rest of the click is skipped.
            if (imageView.getBitmapRect() != null) {
                // Indices 0 to 10 follow the order of the options in this method. They must match
                // the child order of ratioContainer, or the row scrolls to the wrong item.
                scrollToRatio(0);
                // -1 asks for a free crop. CropTask treats a ratio of exactly -1 as the case that
                // scales width and height independently.
                cropView.fitCropRectToRatio(imageView.getBitmapRect(), -1);
                // Each branch reports the same event id with the option's label. Only this option
                // and the cover option log a word instead of a ratio.
                MobclickAgent.onEvent(this,"edit_click_crop_para", "Custom");
                // All eleven icons are reset on every click, so the previously chosen option is
                // cleared without any record of it. Here the custom icon uses its plain drawable,
                // and every other icon uses its plain one too.
                customIcon.setImageResource(R.drawable.ic_crop_custom);
                originalIcon.setImageResource(R.drawable.ic_crop_original_icon);
                portraitIcon.setImageResource(R.drawable.ic_crop_portrait_icon);
                landscapeIcon.setImageResource(R.drawable.ic_crop_landscape_icon);
                ratio2Icon.setImageResource(R.drawable.ic_crop_2_px_icon);
                ratio3Icon.setImageResource(R.drawable.ic_crop_3_px_icon);
                coverIcon.setImageResource(R.drawable.ic_crop_cover_icon);
                widescreenIcon.setImageResource(R.drawable.ic_crop_widescreen_icon);
                tallIcon.setImageResource(R.drawable.ic_crop_tall_icon);
                ratio34Icon.setImageResource(R.drawable.ic_crop_3_4_icon);
                threeTwoIcon.setImageResource(R.drawable.ic_crop_3_2_icon);
                // Only the label of the chosen option gets 0xFFF88E87.
                customLabel.setTextColor(0xFFF88E87);
                squareLabel.setTextColor(0xFF898989);
                ratio45Label.setTextColor(0xFF898989);
                ratio43Label.setTextColor(0xFF898989);
                ratio21Label.setTextColor(0xFF898989);
                ratio23Label.setTextColor(0xFF898989);
                coverLabel.setTextColor(0xFF898989);
                ratio169Label.setTextColor(0xFF898989);
                ratio916Label.setTextColor(0xFF898989);
                ratio34Label.setTextColor(0xFF898989);
                ratio32Label.setTextColor(0xFF898989);
            }
        } else if (v == squareRatioLayout) { // 切换到1:1
            if (imageView.getBitmapRect() != null) {
                scrollToRatio(1);
                // The ratio is width divided by height, so 1:1 gives 1.0f. CropTask sends exactly
                // 1.0f to its square branch, which makes both output sides equal.
                cropView.fitCropRectToRatio(imageView.getBitmapRect(), 1.0f);
                MobclickAgent.onEvent(this,"edit_click_crop_para", "1:1");
                // From here on, each fixed-ratio branch gives the custom icon its _gray drawable
                // and swaps the chosen option's icon to its _gray variant. All remaining icons
                // keep their plain drawables.
                customIcon.setImageResource(R.drawable.ic_crop_custom_gray);
                originalIcon.setImageResource(R.drawable.ic_crop_original_gray_icon);
                portraitIcon.setImageResource(R.drawable.ic_crop_portrait_icon);
                landscapeIcon.setImageResource(R.drawable.ic_crop_landscape_icon);
                ratio2Icon.setImageResource(R.drawable.ic_crop_2_px_icon);
                ratio3Icon.setImageResource(R.drawable.ic_crop_3_px_icon);
                coverIcon.setImageResource(R.drawable.ic_crop_cover_icon);
                widescreenIcon.setImageResource(R.drawable.ic_crop_widescreen_icon);
                tallIcon.setImageResource(R.drawable.ic_crop_tall_icon);
                ratio34Icon.setImageResource(R.drawable.ic_crop_3_4_icon);
                threeTwoIcon.setImageResource(R.drawable.ic_crop_3_2_icon);
                customLabel.setTextColor(0xFF898989);
                squareLabel.setTextColor(0xFFF88E87);
                ratio45Label.setTextColor(0xFF898989);
                ratio43Label.setTextColor(0xFF898989);
                ratio21Label.setTextColor(0xFF898989);
                ratio23Label.setTextColor(0xFF898989);
                coverLabel.setTextColor(0xFF898989);
                ratio169Label.setTextColor(0xFF898989);
                ratio916Label.setTextColor(0xFF898989);
                ratio34Label.setTextColor(0xFF898989);
                ratio32Label.setTextColor(0xFF898989);
            }
        } else if (v == ratio45Layout) { // 切换到4:5
            if (imageView.getBitmapRect() != null) {
                scrollToRatio(2);
                // 4:5 gives 4 / 5 = 0.8f. Being below 1, CropTask scales the height first and
                // derives the width from it.
                cropView.fitCropRectToRatio(imageView.getBitmapRect(), 0.8f);
                MobclickAgent.onEvent(this,"edit_click_crop_para", "4:5");
                customIcon.setImageResource(R.drawable.ic_crop_custom_gray);
                originalIcon.setImageResource(R.drawable.ic_crop_original_icon);
                portraitIcon.setImageResource(R.drawable.ic_crop_portrait_gray_icon);
                landscapeIcon.setImageResource(R.drawable.ic_crop_landscape_icon);
                ratio2Icon.setImageResource(R.drawable.ic_crop_2_px_icon);
                ratio3Icon.setImageResource(R.drawable.ic_crop_3_px_icon);
                coverIcon.setImageResource(R.drawable.ic_crop_cover_icon);
                widescreenIcon.setImageResource(R.drawable.ic_crop_widescreen_icon);
                tallIcon.setImageResource(R.drawable.ic_crop_tall_icon);
                ratio34Icon.setImageResource(R.drawable.ic_crop_3_4_icon);
                threeTwoIcon.setImageResource(R.drawable.ic_crop_3_2_icon);
                customLabel.setTextColor(0xFF898989);
                squareLabel.setTextColor(0xFF898989);
                ratio45Label.setTextColor(0xFFF88E87);
                ratio43Label.setTextColor(0xFF898989);
                ratio21Label.setTextColor(0xFF898989);
                ratio23Label.setTextColor(0xFF898989);
                coverLabel.setTextColor(0xFF898989);
                ratio169Label.setTextColor(0xFF898989);
                ratio916Label.setTextColor(0xFF898989);
                ratio34Label.setTextColor(0xFF898989);
                ratio32Label.setTextColor(0xFF898989);
            }
        } else if (v == ratio43Layout) { // 切换到4:3
            if (imageView.getBitmapRect() != null) {
                scrollToRatio(3);
                // 4:3 gives 4 / 3 ≈ 1.3333334f. Being above 1, CropTask scales the width first and
                // derives the height by dividing by the ratio.
                cropView.fitCropRectToRatio(imageView.getBitmapRect(), 1.3333334f);
                MobclickAgent.onEvent(this,"edit_click_crop_para", "4:3");
                customIcon.setImageResource(R.drawable.ic_crop_custom_gray);
                originalIcon.setImageResource(R.drawable.ic_crop_original_icon);
                portraitIcon.setImageResource(R.drawable.ic_crop_portrait_icon);
                landscapeIcon.setImageResource(R.drawable.ic_crop_landscape_gray_icon);
                ratio2Icon.setImageResource(R.drawable.ic_crop_2_px_icon);
                ratio3Icon.setImageResource(R.drawable.ic_crop_3_px_icon);
                coverIcon.setImageResource(R.drawable.ic_crop_cover_icon);
                widescreenIcon.setImageResource(R.drawable.ic_crop_widescreen_icon);
                tallIcon.setImageResource(R.drawable.ic_crop_tall_icon);
                ratio34Icon.setImageResource(R.drawable.ic_crop_3_4_icon);
                threeTwoIcon.setImageResource(R.drawable.ic_crop_3_2_icon);
                customLabel.setTextColor(0xFF898989);
                squareLabel.setTextColor(0xFF898989);
                ratio45Label.setTextColor(0xFF898989);
                ratio43Label.setTextColor(0xFFF88E87);
                ratio21Label.setTextColor(0xFF898989);
                ratio23Label.setTextColor(0xFF898989);
                coverLabel.setTextColor(0xFF898989);
                ratio169Label.setTextColor(0xFF898989);
                ratio916Label.setTextColor(0xFF898989);
                ratio34Label.setTextColor(0xFF898989);
                ratio32Label.setTextColor(0xFF898989);
            }
        } else if (v == ratio21Layout) { // 切换到2:1
            if (imageView.getBitmapRect() != null) {
                scrollToRatio(4);
                // 2:1 gives 2.0f, which takes CropTask's width-first branch.
                cropView.fitCropRectToRatio(imageView.getBitmapRect(), 2.0f);
                MobclickAgent.onEvent(this,"edit_click_crop_para", "2:1");
                customIcon.setImageResource(R.drawable.ic_crop_custom_gray);
                originalIcon.setImageResource(R.drawable.ic_crop_original_icon);
                portraitIcon.setImageResource(R.drawable.ic_crop_portrait_icon);
                landscapeIcon.setImageResource(R.drawable.ic_crop_landscape_icon);
                ratio2Icon.setImageResource(R.drawable.ic_crop_2_px_gray_icon);
                ratio3Icon.setImageResource(R.drawable.ic_crop_3_px_icon);
                coverIcon.setImageResource(R.drawable.ic_crop_cover_icon);
                widescreenIcon.setImageResource(R.drawable.ic_crop_widescreen_icon);
                tallIcon.setImageResource(R.drawable.ic_crop_tall_icon);
                ratio34Icon.setImageResource(R.drawable.ic_crop_3_4_icon);
                threeTwoIcon.setImageResource(R.drawable.ic_crop_3_2_icon);
                customLabel.setTextColor(0xFF898989);
                squareLabel.setTextColor(0xFF898989);
                ratio45Label.setTextColor(0xFF898989);
                ratio43Label.setTextColor(0xFF898989);
                ratio21Label.setTextColor(0xFFF88E87);
                ratio23Label.setTextColor(0xFF898989);
                coverLabel.setTextColor(0xFF898989);
                ratio169Label.setTextColor(0xFF898989);
                ratio916Label.setTextColor(0xFF898989);
                ratio34Label.setTextColor(0xFF898989);
                ratio32Label.setTextColor(0xFF898989);
            }
        } else if (v == ratio23Layout) { // 切换到2:3
            if (imageView.getBitmapRect() != null) {
                scrollToRatio(5);
                // 2:3 gives 2 / 3 ≈ 0.6666667f, which takes CropTask's height-first branch.
                cropView.fitCropRectToRatio(imageView.getBitmapRect(), 0.6666667f);
                MobclickAgent.onEvent(this,"edit_click_crop_para", "2:3");
                customIcon.setImageResource(R.drawable.ic_crop_custom_gray);
                originalIcon.setImageResource(R.drawable.ic_crop_original_icon);
                portraitIcon.setImageResource(R.drawable.ic_crop_portrait_icon);
                landscapeIcon.setImageResource(R.drawable.ic_crop_landscape_icon);
                ratio2Icon.setImageResource(R.drawable.ic_crop_2_px_icon);
                ratio3Icon.setImageResource(R.drawable.ic_crop_3_px_gray_icon);
                coverIcon.setImageResource(R.drawable.ic_crop_cover_icon);
                widescreenIcon.setImageResource(R.drawable.ic_crop_widescreen_icon);
                tallIcon.setImageResource(R.drawable.ic_crop_tall_icon);
                ratio34Icon.setImageResource(R.drawable.ic_crop_3_4_icon);
                threeTwoIcon.setImageResource(R.drawable.ic_crop_3_2_icon);
                customLabel.setTextColor(0xFF898989);
                squareLabel.setTextColor(0xFF898989);
                ratio45Label.setTextColor(0xFF898989);
                ratio43Label.setTextColor(0xFF898989);
                ratio21Label.setTextColor(0xFF898989);
                ratio23Label.setTextColor(0xFFF88E87);
                coverLabel.setTextColor(0xFF898989);
                ratio169Label.setTextColor(0xFF898989);
                ratio916Label.setTextColor(0xFF898989);
                ratio34Label.setTextColor(0xFF898989);
                ratio32Label.setTextColor(0xFF898989);
            }
        } else if (v == coverRatioLayout) { // 切换到2.66:1
            if (imageView.getBitmapRect() != null) {
                scrollToRatio(6);
                // This option uses a width-to-height ratio of 2.66f and is logged under the label
                // "Cover".
                cropView.fitCropRectToRatio(imageView.getBitmapRect(), 2.66f);
                MobclickAgent.onEvent(this,"edit_click_crop_para", "Cover");
                customIcon.setImageResource(R.drawable.ic_crop_custom_gray);
                originalIcon.setImageResource(R.drawable.ic_crop_original_icon);
                portraitIcon.setImageResource(R.drawable.ic_crop_portrait_icon);
                landscapeIcon.setImageResource(R.drawable.ic_crop_landscape_icon);
                ratio2Icon.setImageResource(R.drawable.ic_crop_2_px_icon);
                ratio3Icon.setImageResource(R.drawable.ic_crop_3_px_icon);
                coverIcon.setImageResource(R.drawable.ic_crop_cover_gray_icon);
                widescreenIcon.setImageResource(R.drawable.ic_crop_widescreen_icon);
                tallIcon.setImageResource(R.drawable.ic_crop_tall_icon);
                ratio34Icon.setImageResource(R.drawable.ic_crop_3_4_icon);
                threeTwoIcon.setImageResource(R.drawable.ic_crop_3_2_icon);
                customLabel.setTextColor(0xFF898989);
                squareLabel.setTextColor(0xFF898989);
                ratio45Label.setTextColor(0xFF898989);
                ratio43Label.setTextColor(0xFF898989);
                ratio21Label.setTextColor(0xFF898989);
                ratio23Label.setTextColor(0xFF898989);
                coverLabel.setTextColor(0xFFF88E87);
                ratio169Label.setTextColor(0xFF898989);
                ratio916Label.setTextColor(0xFF898989);
                ratio34Label.setTextColor(0xFF898989);
                ratio32Label.setTextColor(0xFF898989);
            }
        } else if (v == ratio169Layout) { // 切换到16:9
            if (imageView.getBitmapRect() != null) {
                scrollToRatio(7);
                // 16:9 gives 16 / 9 ≈ 1.7777778f.
                cropView.fitCropRectToRatio(imageView.getBitmapRect(), 1.7777778f);
                MobclickAgent.onEvent(this,"edit_click_crop_para", "16:9");
                customIcon.setImageResource(R.drawable.ic_crop_custom_gray);
                originalIcon.setImageResource(R.drawable.ic_crop_original_icon);
                portraitIcon.setImageResource(R.drawable.ic_crop_portrait_icon);
                landscapeIcon.setImageResource(R.drawable.ic_crop_landscape_icon);
                ratio2Icon.setImageResource(R.drawable.ic_crop_2_px_icon);
                ratio3Icon.setImageResource(R.drawable.ic_crop_3_px_icon);
                coverIcon.setImageResource(R.drawable.ic_crop_cover_icon);
                widescreenIcon.setImageResource(R.drawable.ic_crop_widescreen_gray_icon);
                tallIcon.setImageResource(R.drawable.ic_crop_tall_icon);
                ratio34Icon.setImageResource(R.drawable.ic_crop_3_4_icon);
                threeTwoIcon.setImageResource(R.drawable.ic_crop_3_2_icon);
                customLabel.setTextColor(0xFF898989);
                squareLabel.setTextColor(0xFF898989);
                ratio45Label.setTextColor(0xFF898989);
                ratio43Label.setTextColor(0xFF898989);
                ratio21Label.setTextColor(0xFF898989);
                ratio23Label.setTextColor(0xFF898989);
                coverLabel.setTextColor(0xFF898989);
                ratio169Label.setTextColor(0xFFF88E87);
                ratio916Label.setTextColor(0xFF898989);
                ratio34Label.setTextColor(0xFF898989);
                ratio32Label.setTextColor(0xFF898989);
            }
        } else if (v == ratio916Layout) { // 切换到9:16
            if (imageView.getBitmapRect() != null) {
                scrollToRatio(8);
                // 9:16 gives 9 / 16 = 0.5625f exactly, which is the tallest ratio offered.
                cropView.fitCropRectToRatio(imageView.getBitmapRect(), 0.5625f);
                MobclickAgent.onEvent(this,"edit_click_crop_para", "9:16");
                customIcon.setImageResource(R.drawable.ic_crop_custom_gray);
                originalIcon.setImageResource(R.drawable.ic_crop_original_icon);
                portraitIcon.setImageResource(R.drawable.ic_crop_portrait_icon);
                landscapeIcon.setImageResource(R.drawable.ic_crop_landscape_icon);
                ratio2Icon.setImageResource(R.drawable.ic_crop_2_px_icon);
                ratio3Icon.setImageResource(R.drawable.ic_crop_3_px_icon);
                coverIcon.setImageResource(R.drawable.ic_crop_cover_icon);
                widescreenIcon.setImageResource(R.drawable.ic_crop_widescreen_icon);
                tallIcon.setImageResource(R.drawable.ic_crop_tall_gray_icon);
                ratio34Icon.setImageResource(R.drawable.ic_crop_3_4_icon);
                threeTwoIcon.setImageResource(R.drawable.ic_crop_3_2_icon);
                customLabel.setTextColor(0xFF898989);
                squareLabel.setTextColor(0xFF898989);
                ratio45Label.setTextColor(0xFF898989);
                ratio43Label.setTextColor(0xFF898989);
                ratio21Label.setTextColor(0xFF898989);
                ratio23Label.setTextColor(0xFF898989);
                coverLabel.setTextColor(0xFF898989);
                ratio169Label.setTextColor(0xFF898989);
                ratio916Label.setTextColor(0xFFF88E87);
                ratio34Label.setTextColor(0xFF898989);
                ratio32Label.setTextColor(0xFF898989);
            }
        } else if (v == ratio34Layout) { // 切换到3:4
            if (imageView.getBitmapRect() != null) {
                scrollToRatio(9);
                // 3:4 gives 0.75f. This is the portrait form of the 4:3 option at index 3.
                cropView.fitCropRectToRatio(imageView.getBitmapRect(), 0.75f);
                MobclickAgent.onEvent(this,"edit_click_crop_para", "3:4");
                customIcon.setImageResource(R.drawable.ic_crop_custom_gray);
                originalIcon.setImageResource(R.drawable.ic_crop_original_icon);
                portraitIcon.setImageResource(R.drawable.ic_crop_portrait_icon);
                landscapeIcon.setImageResource(R.drawable.ic_crop_landscape_icon);
                ratio2Icon.setImageResource(R.drawable.ic_crop_2_px_icon);
                ratio3Icon.setImageResource(R.drawable.ic_crop_3_px_icon);
                coverIcon.setImageResource(R.drawable.ic_crop_cover_icon);
                widescreenIcon.setImageResource(R.drawable.ic_crop_widescreen_icon);
                tallIcon.setImageResource(R.drawable.ic_crop_tall_icon);
                ratio34Icon.setImageResource(R.drawable.ic_crop_3_4_gray_icon);
                threeTwoIcon.setImageResource(R.drawable.ic_crop_3_2_icon);
                customLabel.setTextColor(0xFF898989);
                squareLabel.setTextColor(0xFF898989);
                ratio45Label.setTextColor(0xFF898989);
                ratio43Label.setTextColor(0xFF898989);
                ratio21Label.setTextColor(0xFF898989);
                ratio23Label.setTextColor(0xFF898989);
                coverLabel.setTextColor(0xFF898989);
                ratio169Label.setTextColor(0xFF898989);
                ratio916Label.setTextColor(0xFF898989);
                ratio34Label.setTextColor(0xFFF88E87);
                ratio32Label.setTextColor(0xFF898989);
            }
        } else if (v == ratio32Layout) { // 切换到3:2
            if (imageView.getBitmapRect() != null) {
                scrollToRatio(10);
                // 3:2 gives 1.5f. This is the landscape form of the 2:3 option at index 5.
                cropView.fitCropRectToRatio(imageView.getBitmapRect(), 1.5f);
                MobclickAgent.onEvent(this,"edit_click_crop_para", "3:2");
                customIcon.setImageResource(R.drawable.ic_crop_custom_gray);
                originalIcon.setImageResource(R.drawable.ic_crop_original_icon);
                portraitIcon.setImageResource(R.drawable.ic_crop_portrait_icon);
                landscapeIcon.setImageResource(R.drawable.ic_crop_landscape_icon);
                ratio2Icon.setImageResource(R.drawable.ic_crop_2_px_icon);
                ratio3Icon.setImageResource(R.drawable.ic_crop_3_px_icon);
                coverIcon.setImageResource(R.drawable.ic_crop_cover_icon);
                widescreenIcon.setImageResource(R.drawable.ic_crop_widescreen_icon);
                tallIcon.setImageResource(R.drawable.ic_crop_tall_icon);
                ratio34Icon.setImageResource(R.drawable.ic_crop_3_4_icon);
                threeTwoIcon.setImageResource(R.drawable.ic_crop_3_2_gray_icon);
                customLabel.setTextColor(0xFF898989);
                squareLabel.setTextColor(0xFF898989);
                ratio45Label.setTextColor(0xFF898989);
                ratio43Label.setTextColor(0xFF898989);
                ratio21Label.setTextColor(0xFF898989);
                ratio23Label.setTextColor(0xFF898989);
                coverLabel.setTextColor(0xFF898989);
                ratio169Label.setTextColor(0xFF898989);
                ratio916Label.setTextColor(0xFF898989);
                ratio34Label.setTextColor(0xFF898989);
                ratio32Label.setTextColor(0xFFF88E87);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before any findViewById call, because every view field below
        // comes from it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_crop_panel);
        cropView = findViewById(R.id.cropImageView);
        // The starting Intent must carry extras, since getExtras() on the next line is
        // dereferenced without a null check.
        imageView = findViewById(R.id.image_view);
        //获取key为tiger的对象
        Object object = getIntent().getExtras().get("tiger");
        imagePath = getIntent().getStringExtra("imgpath");
        // A null "tiger" extra skips the whole block. sourceBitmap then stays null and later steps
        // fall back.
        if (object != null) {
            //声明ImageInfoBean 对象trans来接收此对象
            try {
                // Only an ImageInfoBean is read. Any other extra type is ignored silently.
                if (object instanceof ImageInfoBean) {
                    // 读取图片
                    ImageInfoBean trans = (ImageInfoBean) object;
                    // openFileInput takes a bare file name in the app's private files directory,
                    // so getUri must return such a name and not a path or content URI. This
                    // matches what saveBitmapAndReturn hands back.
                    FileInputStream stream = openFileInput(trans.getUri());
                    // decodeStream returns null for data it cannot decode. No exception is thrown
                    // in that case, so sourceBitmap can be null here too.
                    sourceBitmap = BitmapFactory.decodeStream(stream);
                    stream.close();
                    int screenWidth = ka.g();
                    ka.f();
                    // The image view and the overlay get identical widths and heights. The crop
                    // rectangle is therefore expressed in the same coordinates as the image view's
                    // matrix, which CropTask inverts.
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
                    layoutParams.width = screenWidth;
                    layoutParams.height = (int) CommonUtils.densityScale(this, 360);
                    imageView.setLayoutParams(layoutParams);
                    FrameLayout.LayoutParams cropLayoutParams = (FrameLayout.LayoutParams) cropView.getLayoutParams();
                    cropLayoutParams.width = screenWidth;
                    cropLayoutParams.height = (int) CommonUtils.densityScale(this, 360);
                    cropView.setLayoutParams(cropLayoutParams);
                    imageView.setImageBitmap(sourceBitmap);
                }
            } catch (IOException e) {
                // FileNotFoundException is an IOException and lands here as well. The activity
                // keeps running with no source bitmap.
                e.printStackTrace();
            }
        }
        // 底部按钮栏
        bottomBar = findViewById(R.id.bottomBar);
        // 图片容器，用于设置背景
        imageContainer = findViewById(R.id.imageContainer);
        // 根布局
        rootLayout = findViewById(R.id.crop_activity_root);
        // 动态设置图片容器的宽高
        int screenWidth = ka.g();
        // The image container fills the screen above the bottom bar. For example, 2000 - 300 =
        // 1700. The bar's layout height must be a fixed pixel size, because wrap_content (-2) or
        // match_parent (-1) would be subtracted as those negative numbers.
        int screenHeight = ka.f();
        RelativeLayout.LayoutParams bottomBarParams = (RelativeLayout.LayoutParams) bottomBar.getLayoutParams();
        RelativeLayout.LayoutParams imageContainerParams = (RelativeLayout.LayoutParams) imageContainer.getLayoutParams();
        imageContainerParams.width = screenWidth;
        imageContainerParams.height = screenHeight - bottomBarParams.height;
        imageContainer.setLayoutParams(imageContainerParams);
        // 设置模糊背景
        if (sourceBitmap != null) {
            // The container's background is a new blurred bitmap made from the source. It is a
            // separate object from sourceBitmap and is not among the bitmaps onDestroy recycles.
            Bitmap blurredBitmap = BitmapBlur.blurBitmap(sourceBitmap, 10);
            imageContainer.setBackground(new BitmapDrawable(blurredBitmap));
        } else {
            // Without a source bitmap the container shows a colour resource instead of a blur.
            imageContainer.setBackgroundResource(R.color.adjust_bg_color);
        }
        // 初始化比例选项
        ratioContainer = findViewById(R.id.ratio_container);
        // scrollToRatio indexes this container's children, so the ratio options must appear in it
        // in the same order as onClick's indices.
        ratioScroll = findViewById(R.id.ratio_scroll);
        customRatioLayout = findViewById(R.id.custom_ratio_layout);
        squareRatioLayout = findViewById(R.id.ratio_1x1_layout);
        ratio45Layout = findViewById(R.id.ratio_4x5_layout);
        ratio43Layout = findViewById(R.id.ratio_4x3_layout);
        ratio21Layout = findViewById(R.id.ratio_2x1_layout);
        ratio23Layout = findViewById(R.id.ratio_2x3_layout);
        coverRatioLayout = findViewById(R.id.cover_ratio_layout);
        ratio169Layout = findViewById(R.id.ratio_16x9_layout);
        ratio916Layout = findViewById(R.id.ratio_9x16_layout);
        ratio34Layout = findViewById(R.id.ratio_3x4_layout);
        ratio32Layout = findViewById(R.id.ratio_3x2_layout);
        // All eleven options share this activity as their listener. onClick dispatches on the view
        // reference.
        customRatioLayout.setOnClickListener(this);
        squareRatioLayout.setOnClickListener(this);
        ratio45Layout.setOnClickListener(this);
        ratio43Layout.setOnClickListener(this);
        ratio21Layout.setOnClickListener(this);
        ratio23Layout.setOnClickListener(this);
        coverRatioLayout.setOnClickListener(this);
        ratio169Layout.setOnClickListener(this);
        ratio916Layout.setOnClickListener(this);
        ratio34Layout.setOnClickListener(this);
        ratio32Layout.setOnClickListener(this);
        // 初始化选项图标等View
        customIcon = findViewById(R.id.custom_icon);
        originalIcon = findViewById(R.id.original_icon_1x1);
        portraitIcon = findViewById(R.id.portrait_icon_4x5);
        landscapeIcon = findViewById(R.id.landscape_icon_4x3);
        ratio2Icon = findViewById(R.id.ratio_2_icon_2x1);
        ratio3Icon = findViewById(R.id.ratio_3_icon_2x3);
        coverIcon = findViewById(R.id.cover_icon);
        widescreenIcon = findViewById(R.id.widescreen_icon_16x9);
        tallIcon = findViewById(R.id.tall_icon_9x16);
        ratio34Icon = findViewById(R.id.ratio_34_icon_3x4);
        threeTwoIcon = findViewById(R.id.ratio_32_icon_3x2);
        customLabel = findViewById(R.id.custom_title);
        squareLabel = findViewById(R.id.square_title);
        ratio45Label = findViewById(R.id.ratio_4x5_title);
        ratio43Label = findViewById(R.id.ratio_4x3_title);
        ratio21Label = findViewById(R.id.ratio_2x1_title);
        ratio23Label = findViewById(R.id.ratio_2x3_title);
        coverLabel = findViewById(R.id.cover_title);
        ratio169Label = findViewById(R.id.ratio_16x9_title);
        ratio916Label = findViewById(R.id.ratio_9x16_title);
        ratio34Label = findViewById(R.id.ratio_34_title);
        ratio32Label = findViewById(R.id.ratio_32_title);
        // 初始化返回按钮
        backButton = findViewById(R.id.iv_adjust_back);
        backButton.setOnClickListener(new BackClickListener(this));
        // 初始化确认按钮
        confirmButton = findViewById(R.id.iv_adjust_ok);
        confirmButton.setOnClickListener(new ConfirmClickListener(this));
        // 设置裁剪详情
        imageView.setImageBitmap(sourceBitmap);
        // FIT_TO_SCREEN scales the bitmap to fit the view. getBitmapRect then describes that
        // fitted area, which the overlay and the onClick branches fit against.
        imageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
        // A null rectangle is expected here, as the guard below and those in onClick show.
        // setCropRect is then skipped and the overlay receives no initial rectangle.
        cropRect = imageView.getBitmapRect();
        if (cropRect != null) {
            cropView.setCropRect(cropRect);
            cropRect.width();
            cropRect.height();
        }
        // The fullscreen flag is applied after the content view and all setup have run.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setBackgroundDrawable(null);
    }

    @Override
    public void onDestroy() {
        // Cleanup runs after the framework's own teardown. By then onPostExecute has already
        // written the result synchronously, before calling finish.
        super.onDestroy();
        // The root is hidden before the bitmaps it may display are recycled.
        rootLayout.setVisibility(View.GONE);
        // recycle frees the pixel memory, and nulling the field stops a second pass from touching
        // it.
        if (croppedBitmap != null && !croppedBitmap.isRecycled()) {
            croppedBitmap.recycle();
            croppedBitmap = null;
        }
        // The isRecycled test means a bitmap already recycled through the other field is skipped
        // instead of being recycled twice.
        if (resultBitmap != null && !resultBitmap.isRecycled()) {
            resultBitmap.recycle();
            resultBitmap = null;
        }
        // This restores the no-selection look: every icon uses the drawable it has in a
        // fixed-ratio branch when unselected, and every label uses 0xFF898989.
        customIcon.setImageResource(R.drawable.ic_crop_custom_gray);
        originalIcon.setImageResource(R.drawable.ic_crop_original_icon);
        portraitIcon.setImageResource(R.drawable.ic_crop_portrait_icon);
        landscapeIcon.setImageResource(R.drawable.ic_crop_landscape_icon);
        ratio2Icon.setImageResource(R.drawable.ic_crop_2_px_icon);
        ratio3Icon.setImageResource(R.drawable.ic_crop_3_px_icon);
        coverIcon.setImageResource(R.drawable.ic_crop_cover_icon);
        widescreenIcon.setImageResource(R.drawable.ic_crop_widescreen_icon);
        tallIcon.setImageResource(R.drawable.ic_crop_tall_icon);
        ratio34Icon.setImageResource(R.drawable.ic_crop_3_4_icon);
        threeTwoIcon.setImageResource(R.drawable.ic_crop_3_2_icon);
        customLabel.setTextColor(0xFF898989);
        squareLabel.setTextColor(0xFF898989);
        ratio45Label.setTextColor(0xFF898989);
        ratio43Label.setTextColor(0xFF898989);
        ratio21Label.setTextColor(0xFF898989);
        ratio23Label.setTextColor(0xFF898989);
        coverLabel.setTextColor(0xFF898989);
        ratio169Label.setTextColor(0xFF898989);
        ratio916Label.setTextColor(0xFF898989);
        ratio34Label.setTextColor(0xFF898989);
        ratio32Label.setTextColor(0xFF898989);
        // The drawable's callback is cleared so it no longer refers back to the image view. Then
        // both the drawable and the field are dropped, and any later use of imageView in this
        // class would hit null.
        if (imageView != null) {
            Drawable drawable = imageView.getDrawable();
            if (drawable != null) {
                drawable.setCallback(null);
            }
            imageView.setImageDrawable(null);
            imageView = null;
        }
    }

    public void startCropTask() {
        // A new task is created on every call because an AsyncTask instance can execute only once.
        // sourceBitmap must be non-null, or doInBackground fails on getWidth and the caller
        // receives adjust_failed.
        cropTask = new CropImageActivity.CropTask();
        cropTask.execute(sourceBitmap);
    }

    /**
     * Runs the crop off the main thread. doInBackground reads cropView and imageView, writes
     * croppedBitmap, resultBitmap and the static SwapPair, and onPostExecute passes the result on
     * on the main thread.
     */
    private final class CropTask extends AsyncTask<Bitmap, Integer, Bitmap> {
        @Override
        public Bitmap doInBackground(Bitmap... params) {
            try {
                // This is the bitmap passed to execute, which startCropTask supplies as
                // sourceBitmap.
                Bitmap bitmap = params[0];
                // The overlay rectangle is in view coordinates here, the same space the image view
                // matrix maps the bitmap into.
                RectF cropRect = cropView.getCropRect();
                // 将裁剪框从视图坐标映射到图片坐标
                Matrix imageViewMatrix = imageView.getImageViewMatrix();
                // The image view matrix is copied out as its nine 3x3 values, inverted through
                // Matrix3, and loaded back into an android Matrix so that mapRect can apply the
                // inverse.
                float[] options = new float[9];
                imageViewMatrix.getValues(options);
                Matrix3 matrix3 = new Matrix3(options);
                Matrix3 inverse = matrix3.inverse();
                Matrix matrix = new Matrix();
                matrix.setValues(inverse.getValues());
                // mapRect rewrites cropRect in place, moving it into bitmap pixels. For example,
                // with scale 0.5 and translation (40, 100), a view left/top of (140, 300) maps to
                // ((140 - 40) / 0.5, (300 - 100) / 0.5) = (200, 400).
                matrix.mapRect(cropRect);
                // The clamped path runs when the rounded right or bottom edge reaches the bitmap
                // size, or when the left or top edge is at or below 0. Because the test uses <=, a
                // rectangle that touches an edge exactly also takes this path.
                if (bitmap.getWidth() <= (int) cropRect.left + Math.round(cropRect.width()) ||
                        bitmap.getHeight() <= (int) cropRect.top + Math.round(cropRect.height()) ||
                        cropRect.left <= 0 || cropRect.top <= 0) {
                    int cropWidth;
                    int cropHeight;
                    // Negative origins are clamped to 0, and positive ones are truncated toward
                    // zero by the int cast.
                    int reX = cropRect.left < 0 ? 0 : (int) cropRect.left;
                    int reY = cropRect.top < 0 ? 0 : (int) cropRect.top;
                    // The width is kept only if it still fits; otherwise it is cut to the pixels
                    // remaining. For example, on a 1000-wide bitmap with left 10.7 and width
                    // 995.2: reX 10, rounded width 995, and 1005 is not below 1000, so cropWidth
                    // becomes 990.
                    if (reX + Math.round(cropRect.width()) < bitmap.getWidth()) {
                        cropWidth = Math.round(cropRect.width());
                    } else {
                        cropWidth = bitmap.getWidth() - reX;
                    }
                    // The height follows the same rule as the width, measured against the bitmap
                    // height.
                    if (reY + Math.round(cropRect.height()) < bitmap.getHeight()) {
                        cropHeight = Math.round(cropRect.height());
                    } else {
                        cropHeight = bitmap.getHeight() - reY;
                    }
                    if (cropView.getRatio() == 1.0f) {
                        // createBitmap with a region throws IllegalArgumentException if the region
                        // leaves the source or has a non-positive size. The catch below turns that
                        // into a null result.
                        croppedBitmap = Bitmap.createBitmap(bitmap, reX, reY, cropWidth, cropHeight);
                        // resultBitmap is derived from croppedBitmap, and it is the object
                        // returned and later saved.
                        resultBitmap = Bitmap.createBitmap(croppedBitmap);
                    } else {
                        croppedBitmap = Bitmap.createBitmap(bitmap, reX, reY, cropWidth, cropHeight);
                        resultBitmap = Bitmap.createBitmap(croppedBitmap);
                    }
                } else {
                    // Here the mapped rectangle lies strictly inside the bitmap, so its truncated
                    // origin and rounded size are used without clamping.
                    if (cropView.getRatio() == 1.0f) {
                        croppedBitmap = Bitmap.createBitmap(bitmap, (int) cropRect.left, (int) cropRect.top, Math.round(cropRect.width()), Math.round(cropRect.height()));
                        resultBitmap = Bitmap.createBitmap(croppedBitmap);
                    } else {
                        croppedBitmap = Bitmap.createBitmap(bitmap, (int) cropRect.left, (int) cropRect.top, Math.round(cropRect.width()), Math.round(cropRect.height()));
                        resultBitmap = Bitmap.createBitmap(croppedBitmap);
                    }
                }
                // SwapPair holds the output size in pixels of the file at imagePath. When either
                // side is 0 it is rebuilt from the file. Otherwise the values already held are
                // scaled again by this crop.
                boolean arePixelsNotZero = SwapPair.first != 0 && SwapPair.second != 0;
                if (!arePixelsNotZero) {
                    // With inJustDecodeBounds set, decodeFile fills only outWidth and outHeight
                    // and allocates no pixels, so this reads the file's full size cheaply.
                    BitmapFactory.Options args = new BitmapFactory.Options();
                    args.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(imagePath, args);
                    // For an EXIF rotation of 90 or 270 the sides are swapped so that first is the
                    // upright width. For example, a 4000x3000 file rotated 90 degrees gives first
                    // 3000 and second 4000.
                    int exifRotation = ExifUtils.getExifRotation(imagePath);
                    if (exifRotation == 90 || exifRotation == 270) {
                        SwapPair.first = args.outHeight;
                        SwapPair.second = args.outWidth;
                    } else {
                        SwapPair.first = args.outWidth;
                        SwapPair.second = args.outHeight;
                    }
                    // A second swap happens when IdCounter.count is 90, 270, 450 and so on. Java's
                    // % keeps the sign, so -90 % 180 is -90 and a count of -90 does not swap.
                    if (IdCounter.count % 180 == 90) {
                        int tempW = SwapPair.first;
                        SwapPair.first = SwapPair.second;
                        SwapPair.second = tempW;
                    }
                }
                // The ratio onClick last passed to the overlay decides which branch below scales
                // SwapPair.
                float ratio = cropView.getRatio();
                // The source bitmap's size relates the crop, measured in its pixels, to the file's
                // pixel size held in SwapPair.
                int olderWidth = sourceBitmap.getWidth();
                int olderHeight = sourceBitmap.getHeight();
                // These come from the mapped rectangle, not from the clamped cropWidth and
                // cropHeight, so a crop clamped at an edge is scaled by its unclamped size.
                int currentCropWidth = Math.round(cropRect.width());
                int currentCropHeight = Math.round(cropRect.height());
                // -1 is the free ratio sent by the custom option. Example: SwapPair 4000x3000,
                // sourceBitmap 1000x750, crop 500x500 gives 4000*500/1000 = 2000 and 3000*500/750
                // = 2000.
                if (ratio == -1.0f) {
                    SwapPair.first = (int) (SwapPair.first * currentCropWidth * 1.0f / olderWidth);
                    SwapPair.second = (int) (SwapPair.second * currentCropHeight * 1.0f / olderHeight);
                } else if (ratio == 1.0f) {
                    // A square takes the shorter source side as its scale. For example, with
                    // SwapPair 4000x3000, source 1000x750 and a 600x600 crop, the source is
                    // landscape, so both sides become 3000 * 600 / 750 = 2400.
                    if (olderWidth > olderHeight) {
                        SwapPair.first = SwapPair.second = (int) (SwapPair.second * currentCropHeight * 1.0f / olderHeight);
                    } else {
                        SwapPair.first = SwapPair.second = (int) (SwapPair.first * currentCropWidth * 1.0f / olderWidth);
                    }
                } else if (ratio > 1.0f) {
                    // For a wide ratio the width is scaled and the height derived from it. For
                    // example, with ratio 1.5, SwapPair 4000x3000, source 1000x750 and a 900x600
                    // crop, first becomes 3600 and second 3600 / 1.5 = 2400.
                    SwapPair.first = (int) (SwapPair.first * currentCropWidth * 1.0f / olderWidth);
                    SwapPair.second = (int) (SwapPair.first / ratio);
                } else {
                    // Every other ratio lands here, including any below 1. For example, with ratio
                    // 0.75, SwapPair 4000x3000, source 1000x750 and a 300x400 crop, second becomes
                    // 1600 and first 1600 * 0.75 = 1200.
                    SwapPair.second = (int) (SwapPair.second * currentCropHeight * 1.0f / olderHeight);
                    SwapPair.first = (int) (SwapPair.second * ratio);
                }
                // The same bitmap is kept in the resultBitmap field, so onDestroy can recycle it
                // after it has been saved.
                return resultBitmap;
            } catch (Exception e) {
                // Any exception returns null, so onPostExecute reports adjust_failed and
                // nothing is saved.
                e.printStackTrace();
                return null;
            }
        }
        /**
         * This override and those below only call super. No cancel call is made on the task in
         * this class.
         */
        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        @Override
        public void onCancelled(Bitmap result) {
            super.onCancelled(result);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            // Runs on the main thread with whatever doInBackground returned.
            super.onPostExecute(bitmap);
            try {
                // Null comes only from the catch in doInBackground. The failure is broadcast and
                // the screen closes without setting a result.
                if (bitmap == null) {
                    CropImageActivity.this.sendBroadcast(new Intent("adjust_failed"));
                    CropImageActivity.this.finish();
                } else {
                    // The success broadcast goes out before the file is written, so it is sent
                    // even if saveBitmapAndReturn then fails to write.
                    CropImageActivity.this.sendBroadcast(new Intent("crop_success"));
                    // The save runs before finish, because a result set after finish would not
                    // reach the caller.
                    saveBitmapAndReturn(bitmap);
                    CropImageActivity.this.finish();
                }
            } catch (Exception e) {
                // An exception from broadcasting, saving or finishing is only printed, so in that
                // case the activity may stay open.
                e.printStackTrace();
            }
        }

        @Override
        public void onCancelled() {
            super.onCancelled();
        }
    }

    /**
     * Writes the bitmap and sets this activity's result. If compressing or writing throws, it
     * returns early and leaves the result unset, so the caller sees the default RESULT_CANCELED.
     */
    public final void saveBitmapAndReturn(Bitmap bitmap) {
        ImageInfoBean trans = new ImageInfoBean();
        String path = null;
        ArrayList<String> paths = new ArrayList<String>();
        // The list holds only the original imagePath, which is null if "imgpath" was absent.
        // "picture_size" is therefore 1 on every successful save.
        paths.add(imagePath);
        try {
            // The name is fixed, so each save replaces the previous "myImage" file. MODE_PRIVATE
            // overwrites rather than appends.
            String uri = "myImage";
            // 创建一个字节数组输出流
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // 将Bitmap压缩成字节数组输出流
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            // 打开应用私有文件的输出流，用于保存图片
            FileOutputStream fos = openFileOutput(uri, Context.MODE_PRIVATE);
            // The bitmap is compressed as JPEG at quality 100 into memory before the file is
            // opened. The finally block closes the file even when write throws, and the exception
            // still reaches the outer catch.
            try {
                // 将字节数组输出流转换成字节数组
                byte[] bytes = baos.toByteArray();
                // 将字节数组写入到文件输出流中
                fos.write(bytes);
            } finally {
                // 关闭输出流
                fos.close();
            }
            // 记录保存图片的文件名
            path = uri;
        } catch (Exception e) {
            // Printing and returning here means the intent is never built, so the result stays
            // unset.
            e.printStackTrace();
            return;
        }
        //添加对象数据
        trans.setUri(path);
        Intent intent = new Intent();
        // The returned bean carries the private file name through setUri, in the same form
        // onCreate reads from the "tiger" bean with openFileInput.
        intent.putExtra("trans", trans);
        intent.putStringArrayListExtra("picture_data", paths);
        intent.putExtra("picture_size", paths.size());
        // RESULT_OK is set only after the file has been written and closed.
        setResult(RESULT_OK, intent);
    }
}
