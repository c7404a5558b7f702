/*
 * Composites a user bitmap with either a drawable backdrop (status 1) or a frame overlay (status
 * 2) in an offscreen cache the size of the view, then copies the cache to the screen.
 * onSizeChanged records the size, centers the bitmap through layoutFrame and allocates the cache.
 * Each onDraw wipes the cache and layers drawDrawable, drawSourceBitmap and the overlay in that
 * order. In status 2, touches pan and pinch-zoom the matrix that drawSourceBitmap draws with, and
 * setOptimizationFrame builds the overlay through FrameHelper.
 */
package com.brinelin.imageeditlibrary.editimage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import app.camera.listener.CommonUtils;
import camera.editor.artist.cam.R;

public class FrameView extends View {

	private enum TouchMode {
		NONE, DRAG, ZOOM
	}

	public boolean touchEnabled;
	public boolean isDragging;
	public int touchSlop;
	/**
	 * Last pointer position, advanced after each drag step so each translate applies only the
	 * movement since the previous event.
	 */
	public float downX;
	public float downY;
	public TouchMode touchMode;

	public Context context;

	public Bitmap cacheBitmap;

	public Canvas cacheCanvas;

	public Paint maskPaint;

	public Paint framePaint;

	public Paint bitmapPaint;

	public Bitmap sourceBitmap;

	public Bitmap frameBitmap;

	public Matrix matrix;

	public PointF pivot;

	/**
	 * Finger distance at the last zoom step; each move scales by the new distance over this value,
	 * then stores the new distance.
	 */
	public float pinchSpacing;

	/**
	 * 0 after init; 1 draws the drawable backdrop and stretches the bitmap into frameRect; 2 draws
	 * the bitmap through matrix under the overlay and enables pan and zoom.
	 */
	public int status;

	public float currentScale;

	public float minScale;

	/**
	 * Where the bitmap is shown and clipped: centered by layoutFrame, then widened by the draw
	 * methods along any axis where the bitmap is as large as the screen area.
	 */
	public RectF frameRect;

	public RectF clipRect;

	/**
	 * frameRect grown by padding and rounded to whole pixels; it bounds the drawable and is the
	 * status 1 crop in getFrameCanvasBitmap.
	 */
	public Rect rect;

	public int frameWidth;

	public int frameHeight;

	public FrameHelper frameHelper;

	public int bitmapWidth;

	public int bitmapHeight;

	public int fillPosition;

	public int screenWidth;
	public int screenHeight;
	public int titleBarHeight;
	public int bottomBarHeight;
	public float padding;
	public Drawable drawable;
	public Paint clearPaint;
	public Paint borderPaint;

	public FrameView(Context context) {
		super(context);
		init(context);
	}

	public FrameView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public FrameView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public final void init(Context context) {
		this.fillPosition = -1;
		this.status = 0;
		this.maskPaint = new Paint();
		this.framePaint = new Paint();
		this.bitmapPaint = new Paint();
		this.borderPaint = new Paint();
		this.frameRect = new RectF();
		this.clipRect = new RectF();
		this.rect = new Rect();
		this.frameWidth = -1;
		this.frameHeight = -1;
		this.pivot = new PointF();
		this.currentScale = 1.0f;
		this.minScale = 1.0f;
		this.touchMode = TouchMode.NONE;
		this.context = context;
		this.matrix = new Matrix();
		this.touchSlop = ViewConfiguration.get(this.context).getScaledTouchSlop();
		this.maskPaint.setAntiAlias(true);
		this.maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
		this.borderPaint.setStyle(Paint.Style.STROKE);
		this.borderPaint.setColor(0xFF00FF00);
		this.borderPaint.setStrokeWidth(4.0f);
		this.framePaint.setAntiAlias(true);
		this.framePaint.setDither(true);
		this.framePaint.setFilterBitmap(true);
		this.framePaint.setAlpha(204);
		this.bitmapPaint.setAntiAlias(true);
		this.bitmapPaint.setDither(true);
		this.bitmapPaint.setFilterBitmap(true);
		this.padding = CommonUtils.dpToPxFloat(this.context, 0.0F);
		clearPaint = new Paint();
		clearPaint.setAntiAlias(true);
		clearPaint.setStyle(Paint.Style.STROKE);
		// CLEAR erases whatever it covers: onDraw wipes the cache with it, and drawDrawable cuts a
		// transparent window for the bitmap with it.
		clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		screenHeight = context.getResources().getDisplayMetrics().heightPixels;
		titleBarHeight = context.getResources().getDimensionPixelOffset(R.dimen.title_bar_height);
		bottomBarHeight = context.getResources().getDimensionPixelOffset(R.dimen.edit_image_bottom_bar_height);
	}

	public final void drawDrawable(Canvas canvas) {
		if (this.drawable != null && this.status == 1) {
			this.drawable.draw(canvas);
			// Example: on a 1080-pixel-wide screen a 1080-wide bitmap gets frameRect from padding
			// to 1080 minus padding, replacing the centering from layoutFrame; drawSourceBitmap
			// repeats this rule so the cut window and the bitmap line up.
			if (sourceBitmap.getWidth() >= screenWidth) {
				this.frameRect.left = padding;
				this.frameRect.right = this.sourceBitmap.getWidth() - padding;
			}
			if (this.sourceBitmap.getHeight() >= screenHeight - titleBarHeight - bottomBarHeight) {
				this.frameRect.top = padding;
				this.frameRect.bottom = this.sourceBitmap.getHeight() - padding;
			}
			// FILL is needed for drawRect to erase the whole area; STROKE is put back as init left
			// it.
			clearPaint.setStyle(Paint.Style.FILL);
			canvas.drawRect(frameRect,clearPaint);
			clearPaint.setStyle(Paint.Style.STROKE);
		}
	}

	public final void drawSourceBitmap(Canvas canvas) {
		if (this.sourceBitmap != null) {
			if (this.sourceBitmap.getWidth() >= screenWidth) {
				this.frameRect.left = padding;
				this.frameRect.right = this.sourceBitmap.getWidth() - padding;
			}
			if (this.sourceBitmap.getHeight() >= screenHeight - titleBarHeight - bottomBarHeight) {
				this.frameRect.top = padding;
				this.frameRect.bottom = this.sourceBitmap.getHeight() - padding;
			}
			if (!this.isSizeInvalid()) {
				if (this.sourceBitmap != null && !this.sourceBitmap.isRecycled()) {
					canvas.save();
					canvas.clipRect(this.frameRect);
					if (this.status != 2) {
						// A null source rect stretches the whole bitmap into frameRect; in status
						// 2 the matrix carries the pan and zoom instead, and the clip keeps the
						// result inside frameRect.
						canvas.drawBitmap(this.sourceBitmap, (Rect) null, this.frameRect, this.bitmapPaint);
					} else {
						canvas.drawBitmap(this.sourceBitmap, this.matrix, this.bitmapPaint);
					}

					canvas.restore();
				}

			}
		}
	}

	/**
	 * Example: a 1080x1500 view and an 800x600 bitmap give frameRect 140, 450, 940, 1050. The
	 * matrix is reset to that offset, discarding earlier pan and zoom, and clipRect, rect and the
	 * drawable bounds all follow from the same rectangle.
	 */
	public final void layoutFrame() {
		if (this.sourceBitmap != null) {
			this.frameRect.left = (float)this.frameWidth * 0.5F - (float)this.bitmapWidth * 0.5F;
			this.frameRect.top = (float)this.frameHeight * 0.5F - (float)this.bitmapHeight * 0.5F;
			this.frameRect.right = this.frameRect.left + (float)this.bitmapWidth;
			this.frameRect.bottom = this.frameRect.top + (float)this.bitmapHeight;
			this.matrix.reset();
			this.matrix.postTranslate(this.frameRect.left, this.frameRect.top);
			this.setClipRect(this.frameRect);
			this.computeRect(this.frameRect);
			if (this.drawable != null) {
				this.drawable.setBounds(this.rect);
			}
		}
	}

	public int getCurrentStatus() {
		return this.status;
	}

	public int getFillPosition() {
		return this.fillPosition;
	}

	/**
	 * Status 1 crops the cache to rect; otherwise it crops to frameRect when that ends inside the
	 * cache, else the cache itself is returned, not a copy. Null comes back when the cache is gone
	 * or createBitmap throws.
	 */
	public Bitmap getFrameCanvasBitmap() {
		try {
			if (this.cacheBitmap != null && !this.cacheBitmap.isRecycled()) {
				if (this.status == 1) {
					return Bitmap.createBitmap(this.cacheBitmap, this.rect.left, this.rect.top, this.rect.width(), this.rect.height());
				}

				// Example: frameRect at 140,450 sized 800x600 in a 1080x1500 cache ends at 940 and
				// 1050, inside the cache, so the crop is 800x600 taken from 140,450. A negative
				// left passes this test but makes createBitmap throw, which gives null.
				return this.frameRect.left + this.frameRect.width() <= (float)this.cacheBitmap.getWidth() && this.frameRect.top + this.frameRect.height() <= (float)this.cacheBitmap.getHeight() ? Bitmap.createBitmap(this.cacheBitmap, Math.round(this.frameRect.left), Math.round(this.frameRect.top), Math.round(this.frameRect.width()), Math.round(this.frameRect.height())) : this.cacheBitmap;
			}
		} catch (Exception e) {
			;
		}

		return null;
	}

	public boolean isSizeInvalid() {
		return this.frameWidth == -1 || this.frameHeight == -1;
	}

	/**
	 * Any exception, such as cacheCanvas still being null before the first size change, is
	 * swallowed, so nothing of this view is drawn that frame.
	 */
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		try {
			// drawPaint with the CLEAR paint empties the whole cache, so nothing from the previous
			// frame survives a pan or a status change.
			this.cacheCanvas.drawPaint(clearPaint);
			this.drawDrawable(this.cacheCanvas);
			this.drawSourceBitmap(this.cacheCanvas);
			// The overlay goes on last so it covers the bitmap, placed at the rounded top-left of
			// clipRect and drawn with the alpha of framePaint.
			if (this.frameBitmap != null && this.status == 2) {
				Canvas cacheCanvas = this.cacheCanvas;
				Bitmap frameBitmap = this.frameBitmap;
				int left = Math.round(this.clipRect.left);
				int top = Math.round(this.clipRect.top);
				cacheCanvas.save();
				this.cacheCanvas.drawBitmap(frameBitmap, (float)left, (float)top, this.framePaint);
				cacheCanvas = this.cacheCanvas;
				cacheCanvas.restore();
			}

			if (this.cacheBitmap != null && !this.cacheBitmap.isRecycled()) {
				canvas.drawBitmap(this.cacheBitmap, 0, 0, this.bitmapPaint);
			}
		} catch (Exception e) {
			;
		}

	}

	@Override
	public void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * The cache is allocated only after layoutFrame and is skipped when either side is zero, which
	 * keeps the old cache; an OutOfMemoryError is swallowed and also skips invalidate.
	 */
	@Override
	public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
		try {
			super.onSizeChanged(width, height, oldWidth, oldHeight);
			this.frameWidth = width;
			this.frameHeight = height;
			this.layoutFrame();
			if (this.frameWidth != 0 && this.frameHeight != 0) {
				this.cacheBitmap = Bitmap.createBitmap(this.frameWidth, this.frameHeight, Bitmap.Config.ARGB_8888);
				this.cacheCanvas = new Canvas(this.cacheBitmap);
			}

			this.invalidate();
		} catch (OutOfMemoryError e) {
			;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (this.touchEnabled) {
			float x = event.getX();
			float y = event.getY();
			// Masking with 255 drops the pointer index, so a second finger landing arrives as 5,
			// ACTION_POINTER_DOWN.
			switch (event.getAction() & 255) {
				case 0:
					this.downX = x;
					this.downY = y;
					this.touchMode = TouchMode.DRAG;
					break;
				case 1:
					if (this.isDragging) {
						this.touchMode = TouchMode.NONE;
					}

					this.isDragging = false;
					break;
				case 2:
					if (!this.isDragging) {
						// Moves that stay within touchSlop on both axes are consumed with no
						// effect; ZOOM skips this test so a pinch acts at once.
						if (this.touchMode != TouchMode.ZOOM && Math.abs(x - this.downX) < (float)this.touchSlop && Math.abs(y - this.downY) < (float)this.touchSlop) {
							return true;
						}

						this.isDragging = true;
					}
					if (this.status != 2) {
						return true;
					}

					switch (this.touchMode.ordinal()) {
						case 1:
							if (this.sourceBitmap != null) {
								this.matrix.postTranslate(event.getX() - this.downX, event.getY() - this.downY);
								this.downX = event.getX();
								this.downY = event.getY();
								this.invalidate();
								return true;
							}
							break;
						case 2:
							if (this.sourceBitmap != null && event.getPointerCount() >= 2) {
								float spacing = this.spacing(event);
								float scale = spacing / this.pinchSpacing;
								float width = (float)this.bitmapWidth;
								// The width terms cancel, leaving currentScale * scale. Example:
								// currentScale 1 and pinchSpacing 200 with a new spacing of 180
								// give 0.9, below minScale 1, so the step is dropped; a spacing of
								// 300 gives 1.5, applied about the pivot, and currentScale becomes
								// 1.5.
								if (this.currentScale * width * scale / width < this.minScale) {
									return true;
								} else {
									this.matrix.postScale(scale, scale, this.pivot.x, this.pivot.y);
									this.currentScale *= scale;
									this.pinchSpacing = spacing;
									this.invalidate();
								}
							}
						default:
							return true;
					}
				case 3:
				case 4:
				default:
					return true;
				// A second finger switches to ZOOM, records the starting finger distance and puts
				// the pivot midway between pointers 0 and 1.
				case 5:
					this.touchMode = TouchMode.ZOOM;
					this.pinchSpacing = this.spacing(event);
					double deltaX = event.getX(0) - event.getX(1);
					// angle between the two pointers; the result is not used
					Math.toDegrees(Math.atan2(event.getY(0) - event.getY(1), deltaX));
					float pivotX = (event.getX(0) + event.getX(1)) * 0.5F;
					float pivotY = (event.getY(0) + event.getY(1)) * 0.5F;
					this.pivot.set(pivotX, pivotY);
					this.pivot = this.pivot;
			}
		}

		return true;
	}

	/**
	 * Straight-line distance between pointers 0 and 1, so (0,0) and (30,40) give 50; callers need
	 * two pointers down.
	 */
	public final float spacing(MotionEvent event) {
		float deltaX = event.getX(0) - event.getX(1);
		float deltaY = event.getY(0) - event.getY(1);
		return (float)Math.sqrt((double)(deltaY * deltaY + deltaX * deltaX));
	}

	public void recycleBitmap(Bitmap bitmap) {
		try {
			if (bitmap != null && !bitmap.isRecycled()) {
				bitmap.recycle();
			}
		} catch (Exception e) {
			;
		}

	}

	/**
	 * Also recycles the bitmap given to setBitmap, so callers must not reuse it. After
	 * setOptimizationFrame, frameBitmap and the helper's canvasBitmap are the same object, and the
	 * isRecycled check in recycleBitmap turns the second recycle into a no-op. With paints, rects
	 * and matrix nulled, the view must not be drawn or touched again.
	 */
	public void release() {
		this.recycleBitmap(this.frameBitmap);
		this.recycleBitmap(this.cacheBitmap);
		this.recycleBitmap(this.sourceBitmap);
		this.drawable = null;
		if (this.frameHelper != null) {
			this.frameHelper.recycleBitmap(this.frameHelper.leftEdgeBitmap);
			this.frameHelper.recycleBitmap(this.frameHelper.rightEdgeBitmap);
			this.frameHelper.recycleBitmap(this.frameHelper.topEdgeBitmap);
			this.frameHelper.recycleBitmap(this.frameHelper.bottomEdgeBitmap);
			this.frameHelper.recycleBitmap(this.frameHelper.frameBitmap);
			this.frameHelper.recycleBitmap(this.frameHelper.canvasBitmap);
			this.frameHelper = null;
		}

		this.context = null;
		if (this.cacheCanvas != null) {
			this.cacheCanvas.setBitmap((Bitmap) null);
			this.cacheCanvas = null;
		}

		this.matrix = null;
		this.frameRect = null;
		this.clipRect = null;
		this.rect = null;
		this.maskPaint = null;
		this.framePaint = null;
		this.bitmapPaint = null;
		this.clearPaint = null;
		this.borderPaint = null;
	}

	/**
	 * A new bitmap gets its size recorded and a fresh FrameHelper. frameRect is not laid out here,
	 * so a new bitmap is only centered on the next onSizeChanged.
	 */
	public void setBitmap(Bitmap bitmap) {
		if (bitmap != null) {
			if (this.sourceBitmap != bitmap) {
				this.sourceBitmap = bitmap;
				this.bitmapWidth = this.sourceBitmap.getWidth();
				this.bitmapHeight = this.sourceBitmap.getHeight();
				this.frameHelper = new FrameHelper(this, this.bitmapWidth, this.bitmapHeight);
			}

			this.invalidate();
		}

	}

	public void setCategory(String category) {
		if (this.frameHelper != null) {
			this.frameHelper.setFrameType(category);
		}

	}

	public void setClipRect(RectF rectF) {
		this.clipRect.set(rectF);
	}

	public void computeRect(RectF rectF) {
		int left = Math.round(rectF.left - this.padding);
		int top = Math.round(rectF.top - this.padding);
		int right = Math.round(rectF.right + this.padding);
		int bottom = Math.round(rectF.bottom + this.padding);
		this.rect.set(left, top, right, bottom);
	}

	public void setFillIsColor(boolean fillIsColor) {
	}

	public void setFrameAlpha(int alpha) {
		this.framePaint.setAlpha(alpha);
		this.invalidate();
	}

	public void setHeight(int height) {
		if (height > 0) {
			this.frameHeight = height;
		}

	}

	public void setIsCanTouchAble(boolean touchAble) {
		this.touchEnabled = touchAble;
	}

	public void setOptimizationFrame(int index) {
		this.status = 2;
		this.fillPosition = -1;
		this.drawable = null;
		if (this.frameHelper != null) {
			// The helper receives index + 1, so a caller's 0 selects the helper's 1.
			this.frameHelper.setIndex(index + 1);
			FrameHelper helper = this.frameHelper;
			// The getFileName piece, stored in leftEdgeBitmap, is the middle one; the outer two
			// come from the left and right names in orientation 1 and from the top and bottom
			// names in orientation 2.
			helper.leftEdgeBitmap = helper.loadBitmap(helper.getFileName());
			String message = "loadFrameAndDraw: " + helper.getFileName();
			switch (helper.orientation.ordinal()) {
				case 1:
					helper.rightEdgeBitmap = helper.loadBitmap(helper.getLeftFileName());
					helper.bottomEdgeBitmap = helper.loadBitmap(helper.getRightFileName());
					message = "loadFrameAndDraw 22: " + helper.getLeftFileName();
					message = "loadFrameAndDraw 33: " + helper.getRightFileName();
					break;
				case 2:
					helper.topEdgeBitmap = helper.loadBitmap(helper.getTopFileName());
					helper.frameBitmap = helper.loadBitmap(helper.getBottomFileName());
					message = "loadFrameAndDraw 00: " + helper.getTopFileName();
					message = "loadFrameAndDraw 11: " + helper.getBottomFileName();
					break;
				default:
					break;
			}

			Bitmap middleBitmap = helper.leftEdgeBitmap;
			if (middleBitmap != null && !middleBitmap.isRecycled()) {
				Bitmap canvasBitmap = helper.canvasBitmap;
				if (canvasBitmap != null && !canvasBitmap.isRecycled()) {
					helper.matrix.reset();
					helper.matrix.postScale(helper.scale, helper.scale);
					// the three frame pieces are drawn side by side (1) or stacked (2) into the helper's canvas
					switch (helper.orientation.ordinal()) {
						case 1:
							helper.canvas.drawColor(0, PorterDuff.Mode.CLEAR);
							// The first piece is shifted back by its scaled width so the middle
							// one starts at helper.offset. Example: scale 0.5, offset 100, a first
							// piece 80 wide and a middle 400 wide put the pieces at x 60, 100 and
							// 300.
							helper.matrix.postTranslate(helper.offset - helper.rightEdgeBitmap.getWidth() * helper.scale, 0.0F);
							helper.canvas.drawBitmap(helper.rightEdgeBitmap, helper.matrix, helper.paint);
							helper.matrix.postTranslate(helper.rightEdgeBitmap.getWidth() * helper.scale, 0.0F);
							helper.canvas.drawBitmap(helper.leftEdgeBitmap, helper.matrix, helper.paint);
							helper.matrix.postTranslate(helper.leftEdgeBitmap.getWidth() * helper.scale, 0.0F);
							helper.canvas.drawBitmap(helper.bottomEdgeBitmap, helper.matrix, helper.paint);
							break;
						case 2:
							helper.canvas.drawColor(0, PorterDuff.Mode.CLEAR);
							helper.matrix.postTranslate(0.0F, helper.offset - helper.topEdgeBitmap.getHeight() * helper.scale);
							helper.canvas.drawBitmap(helper.topEdgeBitmap, helper.matrix, helper.paint);
							helper.matrix.postTranslate(0.0F, helper.topEdgeBitmap.getHeight() * helper.scale);
							helper.canvas.drawBitmap(helper.leftEdgeBitmap, helper.matrix, helper.paint);
							helper.matrix.postTranslate(0.0F, helper.leftEdgeBitmap.getHeight() * helper.scale);
							helper.canvas.drawBitmap(helper.frameBitmap, helper.matrix, helper.paint);
							break;
						default:
							break;
					}
				}
			}
			// The overlay shares the helper's bitmap rather than copying it, so later composition
			// into that bitmap changes what onDraw shows.
			this.frameBitmap = this.frameHelper.canvasBitmap;
		}

		this.invalidate();
	}

	public int setStatus(int status) {
		this.status = status;
		return status;
	}

	public void setWidth(int width) {
		if (width >= 0) {
			this.frameWidth = width;
		}

	}
}
