/*
 * Holds Tag labels as its children and tracks which one is selected, how many exist and whether
 * text input mode is on. New tags come from a nine-patch image file or a drawable resource; each
 * is centred, shifted by a random offset and selected. Taps and drags on empty space clear the
 * selection. tagCount is kept apart from the child count by the add methods, removeUnretainedTags,
 * setTagCount and decrementTagCount, and selectTag and getTopTag index children by it.
 * setController and setEditText must be called before adding tags or toggling input, since those
 * paths use controller and editText directly.
 */
package com.brinelin.imageeditlibrary.editimage.view.tag;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.NinePatchDrawable;

import app.sticker.NinePatchChunk;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.camera.listener.CommonUtils;
import camera.editor.artist.cam.R;
import app.crop.EditPanelCallback;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 标签贴纸容器视图
 */
public class TagStickerView extends FrameLayout {

    public EmptyTagTouchListener touchListener; // 标签的触摸监听器,自定义
    public static int borderPadding; // 边框填充
    /**
     * Counts tags added through this view; it can differ from getChildCount, and selectTag and
     * getTopTag index children by it.
     */
    public int tagCount; // 标签总量

    public Context context;
    public Paint paint;
    public Tag currentTag; // 当前标签
    public float downX, downY; // 触摸点击时的x、y坐标
    public int touchSlop; // 最小滑动距离
    /**
     * Latches true once a gesture moves past touchSlop, and is cleared on ACTION_UP or
     * ACTION_CANCEL.
     */
    public boolean touchStatus;// 是否处于移动状态

    public EditPanelCallback controller; // 文字编辑控制器
    public EditText editText;

    public boolean inputVisible = false; // 输入界面是否可见
    /**
     * Sticker size plus 10 dp, measured from the first image added and reused while both values
     * stay non-zero.
     */
    public int stickerWidth, stickerHeight;
    /**
     * Set from outside through setInterceptTouch; on ACTION_DOWN it makes this view claim the
     * gesture.
     */
    public boolean interceptTouch;

    public TagStickerView(Context context) {
        super(context);
        init(context);
    }

    public TagStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TagStickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * 初始化操作
     *
     * @param context
     */
    public final void init(Context context) {
        this.context = context;

        paint = new Paint();
        // Semi-transparent red: alpha 100 out of 255.
        paint.setColor(Color.RED);
        paint.setAlpha(100);
        touchSlop = ViewConfiguration.get(this.context).getScaledTouchSlop();
    }

    public void refreshTags() {
        // Hides the selected tag's handles and blanks the hint of each empty tag; currentTag
        // itself stays set.
        hideCurrentTagBorder();
        clearHints();
    }

    // ==============================get、set方法===================================

    public Tag getCurrentTag() {
        return currentTag;
    }

    public boolean isInputTextVisible() {
        return inputVisible;
    }


    // ============================================================公开方法=====================
    public void clearHints() {
        Tag child;
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            // Every child is cast to Tag, so this view must hold only Tags; a tag whose text is
            // null or empty loses its hint.
            child = ((Tag) getChildAt(i));
            // 隐藏hint
            if (child != null && TextUtils.isEmpty(child.getText())) {
                child.textView.setHint("");
            }
        }
    }

    /**
     * 重写onDraw方法
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

    }

    /**
     * 重写onTouchEvent事件分发机制
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean ret = super.onTouchEvent(event);
        float x = event.getX();
        float y = event.getY();
        // Requested on every event so ancestors do not intercept the gesture partway through.
        getParent().requestDisallowInterceptTouchEvent(true);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                // 点击到了控制的View内，直接给该view处理触摸事件
                if (interceptTouch) {
                    // Returning true from ACTION_DOWN claims the gesture, so the following MOVE
                    // and UP events are delivered here.
                    ret = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // 认为这是在移动
                if (touchStatus || Math.abs(x - downX) > touchSlop
                        || Math.abs(y - downY) > touchSlop) {
                    touchStatus = true;
                    // 隐藏当前标签边框
                    hideCurrentTagBorder();
                    currentTag = null;
                    interceptTouch = false;
                    ret = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                // A tap without movement while a tag is selected deselects it, hides the panel and
                // leaves input mode. A drag reaches here with touchStatus true and only resets it.
                if (touchStatus == false && currentTag != null) {
                    hideCurrentTagBorder();
                    currentTag = null;
                    controller.onPanelHide();
                    if (inputVisible) {
                        toggleInputMode();
                    }
                    interceptTouch = false;
                    ret = true;
                }
                touchStatus = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                touchStatus = false;
                break;
            default:
                break;
        }
        return ret;
    }

    // 隐藏当前Tag的边框
    public void hideCurrentTagBorder() {
        // Only the selected tag is changed, and only when its handles are showing.
        if (currentTag != null && currentTag.isNeedDrawBorder()) {
            currentTag.setNeedDrawBorder(false);
        }
    }

    // 设置控制器
    public void setController(EditPanelCallback controller) {
        this.controller = controller;
    }

    // *********释放视图***********
    public void release() {
        // Clears the controller and editText references that touch handling, the add methods and
        // toggleInputMode read. Each Tag is then emptied before all children are removed; tagCount
        // keeps its value.
        context = null;
        paint = null;
        controller = null;
        currentTag = null;
        editText = null;

        int childCount = this.getChildCount();
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                Tag c = ((Tag) getChildAt(i));
                if (c != null) {
                    c.removeAllViews();
                }
            }
        }
        // 清除所有子View
        this.removeAllViews();
    }

    // 移除未保存的Tag
    public void removeUnretainedTags() { // 移除未保存的标签
        // Tags are gathered first and removed afterwards, because removing inside the index loop
        // would shift later children down and skip some; tagCount then drops by the number
        // removed.
        List<Tag> removedTag = new ArrayList<Tag>(); // 待移除标签集合
        Tag tag;
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            tag = (Tag) getChildAt(i);
            if (!tag.retained) {
                removedTag.add(tag);
            }
        }
        for (int i = 0; i < removedTag.size(); i++) {
            removeView(removedTag.get(i));
        }
        tagCount = tagCount - removedTag.size();
    }

    public void resetSelection() { // 取消选中当前标签
        hideCurrentTagBorder();
        currentTag = null;
        if (inputVisible) {
            toggleInputMode();
        }
    }

    // ==================================方法====================================

    public Tag getTopTag() { // 获取栈顶的那个Tag
        // Reads the child at index tagCount-1; with tagCount 0 the index is -1 and getChildAt
        // returns null.
        return ((Tag) getChildAt(tagCount - 1));
    }

    /**
     * Marks every child retained, so a later removeUnretainedTags removes none of them.
     */
    public void markAllTagsRetained() {
        // 栈内Tag全部保留
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            Tag tag = ((Tag) getChildAt(i));
            tag.retained = true;
        }
    }

    // *******显示添加Tag界面********
    public final void showAddTagFragment() {
        // Sent through LocalBroadcastManager, so only receivers registered in this app for this
        // action get it.
        Intent intentShowCustomTag = new Intent(
                "receiver_show_addtagfragment");
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(
                intentShowCustomTag);
    }

    // *****设置是否显示输入框********
    public void setShowInputText(boolean isShow) {
        inputVisible = isShow;
    }

    // 切换输入模式
    public final void toggleInputMode() {
        // Does nothing unless the controller is visible. Otherwise the panel is shown first, then
        // input mode flips: off turns on and focuses editText, while on turns off, hides the panel
        // again and clears focus.
        if (controller.isVisible() == false) {
            return;
        }
        controller.onPanelShow(); // 显示控制操作按钮

        if (inputVisible == false) {
            inputVisible = true;
            editText.requestFocus();

        } else {
            inputVisible = false;
            controller.onPanelHide();
            editText.clearFocus();
        }
    }

    // **********获取标签字体颜色*********
    public int getTagColor() {
        // With nothing selected this returns 0, the same int as Color.TRANSPARENT.
        if (currentTag == null) {
            return 0;
        }
        return currentTag.getTextColor();
    }

    // *********改变文字*********
    public void setTagText(String s) {
        if (currentTag == null) {
            return;
        }
        currentTag.setText(s);
    }

    // *******获取文字*******
    public String getTagText() {
        if (currentTag == null) {
            return null;
        }
        return currentTag.getText();
    }

    // *********改变标签字体********
    public void setTagFont(String path) {
        if (currentTag == null) {
            return;
        }
        currentTag.setFont(path);
    }

    // **********设置文字颜色*********
    public void setTagTextColor(int color) {
        if (currentTag == null) {
            return;
        }
        currentTag.setColor(color);
    }

    // **********设置标签选中*********
    private void setSelectTag(Tag t) {
        // Unlike selectTag, this and setCurrentTag only store a non-null tag and leave every tag's
        // handles as they are.
        if (t == null) {
            return;
        }
        currentTag = t;
    }

    // **********设置当前标签*********
    public void setCurrentTag(Tag t) {
        if (t != null) {
            currentTag = t;
        }
    }

    public void setEditText(EditText textView) {
        this.editText = textView;
    }

    // ***********向栈顶添加标签，背景为点九图文件************
    public void addTagFromFile(String text) {
        // The counter rises before the view is added; a GONE container is made visible for the new
        // tag.
        tagCount++;
        if (tagCount > 0 && this.getVisibility() == View.GONE) {
            setVisibility(View.VISIBLE);
        }

        Context context = getContext();
        Tag tag = new Tag(context);
        // One EmptyTagTouchListener is created on first use and shared by every tag added later.
        if (touchListener == null) {
            touchListener = new EmptyTagTouchListener();
        }
        tag.setOnTagTouchListener(touchListener);

        // inJustDecodeBounds reads only the image size without allocating pixels. The size is
        // measured only while either field is zero, so later tags reuse the first image's size.
        if (stickerWidth == 0 || stickerHeight == 0) {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(text, opts);
            stickerWidth = opts.outWidth;
            stickerHeight = opts.outHeight;

            stickerWidth += CommonUtils.dpToPxFloat(this.context,10);
            stickerHeight += CommonUtils.dpToPxFloat(this.context,10);

        }

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // Centres the tag by its estimated size; the shift halves and rounds toward negative
        // infinity, so a container narrower than the sticker gives a negative margin.
        layoutParams.leftMargin = (this.getWidth() - stickerWidth) >> 1;
        layoutParams.topMargin = (this.getHeight() - stickerHeight) >> 1;
        tag.setLayoutParams(layoutParams);
        addView(tag);

        // 设置Tag的选中状态
        selectTag(tag);

        int wStep = getWidth() ;
        int hStep = getHeight();

        Random ra = new Random();
        // nextInt(10) is above 5 only for 6 to 9, so each sign is positive with probability 4 in
        // 10 and negative otherwise.
        int xSign = ra.nextInt(10) > 5 ? 1 : -1;
        int ySing = ra.nextInt(10) > 5 ? 1 : -1;
        // nextInt needs a positive bound, so a view under 2 px wide or high (not laid out yet)
        // gets a bound of 1. The division is already integer, so the round changes nothing.
        int xStep = ra.nextInt(Math.max(1, Math.round(wStep / 2))) * xSign;
        int yStep = ra.nextInt(Math.max(1, Math.round(hStep / 2))) * ySing;

        //向右移动了
        if (xStep > 0) {
            //设置右边缩放范围
            int aRightW = wStep - stickerWidth * 2;
            //tag右边界
            int tagRightW = (xStep + stickerWidth * 2);
            //图片右边
            if (tagRightW >= wStep || tagRightW >= aRightW) {
                //向左移动
                xStep = xStep - stickerWidth*2;
            }
        } else {

            //设置左边缩放范围
            int aLeftW = -wStep / 2;
            //tag左边界
            int tagLeftW = (xStep-stickerWidth);
            //图片左边
            if (tagLeftW <= -wStep / 2 || tagLeftW <= aLeftW) {
                //向右移动
                xStep = xStep + stickerWidth*2;
            }
        }
        // 向下移动了
        if (yStep > 0) {
            // 边界设置
            int aBelowH = hStep - stickerHeight * 2;
            // 顶部图片边界
            int tH = (yStep + stickerHeight * 2);
            // The vertical correction moves by one sticker height, e.g. height 800 and sticker
            // 150: yStep 350 gives tH 650, at least 500, so yStep becomes 200.
            if (tH >= hStep || tH >= aBelowH) {
                yStep = yStep - stickerHeight;
            }
        } else {
            // 边界设置
            int aBelowH = -hStep / 2;
            // 顶部图片边界
            int tH = (yStep-stickerHeight);
            // Upward case: with height 800 and sticker 150, yStep -380 gives tH -530, at or below
            // -400, so yStep becomes -230.
            if (tH <=-hStep/2 || tH <= aBelowH) {
                yStep = yStep + stickerHeight;
            }
        }

        // The offset is added to the laid-out position. For example, with width 1000 and sticker
        // 200, xStep 300 gives a right edge of 700, past 600, so it becomes -100; xStep -450 gives
        // a left edge of -650, at or below -500, so it becomes -50.
        tag.setX(tag.getX() + xStep);
        tag.setY(tag.getY() + yStep);


        // The file is decoded a second time, now with pixels, and the nine-patch chunk comes from
        // that bitmap.
        Bitmap bitmap = BitmapFactory.decodeFile(text);
        byte[] chunk = bitmap.getNinePatchChunk();

        byte[] buffer = chunk;
        NinePatchChunk result = null;
        Resources r = getResources();
        // Chunk fields are read in the device's native byte order.
        ByteBuffer byteBuffer = ByteBuffer.wrap(buffer).order(
                ByteOrder.nativeOrder());

        // The first byte is tested before parsing. The next three bytes give the lengths of the
        // xDivs, yDivs and colors arrays, which are passed to readInts in that order.
        if (byteBuffer.get() != 0) {
            result = new NinePatchChunk();
            result.xDivs = new int[byteBuffer.get()];
            result.yDivs = new int[byteBuffer.get()];
            result.colors = new int[byteBuffer.get()];

            NinePatchChunk.checkDivision(result.xDivs.length);
            NinePatchChunk.checkDivision(result.yDivs.length);
            // skip 8 bytes
            byteBuffer.getInt();
            byteBuffer.getInt();

            // Padding Rect
            result.padding.left = byteBuffer.getInt();
            result.padding.right = byteBuffer.getInt();
            result.padding.top = byteBuffer.getInt();
            result.padding.bottom = byteBuffer.getInt();

            // skip 4 bytes
            byteBuffer.getInt();

            NinePatchChunk.readInts(result.xDivs, byteBuffer);
            NinePatchChunk.readInts(result.yDivs, byteBuffer);
            NinePatchChunk.readInts(result.colors, byteBuffer);

        }

        // The bitmap, the raw chunk and the parsed padding build a drawable set as the text view's
        // background, so the image stretches around the text.
        NinePatchDrawable drawable = new NinePatchDrawable(r, bitmap, buffer,
                result.padding, null);
        tag.textView.setBackground(drawable);

        tag.textView.setHint(R.string.input_hint);
        // Clears the shared input field for the new tag.
        editText.setText("");
    }
    /**
     * Follows the same flow as addTagFromFile, but reads the size from a drawable resource and
     * sets that resource as the text view background, without chunk parsing.
     */
    public void addTagFromResource(int resId) {
        tagCount++;
        if (tagCount > 0 && this.getVisibility() == View.GONE) {
            setVisibility(View.VISIBLE);
        }

        Tag tag = new Tag(getContext());
        if (touchListener == null) {
            touchListener = new EmptyTagTouchListener();
        }
        tag.setOnTagTouchListener(touchListener);

        if (stickerWidth == 0 || stickerHeight == 0) {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(getResources(), resId, opts);
            stickerWidth = opts.outWidth;
            stickerHeight = opts.outHeight;

            stickerWidth +=CommonUtils.dpToPxFloat(this.context,10);
            stickerHeight +=CommonUtils.dpToPxFloat(this.context,10);

        }

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = (this.getWidth() - stickerWidth) >> 1;
        layoutParams.topMargin = (this.getHeight() - stickerHeight) >> 1;


        tag.setLayoutParams(layoutParams);
        addView(tag);

        // 设置Tag的选中状态
        selectTag(tag);

        // The random offset and the edge corrections repeat addTagFromFile case for case.
        int wStep = getWidth() ;
        int hStep = getHeight();

        Random ra = new Random();
        int xSign = ra.nextInt(10) > 5 ? 1 : -1;
        int ySing = ra.nextInt(10) > 5 ? 1 : -1;
        int xStep = ra.nextInt(Math.max(1, Math.round(wStep / 2))) * xSign;
        int yStep = ra.nextInt(Math.max(1, Math.round(hStep / 2))) * ySing;

        //向右移动了
        if (xStep > 0) {
            //设置右边缩放范围
            int aRightW = wStep - stickerWidth * 2;
            //tag右边界
            int tagRightW = (xStep + stickerWidth * 2);
            //图片右边
            if (tagRightW >= wStep || tagRightW >= aRightW) {
                //向左移动
                xStep = xStep - stickerWidth*2;
            }
        } else {

            //设置左边缩放范围
            int aLeftW = -wStep / 2;
            //tag左边界
            int tagLeftW = (xStep-stickerWidth);
            //图片左边
            if (tagLeftW <= -wStep / 2 || tagLeftW <= aLeftW) {
                //向右移动
                xStep = xStep + stickerWidth*2;
            }
        }
        // 向下移动了
        if (yStep > 0) {
            // 边界设置
            int aBelowH = hStep - stickerHeight * 2;
            // 顶部图片边界
            int tH = (yStep + stickerHeight * 2);
            if (tH >= hStep || tH >= aBelowH) {
                yStep = yStep - stickerHeight;
            }
        } else {
            // 边界设置
            int aBelowH = -hStep / 2;
            // 顶部图片边界
            int tH = (yStep-stickerHeight);
            if (tH <=-hStep/2 || tH <= aBelowH) {
                yStep = yStep + stickerHeight;
            }
        }

        tag.setX(tag.getX() + xStep);
        tag.setY(tag.getY() + yStep);
        //设置背景
        tag.textView.setBackgroundResource(resId);
        tag.textView.setHint(R.string.input_hint);
        editText.setText("");
    }


    public void setTagCount(int i) {
        tagCount = i;
        // Negative counts clamp to zero, e.g. -2 becomes 0.
        if (tagCount < 0) {
            tagCount = 0;
        }
    }

    public void setTextTypeface(String path) {
        if (currentTag == null) {
            return;
        }
        currentTag.setTypeface(path);
    }

    public final void selectTag(Tag t) { // 选取选中某个标签为当前标签
        Tag c;
        // Loops to tagCount rather than the child count and hides the handles of every other tag
        // in that range, then shows the handles of t. Passing null hides them all and leaves
        // currentTag null.
        for (int i = 0; i < tagCount; i++) {
            c = ((Tag) getChildAt(i));
            if (c == t) {
                continue;
            }
            if (c != null && c.isNeedDrawBorder()) {
                c.setNeedDrawBorder(false);
            }
        }
        currentTag = t;
        if (currentTag != null && currentTag.isNeedDrawBorder() == false) {
            currentTag.setNeedDrawBorder(true);
        }
    }

    public static void bringTagToFront(TagStickerView tagStickerView, Tag tag) {

        Tag child = ((Tag) tagStickerView.getChildAt(tagStickerView
                .getChildCount() - 1)); // 获取栈顶View
        // Removing and re-adding puts the tag last among the children, so it draws above the rest;
        // its rotation is then set again to its current value.
        if (child != tag) {
            tagStickerView.removeView(tag); // 先移除再添加到栈顶
            tagStickerView.addView(tag);
            tag.setRotation(tag.getRotation());
        }
    }

    /**
     * An inner class, so each instance holds its TagStickerView; onTagChanged does nothing.
     */
    public class EmptyTagTouchListener implements Tag.OnTagTouchListener {
        public final TagStickerView tagStickerView = TagStickerView.this;

        public void onTagChanged(Tag t, float px, double degrees) {

        }
    }

    /**
     * These static helpers let listeners outside this class reach the selection, the counter, the
     * controller and the flags.
     */
    public static void selectTag(
            TagStickerView tagStickerView, Tag view) {
        tagStickerView.selectTag(view);
    }

    public static Tag getCurrentTagOf(
            TagStickerView tagStickerView) {
        return tagStickerView.currentTag;
    }

    public static boolean isInputVisible(
            TagStickerView tagStickerView) {
        return tagStickerView.inputVisible;
    }

    public static void toggleInputText(
            TagStickerView tagStickerView) {
        tagStickerView.toggleInputMode();
    }

    public static int getTagCount(
            TagStickerView tagStickerView) {
        return tagStickerView.tagCount;
    }

    public static EditPanelCallback getController(
            TagStickerView tagStickerView) {
        return tagStickerView.controller;
    }

    public static void showAddTagFragmentOf(
            TagStickerView tagStickerView) {
        tagStickerView.showAddTagFragment();
    }

    public static Tag assignCurrentTag(
            TagStickerView tagStickerView, Tag view) {
        // Unlike selectTag, this assigns directly, null included, without touching any tag's
        // handles.
        tagStickerView.currentTag = view;
        return tagStickerView.currentTag;
    }

    public static int decrementTagCount(
            TagStickerView tagStickerView) {
        // Post-decrement returns the count before the drop, e.g. 3 is returned and 2 is stored.
        return tagStickerView.tagCount--;
    }

    public static boolean setInterceptTouch(
            TagStickerView tagStickerView, boolean interceptTouch) {
        tagStickerView.interceptTouch = interceptTouch;
        return tagStickerView.interceptTouch;
    }
}
