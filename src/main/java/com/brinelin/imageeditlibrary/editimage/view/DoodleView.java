/*
 * Lets a single finger paint strokes over an image in one of three modes (doodle, mosaic or
 * eraser), while a second pointer hands pan and zoom to the attached GestureFrameLayout. Touches
 * are mapped into image-pixel coordinates and stored as PathStroke entries. Those entries are
 * rendered into paintBitmap through paintCanvas on top of a snapshot of earlier strokes kept in
 * backupBitmap. When a stroke ends, paintBitmap is copied into backupBitmap and the stroke list is
 * emptied, so each new stroke is drawn over that snapshot. onDraw scales sourceBitmap and
 * paintBitmap into viewRect. setBitmap or setOriginalBitmap must run before touches arrive,
 * because they size paintBitmap, viewRect and the mosaic source. setPaintGestureView must be
 * called before any touch, since ACTION_DOWN reads the gesture layout's settings.
 */
package com.brinelin.imageeditlibrary.editimage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposePathEffect;
import android.graphics.CornerPathEffect;
import android.graphics.DiscretePathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alexvasilkov.gestures.Settings;
import com.alexvasilkov.gestures.views.GestureFrameLayout;
import com.brinelin.imageeditlibrary.editimage.view.imagezoom.ImageViewTouch;

import app.camera.listener.EventLogger;
import app.crop.DoodleFadeCallback;

import java.util.ArrayList;
import java.util.List;

public class DoodleView extends View {
    /**
     * Strokes drawn since the last backupBitmap snapshot, in image coordinates; ACTION_UP empties
     * it after copying paintBitmap, so it normally holds only the stroke in progress.
     */
    public List<PathStroke> drawnPaths;
    public Paint bitmapPaint;
    public float defaultStrokeWidth;
    public int brushColor = 0xFF000000;
    public Paint eraserPaint;
    public ComposePathEffect composeEffect;
    public PorterDuffXfermode clearXfermode;
    public PorterDuffXfermode srcInXfermode;
    public Paint brushPaint;
    public Path currentPath;
    /**
     * Overlay of strokes with a transparent background, drawn over sourceBitmap in onDraw;
     * recreated by setBitmap, setOriginalBitmap and onSizeChanged.
     */
    public Bitmap paintBitmap;
    public Canvas paintCanvas = null;
    public Mode mode = Mode.DOODLE;
    public Bitmap originalBitmap;
    public ImageViewTouch imageView;
    public Bitmap sourceBitmap;
    /**
     * Copy of paintBitmap taken at each ACTION_UP; every move first clears paintBitmap and redraws
     * this copy before replaying drawnPaths.
     */
    public Bitmap backupBitmap;
    /**
     * Block-coloured copy of sourceBitmap built by getGridMosaic, and revealed through mosaic-mode
     * strokes.
     */
    public Bitmap mosaicBitmap;
    public int[] pixels;
    /**
     * Edge length in pixels of one square mosaic block.
     */
    public int mosaicBlockSize;
    public int bitmapWidth;
    public int bitmapHeight;
    public int viewWidth;
    public int viewHeight;
    public Canvas tempCanvas;
    public PaintFlagsDrawFilter drawFilter;

    // 1 while a single finger draws, 2 once a second pointer goes down
    public int touchState = 1;
    public float touchDownY;
    public float touchDownX;
    /**
     * Set once a move leaves the 10-pixel slop around touchDownX/Y; until then moves add nothing
     * to the path.
     */
    public boolean hasMoved;
    /**
     * When set, onSizeChanged rebuilds paintBitmap at the view's size and regenerates the mosaic.
     */
    public boolean pendingInit = false;
    /**
     * When false (setIsDoodle(false)), onTouchEvent still tracks and draws strokes but always
     * returns false.
     */
    public boolean consumeTouch = true;
    public DiscretePathEffect discreteEffect;
    public ImageView commitButton;
    public FrameLayout compareLayout;
    public GestureFrameLayout gestureLayout;
    public DoodleListener listener;
    /**
     * Where the image sits inside the view; it is copied from bitmapRect in getGridMosaic and is
     * used both to map touches and as the destination rectangle in onDraw.
     */
    public RectF viewRect = new RectF();
    /**
     * Displayed bounds of the image, taken from imageView.getBitmapRect(), or from the view's
     * padding and size when there is no imageView.
     */
    public RectF bitmapRect;
    public boolean showingOriginal;
    public CornerPathEffect cornerEffect;

    public DoodleView(Context context) {
        super(context);
        initialize(context);
    }

    public DoodleView(Context mContext, AttributeSet attrs) {
        super(mContext, attrs);
        initialize(mContext);
    }

    public DoodleView(Context mContext, AttributeSet attrs, int defStyle) {
        super(mContext, attrs, defStyle);
        initialize(mContext);
    }

    public DoodleView(Context mContext, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(mContext, attrs, defStyle, defStyleRes);
        initialize(mContext);
    }

    /**
     * Builds the shared paints and path effects; brushPaint and eraserPaint are copies of
     * bitmapPaint, so they start with its round joins and caps and its stroke style.
     */
    public final void initialize(Context appContext) {
        this.bitmapPaint = new Paint();
        this.bitmapPaint.setStrokeJoin(Paint.Join.ROUND);
        this.bitmapPaint.setStrokeCap(Paint.Cap.ROUND);
        this.bitmapPaint.setAntiAlias(true);
        this.bitmapPaint.setStyle(Paint.Style.STROKE);
        this.bitmapPaint.setFilterBitmap(true);
        this.bitmapPaint.setDither(true);
        // The default stroke width is the result of EventLogger.dpToPxFloat for 15. Only
        // eraserPaint uses it, and brushPaint keeps Paint's own default width until setStrokeWidth
        // is called.
        this.defaultStrokeWidth = EventLogger.dpToPxFloat(this.getContext(), 15);
        EventLogger.dpToPxFloat(this.getContext(), 10);
        this.cornerEffect = new CornerPathEffect(5);
        this.discreteEffect = new DiscretePathEffect(12, 1.5f);
        // ComposePathEffect applies its inner effect first: the path is broken into 12-pixel
        // segments jittered by up to 1.5, then its corners are rounded with radius 5.
        this.composeEffect = new ComposePathEffect(this.cornerEffect, this.discreteEffect);
        this.clearXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        this.srcInXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        // Brush starts opaque black to match brushColor's initial value.
        this.brushPaint = new Paint(this.bitmapPaint);
        this.brushPaint.setColor(0xFF000000);
        // Eraser paint has zero alpha with DST_IN, which multiplies the destination by the source
        // alpha. Strokes do not use it; they copy bitmapPaint instead.
        this.eraserPaint = new Paint(this.bitmapPaint);
        this.eraserPaint.setAlpha(0);
        this.eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        this.eraserPaint.setDither(true);
        this.eraserPaint.setStrokeWidth(this.defaultStrokeWidth);
        this.mosaicBlockSize = Math.round(EventLogger.dpToPxFloat(appContext, 7));
        this.drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        this.drawnPaths = new ArrayList<>();
    }

    /**
     * Drops the snapshot and pending strokes and wipes the overlay, so the next ACTION_DOWN starts
     * from an empty canvas. Failures are ignored.
     */
    public void clear() {
        try {
            this.backupBitmap = null;
            this.drawnPaths.clear();
            if (this.paintBitmap != null) {
                this.paintBitmap.eraseColor(Color.TRANSPARENT);
            }
        } catch (Exception e) {
        }
    }

    public final void recycleBitmap(Bitmap bmp) {
        try {
            if (bmp != null && !bmp.isRecycled()) {
                bmp.recycle();
            }
        } catch (Exception e) {
        }
    }

    public int getColor() {
        return this.brushColor;
    }

    public void setColor(int color) {
        this.brushColor = color;
        this.brushPaint.setColor(this.brushColor);
    }

    public void setStrokeWidth(float strokeWidth) {
        this.brushPaint.setStrokeWidth(strokeWidth);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        recycleBitmap(this.paintBitmap);
    }

    /**
     * Draw overlay
     */
    @Override
    public void onDraw(Canvas canvas) {
        // Does nothing unless one of the two branches applies; with no live paintBitmap even the
        // source image is not drawn.
        super.onDraw(canvas);
        try {
            // With showingOriginal set, only the source image is shown and the strokes are hidden.
            // Otherwise the overlay is stretched into viewRect over the source, so strokes and
            // image line up when both are bitmapWidth by bitmapHeight.
            if (this.showingOriginal) {
                canvas.save();
                canvas.setDrawFilter(this.drawFilter);
                if (this.sourceBitmap != null && !this.sourceBitmap.isRecycled()) {
                    canvas.drawBitmap(this.sourceBitmap, null, this.viewRect, this.bitmapPaint);
                }
                canvas.restore();
            } else if (this.paintBitmap != null && !this.paintBitmap.isRecycled()) {
                canvas.save();
                canvas.setDrawFilter(this.drawFilter);
                if (this.sourceBitmap != null && !this.sourceBitmap.isRecycled()) {
                    canvas.drawBitmap(this.sourceBitmap, null, this.viewRect, this.bitmapPaint);
                }
                canvas.drawBitmap(this.paintBitmap, null, this.viewRect, this.bitmapPaint);
                canvas.restore();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewWidth = w;
        this.viewHeight = h;
        // Here paintBitmap takes the view's pixel size, unlike setBitmap, which sizes it to
        // bitmapWidth by bitmapHeight.
        if (this.pendingInit) {
            if (this.viewWidth > 0 && this.viewHeight > 0) {
                recycleBitmap(this.paintBitmap);
                this.paintBitmap = Bitmap.createBitmap(this.viewWidth, this.viewHeight, Bitmap.Config.ARGB_8888);
                this.paintCanvas = new Canvas(this.paintBitmap);
            }

            // Regenerating the mosaic also refreshes bitmapRect, the bitmap size fields and
            // viewRect.
            this.mosaicBitmap = getGridMosaic();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean consumed = super.onTouchEvent(event);
        float touchX = event.getX();
        float touchY = event.getY();
        // Touch-to-image mapping assumes uniform scaling. With viewRect.left 100, a width of 500
        // and bitmapWidth 1000, the scale is 0.5, so touchX 350 maps to imageX (350 - 100) / 0.5 =
        // 500.
        float scale = this.viewRect.width() / (float) this.bitmapWidth;
        int imageX = (int) ((touchX - this.viewRect.left) / scale);
        int imageY = (int) ((touchY - this.viewRect.top) / scale);
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_MOVE:
                if (this.touchState == 1) {
                    if (Math.abs(event.getX() - this.touchDownX) > 10.0f || Math.abs(event.getY() - this.touchDownY) > 10.0f
                            && !this.hasMoved) {
                        this.hasMoved = true;
                    }
                    // Each accepted move rebuilds the whole overlay. It clears it, restores the
                    // snapshot and replays every pending stroke, because mosaic and eraser strokes
                    // cannot be drawn incrementally over their own earlier pixels.
                    if (this.hasMoved) {
                        this.currentPath.lineTo((float) imageX, (float) imageY);
                        this.paintBitmap.eraseColor(Color.TRANSPARENT);
                        if (this.backupBitmap != null && !this.backupBitmap.isRecycled()) {
                            this.paintCanvas.drawBitmap(this.backupBitmap, 0.0f, 0.0f, this.bitmapPaint);
                        }
                        redrawPaths();
                        invalidate();
                        consumed = true;
                    }
                }
                break;
            case MotionEvent.ACTION_DOWN:
                // A single finger means drawing. The gesture layout's pan, zoom and double-tap flags are
                // cleared here and set again by the second-pointer branch.
                this.touchState = 1;

                Settings settings2 = this.gestureLayout.getController().getSettings();
                settings2.setPanEnabled(false);
                settings2.setZoomEnabled(false);
                settings2.setDoubleTapEnabled(false);


                this.touchDownX = event.getX();
                this.touchDownY = event.getY();

                // Restores the last snapshot into the overlay before the new stroke starts.
                if (this.backupBitmap != null && !this.backupBitmap.isRecycled()) {
                    this.paintCanvas.setDrawFilter(this.drawFilter);
                    this.paintCanvas.drawBitmap(this.backupBitmap, 0.0f, 0.0f, this.bitmapPaint);
                }

                this.currentPath = new Path();
                this.currentPath.moveTo((float) imageX, (float) imageY);

                // The stroke gets its own Paint holding the brush's current colour and width, so
                // later setColor or setStrokeWidth calls leave the strokes already drawn
                // unchanged.
                Paint strokePaint = new Paint(this.bitmapPaint);
                strokePaint.setColor(this.brushPaint.getColor());
                strokePaint.setStrokeWidth(this.brushPaint.getStrokeWidth());
                this.drawnPaths.add(new PathStroke(this.currentPath, strokePaint, this.mode));
                if (this.listener != null) {
                    ((DoodleFadeCallback) this.listener).onFadeOut();
                }
                consumed = true;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                this.hasMoved = false;
                if (this.touchState == 1) {
                    // Near-stationary touches get a 1-pixel diagonal segment, so a tap still
                    // leaves a visible dot.
                    if (Math.abs(event.getX() - this.touchDownX) < 10.0f || Math.abs(event.getY() - this.touchDownY) < 10.0f) {
                        this.currentPath.lineTo((float) imageX + 1.0f, (float) imageY + 1.0f);
                        redrawPaths();
                        invalidate();
                    }

                    try {
                        recycleBitmap(this.backupBitmap);
                        // The finished overlay becomes the new snapshot; an OutOfMemoryError from
                        // copy is swallowed, and in that case drawnPaths is not cleared.
                        this.backupBitmap = this.paintBitmap.copy(Bitmap.Config.ARGB_8888, true);
                        if (this.listener != null) {
                            ((DoodleFadeCallback) this.listener).onFadeIn();
                        }

                        if (this.commitButton != null && this.commitButton.getVisibility() == View.GONE) {
                            this.commitButton.setVisibility(View.VISIBLE);
                        }

                        if (this.compareLayout != null && this.compareLayout.getVisibility() == View.GONE) {
                            this.compareLayout.setVisibility(View.VISIBLE);
                        }

                        // The strokes are now baked into backupBitmap, so they are no longer
                        // replayed.
                        this.drawnPaths.clear();
                    } catch (Exception e2) {
                    } catch (OutOfMemoryError e3) {
                    }
                    // Returning false on the final event lets the event pass on to other handlers.
                    consumed = false;
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // From here until the next ACTION_DOWN, touchState 2 makes moves and lifts skip
                // drawing, and the gesture layout takes pan and pinch zoom (max zoom 4, overzoom
                // factor 2, no overscroll).
                this.touchState = 2;

                Settings settings = this.gestureLayout.getController().getSettings();
                settings.setMaxZoom(4.0f);
                settings.setDoubleTapZoom(-1.0f);
                settings.setPanEnabled(true);
                settings.setZoomEnabled(true);
                settings.setDoubleTapEnabled(false);
                settings.setOverscrollDistance(0.0f, 0.0f);
                settings.setOverzoomFactor(2.0f);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                this.hasMoved = false;
                break;
        }
        // Drawing state above is updated whatever consumeTouch holds; the flag only decides the
        // return value.
        if (this.consumeTouch) {
            return consumed;
        }

        return false;
    }

    public Bitmap getSaveBitmap() {
        Bitmap bmp;
        // Renders the image at its displayed pixel size. viewRect is temporarily set to bitmapRect
        // shifted to the origin, draw() paints source and overlay 1:1 into a new bitmap, and then
        // viewRect is restored. An OutOfMemoryError gives null. bitmapRect must already be set by
        // getGridMosaic.
        RectF originalRect = new RectF(this.viewRect);
        try {
            this.viewRect.set(this.bitmapRect);
            this.viewRect.offset(-this.bitmapRect.left, -this.bitmapRect.top);
            bmp = Bitmap.createBitmap(this.bitmapWidth, this.bitmapHeight, Bitmap.Config.ARGB_8888);
            draw(new Canvas(bmp));
            this.viewRect.set(originalRect);
        } catch (OutOfMemoryError e) {
            this.viewRect.set(originalRect);
            bmp = null;
        }
        return bmp;
    }

    public void setIsDoodle(boolean doodle) {
        // Only changes whether onTouchEvent reports events as consumed.
        this.consumeTouch = doodle;
    }

    public float getStrokeWidth() {
        return this.brushPaint.getStrokeWidth();
    }

    public Bitmap getPaintBit() {
        return this.paintBitmap;
    }

    public void setBtnCommit(ImageView commitBtn) {
        this.commitButton = commitBtn;
    }

    public void setCompareBtn(FrameLayout compareBtn) {
        this.compareLayout = compareBtn;
    }

    public void setPaintGestureView(GestureFrameLayout gestureView) {
        this.gestureLayout = gestureView;
    }

    public void setOnDoodlerTouchListener(DoodleListener listener) {
        this.listener = listener;
    }

    public void setOriginalBitmap(Bitmap originalBitmap, ImageViewTouch imageView) {
        try {
            this.originalBitmap = originalBitmap;
            // The first ImageViewTouch passed in is kept; later calls only replace the bitmap.
            if (this.imageView == null) {
                this.imageView = imageView;
            }

            recycleBitmap(this.mosaicBitmap);
            this.mosaicBitmap = getGridMosaic();
            recycleBitmap(this.paintBitmap);
            // Overlay size comes from bitmapWidth and bitmapHeight, which getGridMosaic has just
            // refreshed.
            this.paintBitmap = Bitmap.createBitmap(this.bitmapWidth, this.bitmapHeight, Bitmap.Config.ARGB_8888);
            this.paintCanvas = new Canvas(this.paintBitmap);
        } catch (OutOfMemoryError ex) {
        } catch (Exception e) {
        }
    }

    public void setBitmap(Bitmap bitmap) {
        try {
            this.sourceBitmap = bitmap;
            // The previous mosaic bitmap is replaced here without a recycle call, unlike in
            // setOriginalBitmap.
            this.mosaicBitmap = getGridMosaic();
            recycleBitmap(this.paintBitmap);
            this.paintBitmap = Bitmap.createBitmap(this.bitmapWidth, this.bitmapHeight, Bitmap.Config.ARGB_8888);
            this.paintCanvas = new Canvas(this.paintBitmap);
        } catch (Exception e) {
        }
    }

    public void setIsNeedToShowOriginal(boolean showOriginal) {
        this.showingOriginal = showOriginal;
        invalidate();
    }

    /**
     * The brush ends up transparent in eraser mode and brushColor in the other two. Eraser strokes
     * clear pixels through their own xfermode, whatever colour they carry.
     */
    public void setMode(Mode mode) {
        if (this.mode != mode) {
            this.mode = mode;
        }

        if (this.mode != Mode.MOSAIC)
            this.brushPaint.setColor(this.brushColor);

        if (this.mode == Mode.ERASER) {
            this.brushPaint.setColor(Color.TRANSPARENT);
        } else {
            this.brushPaint.setColor(this.brushColor);
        }
    }

    /**
     * Replays every pending stroke into paintCanvas in list order, so later strokes draw over
     * earlier ones; a failure in one stroke is swallowed and the rest still draw.
     */
    public final void redrawPaths() {
        if (this.drawnPaths != null && this.drawnPaths.size() != 0) {
            for (PathStroke pathStroke : this.drawnPaths) {
                if (pathStroke.mode == Mode.MOSAIC) {
                    try {
                        pathStroke.applyMosaicEffect(pathStroke.paint);
                        Rect clipBounds = paintCanvas.getClipBounds();
                        // The stroke is drawn into an offscreen layer over the clip bounds, so
                        // SRC_IN below composites only against this stroke's pixels, not the
                        // strokes already in paintCanvas.
                        int saveCount = paintCanvas.saveLayer(clipBounds.left, clipBounds.top, clipBounds.right, clipBounds.bottom, null,
                                Canvas.ALL_SAVE_FLAG);
                        paintCanvas.drawPath(pathStroke.path, pathStroke.paint);
                        // SRC_IN keeps mosaic pixels only where the stroke left coverage, so the
                        // block pattern shows through the stroke's shape; restoring the layer
                        // merges it back.
                        pathStroke.paint.setXfermode(this.srcInXfermode);
                        paintCanvas.drawBitmap(this.mosaicBitmap, 0.0f, 0.0f, pathStroke.paint);
                        // The same Paint is reused on every replay, so the xfermode is reset or
                        // the next path draw would be masked too.
                        pathStroke.paint.setXfermode(null);
                        paintCanvas.restoreToCount(saveCount);
                    } catch (Exception e) {
                    }
                } else if (pathStroke.mode == Mode.ERASER) {
                    try {
                        // CLEAR wipes overlay pixels under the path, which uncovers the source
                        // image beneath in onDraw.
                        pathStroke.applyEraserEffect(pathStroke.paint);
                        paintCanvas.save();
                        paintCanvas.drawPath(pathStroke.path, pathStroke.paint);
                        paintCanvas.restore();
                    } catch (Exception ex) {
                    }
                } else if (pathStroke.mode == Mode.DOODLE) {
                    try {
                        // Switches the view to a software layer while the doodle path effect is
                        // set and drawn, then back to a hardware layer.
                        setLayerType(View.LAYER_TYPE_SOFTWARE, pathStroke.paint);
                        pathStroke.applyDoodleEffect(pathStroke.paint);

                        if (paintCanvas != null) {
                            paintCanvas.setDrawFilter(this.drawFilter);
                            paintCanvas.save();
                            paintCanvas.drawPath(pathStroke.path, pathStroke.paint);
                            paintCanvas.restore();
                        }

                        setLayerType(View.LAYER_TYPE_HARDWARE, pathStroke.paint);

                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * Renders originalBitmap through the image view's matrix into a bitmap the size of the
     * displayed rect. Shifting the matrix by the rect's top-left puts the visible image at the
     * origin. The result is stored in sourceBitmap as a side effect. On OutOfMemoryError it
     * returns originalBitmap and leaves sourceBitmap unchanged.
     */
    private Bitmap getBaseBitmap() {
        Bitmap baseBitmap = null;
        try {
            if (this.originalBitmap != null && this.imageView != null) {
                this.bitmapRect = this.imageView.getBitmapRect();
                baseBitmap = Bitmap.createBitmap(Math.round(this.bitmapRect.width()),
                        Math.round(this.bitmapRect.height()), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(baseBitmap);
                canvas.setDrawFilter(this.drawFilter);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setDither(true);
                paint.setFilterBitmap(true);
                Matrix matrix = new Matrix(this.imageView.getImageViewMatrix());
                matrix.postTranslate(-this.bitmapRect.left, -this.bitmapRect.top);
                if (this.originalBitmap != null && !this.originalBitmap.isRecycled()) {
                    canvas.drawBitmap(this.originalBitmap, matrix, paint);
                }
                canvas.save();
                this.sourceBitmap = baseBitmap;
            } else {
                baseBitmap = null;
            }
        } catch (OutOfMemoryError ex) {
            // The fallback does not match bitmapRect's size.
            baseBitmap = this.originalBitmap;
        }
        return baseBitmap;
    }

    private Bitmap getGridMosaic() {
        // Works out the image bounds and bitmap size, syncs viewRect, then paints the mosaic. It
        // returns null when there is no imageView and the view has no size yet, or when
        // sourceBitmap is still null.
        if (this.imageView == null) {
            if (this.viewWidth <= 0 || this.viewHeight <= 0) {
                return null;
            }

            if (this.bitmapRect == null) {
                this.bitmapRect = new RectF();
            }

            this.bitmapRect.left = getPaddingLeft();
            this.bitmapRect.top = getPaddingTop();
            this.bitmapRect.right = this.bitmapRect.left + this.viewWidth;
            this.bitmapRect.bottom = this.bitmapRect.top + this.viewHeight;
            this.bitmapWidth = Math.round(this.bitmapRect.width());
            this.bitmapHeight = Math.round(this.bitmapRect.height());
        } else {
            getBaseBitmap();
            this.bitmapRect = this.imageView.getBitmapRect();
            if (this.bitmapRect != null) {
                this.bitmapWidth = Math.round(this.bitmapRect.width());
                this.bitmapHeight = Math.round(this.bitmapRect.height());
            }
        }

        if (this.viewRect != null && this.bitmapRect != null) {
            this.viewRect.set(this.bitmapRect);
        }

        // All size fields are updated even when no mosaic can be built.
        if (this.sourceBitmap == null) {
            return null;
        }

        Bitmap bmp = Bitmap.createBitmap(this.bitmapWidth, this.bitmapHeight, Bitmap.Config.ARGB_8888);
        if (this.tempCanvas == null) {
            this.tempCanvas = new Canvas(bmp);
        } else {
            this.tempCanvas.setBitmap(bmp);
        }

        // Edge blocks are clipped: with bitmapWidth 100 and a block size of 7, colCount is
        // ceil(14.29) = 15, and the last column spans 98 to 100.
        int colCount = (int) Math.ceil(this.bitmapWidth * 1.0F / this.mosaicBlockSize);
        int rowCount = (int) Math.ceil(this.bitmapHeight * 1.0F / this.mosaicBlockSize);
        Paint mosaicPaint = new Paint();
        mosaicPaint.setAntiAlias(true);
        Rect blockRect = new Rect();

        // Filled from the source, but the block colours below are read with getPixel instead.
        this.pixels = new int[this.bitmapWidth * this.bitmapHeight];
        try {
            this.sourceBitmap.getPixels(this.pixels, 0, this.bitmapWidth, 0, 0, this.bitmapWidth, this.bitmapHeight);
        } catch (Exception e) {
        }

        for (int col = 0; col < colCount; col++) {
            for (int row = 0; row < rowCount; row++) {
                int left = this.mosaicBlockSize * col;
                int top = this.mosaicBlockSize * row;
                int right = left + this.mosaicBlockSize;
                if (right > this.bitmapWidth)
                    right = this.bitmapWidth;
                int bottom = top + this.mosaicBlockSize;
                if (bottom > this.bitmapHeight)
                    bottom = this.bitmapHeight;

                // each block takes the colour of its top-left pixel
                int color = this.sourceBitmap.getPixel(left, top);
                blockRect.set(left, top, right, bottom);
                mosaicPaint.setColor(color);
                this.tempCanvas.drawRect(blockRect, mosaicPaint);
            }
        }

        this.tempCanvas.save();
        return bmp;
    }

    /**
     * One recorded stroke: its path in image coordinates, its own paint and the mode it was drawn
     * in, read by redrawPaths to choose how to render it.
     */
    private class PathStroke {

        public Path path;

        public Paint paint;

        public Mode mode = Mode.DOODLE;

        public PathStroke(Path path, Paint paint, Mode mode) {
            this.path = path;
            this.paint = paint;
            this.mode = mode;
        }

        /**
         * Called on every replay; the settings are idempotent.
         */
        public final void applyDoodleEffect(Paint paint) {
            paint.setAntiAlias(true);
            paint.setPathEffect(DoodleView.this.composeEffect);
        }

        /**
         * Gives the stroke paint the CLEAR xfermode and corner rounding, with no jitter.
         */
        public final void applyEraserEffect(Paint paint) {
            paint.setColor(Color.TRANSPARENT);
            paint.setXfermode(DoodleView.this.clearXfermode);
            paint.setPathEffect(DoodleView.this.cornerEffect);
        }

        public final void applyMosaicEffect(Paint paint) {
            // mosaic strokes need no extra paint setup
        }
    }

    public interface DoodleListener {
    }

    /**
     * DOODLE draws coloured strokes, MOSAIC reveals mosaicBitmap along the path, and ERASER clears
     * overlay pixels.
     */
    public static enum Mode {
        DOODLE, MOSAIC, ERASER
    }
}
