/*
 * Builds a draggable, rotatable text label as a FrameLayout that inflates a text view plus delete
 * and rotate handle images. Construction runs init, which creates the touch listener before the
 * child views so that the label and its rotate handle can both be bound to it. Text, colour and
 * font changes go straight to the inner text view. Rotation is kept in rotationAngle and pushed to
 * the view through rotateBy. Each layout pass widens the label around the text width measured in
 * onMeasure, then recomputes borderRectF and innerRectF. The static accessors let outside
 * listeners read and write the gesture fields: touch start point, angle, distance and the drag
 * flag.
 */
package com.brinelin.imageeditlibrary.editimage.view.tag;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.rating2.LogConfig;
import app.sticker.DeleteClickListener;
import app.sticker.TagTouchListener;
import camera.editor.artist.cam.R;
import com.brinelin.imageeditlibrary.editimage.view.MyTextView;

/**
 * 自定义标签视图，支持旋转
 */
public class Tag extends FrameLayout {
	public Context context;

	public android.view.View.OnTouchListener touchListener; // 触摸监听器
	/**
	 * Static, so every Tag shares one value; each construction sets it to 30 through
	 * initBorderPadding.
	 */
	public static int borderPadding;
	public Paint borderPaint;// 标签的边框
	public Paint fillPaint;// 填充矩形的画笔
	public RectF borderRectF;// 边框矩形

	public RectF innerRectF;// 边框除padding的矩形
	public int borderColor; // 边框颜色
	public int textColor; // 标签文字颜色
	public float centerX, centerY;// 中心点

	public String text; // 标签文字
	public String textFont; // 标签文字字体
	public boolean needDrawBorder; // 标签是否显示边框
	public int touchSlop; // 最小滑动距离

	public boolean retained = false; // 是否保留
	public ImageView rotateView, deleteView; // 旋转、删除控制视图
	public TextView textView;
	public OnTagTouchListener onTagTouchListener; // 标签点击监听器
	public int maxEms; // 标签文字最大宽度(ems)

	/**
	 * Copied from the measured size in onMeasure; textMeasureWidth is the text view's measured
	 * width from the same pass and is what onLayout reads.
	 */
	public int measuredWidth, measuredHeight; // 容器宽度、高度
	public int textMeasureWidth; // 标签文字区域宽度

	/**
	 * Taken from the view's translation when init runs, and added to borderRectF in onLayout.
	 */
	public float offsetX, offsetY; // 标签位移距离

	public float scaleFactorX, scaleFactorY; // 标签缩放比率
	public float rotationAngle; // 标签旋转角度

	/**
	 * -1 marks a gesture field as not yet recorded; the static setters and getters below let the
	 * touch listener store and read these values.
	 */
	public float touchStartX = -1, touchStartY = -1, touchStartRotation = -1,
			touchStartScaleX = -1, touchStartCenterX = -1,
			touchStartCenterY = -1;
	public float touchStartDistance = -1, touchStartAngle = -1;

	public boolean dragging = false; // 拖动标志，默认false

	/**
	 * touchListener must exist before initViews, which attaches it to this view and to the rotate
	 * handle. context must be set first because initViews inflates through it.
	 * setWillNotDraw(false) lets onDraw run, since a FrameLayout otherwise skips its own drawing.
	 */
	public void init(Context context) {
		this.context = context;
		needDrawBorder = true;
		touchListener = new TagTouchListener(this);
		offsetX = this.getTranslationX();
		offsetY = this.getTranslationY();
		scaleFactorX = scaleFactorY = 1;
		rotationAngle = 0;
		touchSlop = ViewConfiguration.get(this.context).getScaledTouchSlop();
		setWillNotDraw(false);
		initViews();
		initPaints();
		initBorderPadding();
		initRects();
	}

	public Tag(Context context) {
		super(context);
		init(context);
	}

	public Tag(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	public Tag(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * 初始化一些信息
	 */
	public void initBorderPadding() {
		borderPadding = 30;
	}

	/**
	 * 初始化画笔
	 */
	public void initPaints() {
		fillPaint = new Paint();
		fillPaint.setAntiAlias(true);
		fillPaint.setStrokeJoin(Paint.Join.ROUND);
		fillPaint.setStrokeCap(Paint.Cap.ROUND);
		fillPaint.setColor(Color.GREEN);
		// The border paint starts as a copy of the fill paint, keeping anti-aliasing and round
		// joins and caps, then becomes a 3 px black stroke.
		borderPaint = new Paint(fillPaint);
		borderColor = Color.BLACK; // 初始化边框颜色
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(3.0f);
		borderPaint.setColor(borderColor);

		textColor = Color.BLACK;
	}

	public void initRects() {
		innerRectF = new RectF();
		borderRectF = new RectF();
	}

	/**
	 * 初始化视图，包括标签文字视图、删除、旋转视图
	 */
	public void initViews() {
		View rootView = LayoutInflater.from(context).inflate(
				R.layout.layout_tag, this);
		// The cast needs the layout's tv_tag view to be a MyTextView; inflate attaches the layout
		// to this container, so lookups on rootView find the children.
		textView = (MyTextView) rootView.findViewById(R.id.tv_tag);
		deleteView = (ImageView) rootView.findViewById(R.id.iv_delete);
		rotateView = (ImageView) rootView.findViewById(R.id.iv_rotate);

		deleteView.setImageResource(R.drawable.sticker_delete_white);
		Bitmap drawable = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.sticker_rotate_white);
		Matrix mat = new Matrix(); // 创建操作图片用的 Matrix 对象
		// Turns the rotate icon a quarter turn counterclockwise; createBitmap with filtering
		// builds the new bitmap that the handle shows.
		mat.postRotate(-90); // 执行图片的旋转动作
		final Bitmap bmpRotate = Bitmap.createBitmap(drawable, 0, 0,
				drawable.getWidth(), drawable.getHeight(), mat, true); // 创建并返回旋转后的位图对象
		rotateView.setImageBitmap(bmpRotate);
		setTag("DraggableViewGroup");
		rotateView.setTag("iv_rotate");
		deleteView.setTag("iv_delete");
		// The label and its rotate handle get the same listener instance and differ only by the
		// string tags set above; the delete handle uses a click listener instead.
		setOnTouchListener(touchListener);
		rotateView.setOnTouchListener(touchListener);
		deleteView.setOnClickListener(new DeleteClickListener(this));
	}

	/**
	 * 旋转标签
	 * 
	 * @param angle
	 */
	public void rotateBy(float angle) {
		// Adds to rotationAngle and applies the total, so a call with 15 on a label at 30 leaves
		// it at 45. If rotationAngle is written elsewhere without setRotation, the field and the
		// view can disagree.
		rotationAngle += angle;
		setRotation(rotationAngle);
	}

	/**
	 * 判断需要绘画边框 true false
	 * 
	 * @return
	 */
	public boolean isNeedDrawBorder() {
		return needDrawBorder;
	}

	// ========================get、set 方法==================================

	public interface OnTagTouchListener {
	}

	public void setOnTagTouchListener(OnTagTouchListener onTagTouchListener) {
		// Assigning the same listener again gives the same state, so the check only skips the
		// write.
		if (this.onTagTouchListener != onTagTouchListener)
			this.onTagTouchListener = onTagTouchListener;
	}

	/**
	 * 重写onDraw方法，不在画布中绘图
	 */
	@Override
	public void onDraw(final Canvas canvas) {
		boolean debug = LogConfig.DEBUG;
		String message = "getX(): " + getX();
		debug = LogConfig.DEBUG;
		message = "getY(): " + getY();
		debug = LogConfig.DEBUG;
		message = "getLeft(): " + getLeft();
		debug = LogConfig.DEBUG;
		message = "getTop(): " + getTop();
		debug = LogConfig.DEBUG;
		message = "getRight(): " + getRight();
		debug = LogConfig.DEBUG;
		message = "getBottom(): " + getBottom();
		debug = LogConfig.DEBUG;

		super.onDraw(canvas);
	}

	/**
	 * 布局后按文字区域重新计算边框矩形
	 */
	@Override
	public void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		// The first pass lays out the children inside the given bounds so that textView.getX() is
		// current; centerX and centerY come from these original bounds, before widening.
		super.onLayout(changed, left, top, right, bottom);
		final int tvRight = Math.round(textView.getX()) + textMeasureWidth;
		centerX = (left + right) * 0.5f;
		centerY = (top + bottom) * 0.5f;

		// Half of the text's right edge. For example, text at x 10 with width 100 gives tvRight
		// 110 and tvCenterX 55; with the label at x 200 and 120 wide, tagCenterX is 260, dx is 205
		// and halfDx is 102, so the border runs from left-102 to right+102.
		int tvCenterX = tvRight >> 1;
		float tagCenterX = getX() + getWidth() * 0.5f;
		int dx = Math.round(tagCenterX - tvCenterX);
		String message = "dx: " + dx;
		boolean debug = LogConfig.DEBUG;
		// 左右各扩展dx的一半
		int halfDx = dx >> 1;
		borderRectF.set(left - halfDx, top, right + halfDx, bottom);
		// 偏移矩形边界
		borderRectF.offset(offsetX, offsetY);
		// Children are laid out again within the widened bounds, and innerRectF is then the border
		// inset by borderPadding on all four sides.
		super.onLayout(changed, left - halfDx, top, right + halfDx, bottom);
		// 内框就是边框除去一个padding大小
		innerRectF.set(borderRectF.left + borderPadding, borderRectF.top
				+ borderPadding, borderRectF.right - borderPadding,
				borderRectF.bottom - borderPadding);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		try {
			// The text view is read only after the superclass has measured the children, so its
			// width comes from this pass. Any exception is caught and ignored, and fields not yet
			// reached keep their earlier values.
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			measuredWidth = getMeasuredWidth();
			measuredHeight = getMeasuredHeight();
			textMeasureWidth = (textView != null) ? textView.getMeasuredWidth()
					: 0;
			String message = "mTextMeasureWidth: " + textMeasureWidth;
			boolean debug = LogConfig.DEBUG;
			setMeasuredDimension(measuredWidth, measuredHeight);
		} catch (Exception e) {
		}
	}

	// 设置标签文字
	public void setText(String mText) {
		this.text = mText;
		// Rotation is cleared to zero while the text changes and then restored, e.g. 30 goes to 0
		// and back to 30; requestLayout makes onLayout recompute the border for the new text
		// width.
		float angle = rotationAngle;
		// 清空标签旋转
		rotateBy(-rotationAngle);
		textView.setText(text);
		// 恢复原来旋转角度
		rotateBy(angle);
		requestLayout();
		invalidate();
	}

	// 获取标签文字
	public String getText() {
		return this.text;
	}

	// 变换颜色
	public void setColor(int mColor) {
		this.textColor = mColor;
		textView.setTextColor(textColor);
		invalidate();
	}

	// 获取标签颜色
	public int getTextColor() {
		return this.textColor;
	}

	// 设置标签字体
	public void setFont(String mPath) {
		// The path is stored even when null, but only a non-null path loads a typeface, read from
		// the app's assets.
		this.textFont = mPath;
		if (mPath != null) {
			textView.setTypeface(Typeface.createFromAsset(context.getAssets(),
					mPath));
			invalidate();
		}
	}

	public String getTextFont() {
		return this.textFont;
	}

	// 设置标签字体
	public void setTypeface(String font) {
		try {
			// textFont is stored before loading, so getTextFont returns the path even if
			// Typeface.createFromFile throws and the exception is dropped.
			this.textFont = font;
			if (textFont != null) {
				textView.setTypeface(Typeface.createFromFile(textFont));
				invalidate();
			}

		} catch (Exception e) {

		}
	}

	// ****设置是否显示边框****
	public void setNeedDrawBorder(boolean needDrawBorder) {
		this.needDrawBorder = needDrawBorder;

		// The border state shows through the delete and rotate handles; GONE also removes them
		// from layout, not just from sight.
		if (this.needDrawBorder == true) {
			deleteView.setVisibility(FrameLayout.VISIBLE);
			rotateView.setVisibility(FrameLayout.VISIBLE);
		} else {
			deleteView.setVisibility(FrameLayout.GONE);
			rotateView.setVisibility(FrameLayout.GONE);
		}
		invalidate();
	}

	public RectF getBorderRectF() {
		return borderRectF;
	}

	public int getmMaxEms() {
		return maxEms;
	}

	public float getmTranslationX() {
		return offsetX;
	}

	public float getmTranslationY() {
		return offsetY;
	}

	public float getmScaleX() {
		return scaleFactorX;
	}

	public float getmScaleY() {
		return scaleFactorY;
	}

	public float getmRotation() {
		return rotationAngle;
	}

	/**
	 * Each static helper reads or writes one field of the given Tag, and each setter returns the
	 * value it was passed. setRotationAngle changes the stored angle without calling setRotation.
	 */
	public static boolean setDragging(Tag tag, boolean dragging) {
		tag.dragging = dragging;
		return dragging;
	}

	public static float setTouchStartX(Tag tag, float touchStartX) {
		tag.touchStartX = touchStartX;
		return touchStartX;
	}

	public static float setTouchStartY(Tag tag, float touchStartY) {
		tag.touchStartY = touchStartY;
		return touchStartY;
	}

	public static float setTouchStartRotation(Tag tag, float touchStartRotation) {
		tag.touchStartRotation = touchStartRotation;
		return touchStartRotation;
	}

	public static float setTouchStartScaleX(Tag tag, float touchStartScaleX) {
		tag.touchStartScaleX = touchStartScaleX;
		return touchStartScaleX;
	}

	public static float setTouchStartCenterX(Tag tag, float touchStartCenterX) {
		tag.touchStartCenterX = touchStartCenterX;
		return touchStartCenterX;
	}

	public static int getTouchSlop(Tag tag) {
		return tag.touchSlop;
	}

	public static float setRotationAngle(Tag tag, float rotationAngle) {
		tag.rotationAngle = rotationAngle;
		return rotationAngle;
	}

	public static boolean isDragging(Tag tag) {
		return tag.dragging;
	}

	public static float getTouchStartX(Tag tag) {
		return tag.touchStartX;
	}

	public static float getTouchStartY(Tag tag) {
		return tag.touchStartY;
	}

	public static float getTouchStartRotation(Tag tag) {
		return tag.touchStartRotation;
	}

	public static float getTouchStartCenterX(Tag tag) {
		return tag.touchStartCenterX;
	}

	public static float getRotationAngleOf(Tag tag) {
		return tag.rotationAngle;
	}

	public static float getTouchStartCenterY(Tag tag) {
		return tag.touchStartCenterY;
	}

	public static float setTouchStartCenterY(Tag tag, float touchStartCenterY) {
		tag.touchStartCenterY = touchStartCenterY;
		return touchStartCenterY;
	}

	public static float getTouchStartAngle(Tag tag) {
		return tag.touchStartAngle;
	}

	public static float setTouchStartDistance(Tag tag, float touchStartDistance) {
		tag.touchStartDistance = touchStartDistance;
		return touchStartDistance;
	}

	public static float setTouchStartAngle(Tag tag, float touchStartAngle) {
		tag.touchStartAngle = touchStartAngle;
		return touchStartAngle;
	}

	public static float getCenterY(Tag tag) {
		return tag.centerY;
	}

	public static float getCenterX(Tag tag) {
		return tag.centerX;
	}

	public static float getTouchStartDistance(Tag tag) {
		return tag.touchStartDistance;
	}

	public static float getTouchStartScaleX(Tag tag) {
		return tag.touchStartScaleX;
	}

	/**
	 * Returns onTagTouchListener, not the touchListener that receives touches.
	 */
	public static OnTagTouchListener getTouchListener(Tag tag) {
		return tag.onTagTouchListener;
	}
}
