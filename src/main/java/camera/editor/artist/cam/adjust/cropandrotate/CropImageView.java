/*
 * An interactive crop overlay. It darkens everything outside a crop rectangle, outlines that
 * rectangle and draws a handle bitmap on each corner. Touch drags either move the rectangle or
 * resize it from one corner, and it always stays inside imageBounds; a resize can optionally be
 * locked to a width/height ratio. A caller first sets the bounds with setCropRect or
 * fitCropRectToRatio, then reads the result with getCropRect. draw() repositions the handle
 * rectangles that onTouchEvent hit-tests, so the touch areas follow the last drawn frame. The
 * static handleSize and cropRectApplied are shared by all instances and are read by the static
 * scaleRect.
 */
package camera.editor.artist.cam.adjust.cropandrotate;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

public class CropImageView extends View{

    public Context context;
    /**
     * Gesture state: set on ACTION_DOWN, read on every ACTION_MOVE, and reset to MODE_NONE on up
     * or cancel.
     */
    public int mode = MODE_NONE;
    /**
     * Corner being dragged in resize mode: 1 is top-left, 2 top-right, 3 bottom-left and 4
     * bottom-right.
     */
    public int activeHandle;

    /**
     * These three ints are static but not final, so they act as shared constants only while
     * nothing reassigns them.
     */
    public static int MODE_NONE = 1;
    public static int MODE_MOVE = 2;
    public static int MODE_RESIZE = 3;

    /**
     * Position of the previous touch event of any kind, so the first move of a drag measures its
     * delta from the down point.
     */
    public float lastTouchX;
    public float lastTouchY;

    /**
     * Margin removed from the bounding width or height when fitCropRectToRatio sizes a
     * ratio-locked rectangle.
     */
    public int minMargin;
    /**
     * Distance in pixels (6dp) within which a freely dragged corner jumps onto the matching image
     * edge.
     */
    public int snapThreshold;

    public Bitmap handleBitmap;
    public Rect handleBitmapBounds = new Rect();
    /**
     * Corner handle rectangles, recomputed in draw() to centre on the crop corners and used by
     * onTouchEvent for hit testing.
     */
    public RectF topLeftHandle;
    public RectF topRightHandle;
    public RectF bottomRightHandle;
    public RectF bottomLeftHandle;
    public RectF topShade = new RectF();
    public RectF leftShade = new RectF();
    public RectF rightShade = new RectF();
    public RectF bottomShade = new RectF();
    /**
     * Current crop area in view coordinates; getCropRect hands out only copies of it.
     */
    public RectF cropRect = new RectF();
    /**
     * Scratch rectangle for ratio-locked resizing, created on first use and reused afterwards.
     */
    public RectF resizeRect;
    /**
     * Static, so every instance rewrites it in initView and all instances share the last value
     * written.
     */
    public static int handleSize ;

    /**
     * Each constructor runs initView, so paints, handle sizes and margins are ready before the
     * first draw or touch.
     */
    public CropImageView(Context context) {
        super(context);
        initView(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public Paint overlayPaint;
    public Paint borderPaint;
    /**
     * Area the crop rectangle must stay within; every move and resize clips against it.
     */
    public RectF imageBounds = new RectF();
    /**
     * Snapshot of cropRect taken before each move step, used to undo a free resize that would make
     * the rectangle too small.
     */
    public RectF previousCropRect = new RectF();
    /**
     * Static flag that selects how scaleRect behaves: true leaves out the half-handle outset.
     * setCropRect sets it to true and a ratio-locked fit sets it to false.
     */
    public static boolean cropRectApplied ;

    /**
     * Builds the paints, converts handle size, border width and snap distance from dp to pixels,
     * and loads the scaled handle bitmap. Any exception is only printed, so later fields can be
     * left at their defaults.
     */
    public final void initView(Context context){
        try{

            this.context = context;

            overlayPaint = new Paint();
            // Semi-transparent black, so the image stays visible but dimmed outside the crop area.
            overlayPaint.setColor(Color.parseColor("#B0000000"));

            borderPaint = new Paint();
            borderPaint.setAntiAlias(true);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, this.context.getResources().getDisplayMetrics()));
            borderPaint.setColor(Color.WHITE);

            // With 17dp at a density of 3, handleSize is 51 pixels.
            handleSize =(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 17, this.context.getResources().getDisplayMetrics());

            // A zero size would make createScaledBitmap fail, so the bitmap is then left null.
            if(handleSize > 0){
                handleBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), 2131231161), handleSize, handleSize, true);
                handleBitmapBounds.set(0, 0, handleBitmap.getWidth(), handleBitmap.getHeight());
            }

            // Placeholder rectangles only; draw() moves them onto the crop corners.
            topLeftHandle = new RectF(0,0,handleSize,handleSize);
            topRightHandle = new RectF(topLeftHandle);
            bottomLeftHandle = new RectF(topLeftHandle);
            bottomRightHandle = new RectF(topLeftHandle);

            // The resource is read with getDimensionPixelOffset, which truncates the dimension to
            // whole pixels.
            minMargin = this.context.getResources().getDimensionPixelOffset(2131165352);
            snapThreshold = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, this.context.getResources().getDisplayMetrics());

        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        int width = getWidth();
        int height = getHeight();

        // Drawing is skipped until the view has been laid out with a non-zero size.
        if(width > 0 && height > 0){
            // Four bands cover everything outside cropRect without overlapping: the top and bottom
            // bands span the full width, and the side bands fill only the rows between
            // cropRect.top and cropRect.bottom.
            topShade.set(0,0,width,cropRect.top);
            leftShade.set(0, cropRect.top, cropRect.left, cropRect.bottom);
            rightShade.set(cropRect.right, cropRect.top, width, cropRect.bottom);
            bottomShade.set(0, cropRect.bottom, width, height);

            canvas.drawRect(topShade,overlayPaint);
            canvas.drawRect(leftShade,overlayPaint);
            canvas.drawRect(rightShade,overlayPaint);
            canvas.drawRect(bottomShade,overlayPaint);

            // Half the handle size. With handleSize 51, hHS is 25, so each handle is 50 pixels
            // square and centred on its corner.
            int hHS = handleSize >> 1;
            topLeftHandle.set(cropRect.left - hHS,cropRect.top - hHS,cropRect.left + hHS, cropRect.top + hHS);
            topRightHandle.set(cropRect.right - hHS, cropRect.top - hHS,cropRect.right + hHS , cropRect.top + hHS);
            bottomLeftHandle.set(cropRect.left - hHS,cropRect.bottom - hHS,cropRect.left + hHS, cropRect.bottom + hHS);
            bottomRightHandle.set( cropRect.right - hHS, cropRect.bottom - hHS ,cropRect.right + hHS , cropRect.bottom + hHS);

            canvas.drawRect(cropRect, borderPaint);
            canvas.drawBitmap(handleBitmap, handleBitmapBounds, topLeftHandle, borderPaint);
            canvas.drawBitmap(handleBitmap, handleBitmapBounds, topRightHandle, borderPaint);
            canvas.drawBitmap(handleBitmap, handleBitmapBounds, bottomLeftHandle, borderPaint);
            canvas.drawBitmap(handleBitmap, handleBitmapBounds, bottomRightHandle, borderPaint);
        }
    }

    /**
     * Returns a copy, so callers cannot change the rectangle this view draws and edits.
     */
    public RectF getCropRect(){
        return new RectF(cropRect);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean touched = super.onTouchEvent(event);

        int action = event.getAction();
        float x = event.getX();
        float y = event.getY();

        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:

                int handle = -1;
                RectF hitRect = new RectF();
                // The hit area is the handle grown by a full handleSize on every side. A 50-pixel
                // handle with handleSize 51 becomes a 152-pixel square.
                int hhs = handleSize;
                float cx = cropRect.centerX();
                float cy = cropRect.centerY();

                // Only the corner in the touch's quadrant, measured from the crop centre, is
                // tested, so at most one handle can win even when the hit areas overlap on a small
                // rectangle.
                if (x <= cx) {
                    if (y <= cy) {
                        hitRect.set(topLeftHandle);
                        hitRect.inset(-hhs, -hhs);
                        if (hitRect.contains(x, y)) {
                            handle = 1;
                        }

                    } else {
                        hitRect.set(bottomLeftHandle);
                        hitRect.inset(-hhs, -hhs);
                        if (hitRect.contains(x, y)) {
                            handle = 3;
                        }
                    }
                } else if (y <= cy) {

                    hitRect.set(topRightHandle);
                    hitRect.inset(-hhs, -hhs);
                    if (hitRect.contains(x, y)) {
                        handle = 2;
                    }

                } else {

                    hitRect.set(bottomRightHandle);
                    hitRect.inset(-hhs, -hhs);
                    if (hitRect.contains(x, y)) {
                        handle = 4;
                    }

                }

                // A handle hit takes priority over a touch inside the rectangle, so touches near a
                // corner resize rather than move.
                if (handle > 0) {
                    activeHandle = handle;
                    mode = MODE_RESIZE;
                    touched = true;
                } else if (cropRect.contains(x, y)) {
                    mode = MODE_MOVE;
                    touched = true;
                }


                break;
            case MotionEvent.ACTION_UP:
                mode = MODE_NONE;
                break;
            case MotionEvent.ACTION_CANCEL:
                mode = MODE_NONE;
                break;
            case MotionEvent.ACTION_MOVE:

                if (mode == MODE_MOVE) {

                    // The delta comes from the previous event, so the rectangle follows the finger
                    // step by step.
                    float dx = x - lastTouchX;
                    float dy = y - lastTouchY;

                    previousCropRect.set(cropRect);

                    translateRect(cropRect, dx, dy);

                    // Clip cropRect in imageBounds.
                    float offset;
                    // Each overshoot is undone by shifting the whole rectangle back, which keeps
                    // its size. Example: with imageBounds.left at 0 and a move that leaves
                    // cropRect.left at -12, the offset is 12 and the rectangle shifts 12 pixels
                    // right.
                    if ((offset = imageBounds.left - cropRect.left) > 0){
                        translateRect(cropRect, offset, 0);
                    }
                    if ((offset = imageBounds.right - cropRect.right) < 0){
                        translateRect(cropRect, offset, 0);
                    }
                    if ((offset=imageBounds.top - cropRect.top) > 0){
                        translateRect(cropRect, 0, offset);
                    }
                    if ((offset = imageBounds.bottom - cropRect.bottom) < 0){
                        translateRect(cropRect, 0, offset);
                    }

                    invalidate();

                } else if (mode == MODE_RESIZE) {

                    previousCropRect.set(cropRect);

                    // Caps the touch at the right and bottom image edges; a point beyond the left
                    // or top edge passes through unchanged and is clipped to imageBounds further
                    // down.
                    float clampedX = Math.min(Math.min(x, imageBounds.right), Math.max(x, imageBounds.left));
                    float clampedY = Math.min(Math.min(y, imageBounds.bottom), Math.max(y, imageBounds.top));

                    // A negative ratio means free aspect: the dragged corner simply follows the
                    // finger.
                    if(ratio < 0) {

                        switch(activeHandle){

                            case 1:
                                cropRect.set(clampedX,clampedY,cropRect.right,cropRect.bottom);
                                break;
                            case 2:
                                cropRect.set(cropRect.left,clampedY,clampedX,cropRect.bottom);
                                break;
                            case 3:
                                cropRect.set(clampedX,cropRect.top,cropRect.right,clampedY);
                                break;
                            case 4:
                                cropRect.set(cropRect.left,cropRect.top,clampedX,clampedY);
                                break;
                        }

                        //magnetize
                        switch (activeHandle){

                            // Snapping tests distance <= snapThreshold, so a corner past the edge
                            // (a negative distance) also lands exactly on it.
                            case 1:

                                if ((cropRect.left - imageBounds.left) <= snapThreshold) {
                                    cropRect.left = imageBounds.left;
                                }
                                if ((cropRect.top - imageBounds.top) <= snapThreshold) {
                                    cropRect.top = imageBounds.top;
                                }
                                break;
                            case 2:
                                if ((imageBounds.right - cropRect.right) <= snapThreshold) {
                                    cropRect.right = imageBounds.right;
                                }
                                if ((cropRect.top - imageBounds.top) <= snapThreshold) {
                                    cropRect.top = imageBounds.top;
                                }
                                break;
                            case 3:
                                if ((cropRect.left - imageBounds.left) <= snapThreshold) {
                                    cropRect.left = imageBounds.left;
                                }
                                if ((imageBounds.bottom - cropRect.bottom) <= snapThreshold) {
                                    cropRect.bottom = imageBounds.bottom;
                                }
                                break;
                            case 4:
                                if ((imageBounds.right - cropRect.right) <= snapThreshold) {
                                    cropRect.right = imageBounds.right;
                                }
                                if ((imageBounds.bottom - cropRect.bottom) <= snapThreshold) {
                                    cropRect.bottom = imageBounds.bottom;
                                }
                                break;

                        }

                        // If the corners crossed or got closer than handleSize, the width is
                        // negative or too small, so that axis reverts to the previous step's edges
                        // while the other axis keeps its new value.
                        if(cropRect.width() < handleSize){
                            cropRect.left = previousCropRect.left;
                            cropRect.right = previousCropRect.right;
                        }

                        if(cropRect.height() < handleSize){
                            cropRect.top = previousCropRect.top;
                            cropRect.bottom = previousCropRect.bottom;
                        }

                        // Clip cropRect in imageBounds.
                        if (cropRect.left < imageBounds.left) {
                            cropRect.left = imageBounds.left;
                        }
                        if (cropRect.right > imageBounds.right) {
                            cropRect.right = imageBounds.right;
                        }
                        if (cropRect.top < imageBounds.top) {
                            cropRect.top = imageBounds.top;
                        }
                        if (cropRect.bottom > imageBounds.bottom) {
                            cropRect.bottom = imageBounds.bottom;
                        }

                        invalidate();

                    } else {

                        // The ratio-locked path works on a copy and writes it back at the end, so
                        // cropRect never holds a half-adjusted state.
                        if(resizeRect == null) {
                            resizeRect = new RectF(cropRect);
                        } else {
                            resizeRect.set(cropRect);
                        }

                        // Keep the dragged corner at least a handle size (and the ratio's minimum) from the opposite one.
                        switch(activeHandle){
                            // Each corner is kept far enough from the opposite one that the width
                            // is at least handleSize and handleSize*ratio, and the height at least
                            // handleSize and handleSize/ratio.
                            case 1:
                                if (clampedX > resizeRect.right - handleSize) clampedX = resizeRect.right - handleSize;
                                if (clampedY > resizeRect.bottom - handleSize / ratio) clampedY = resizeRect.bottom - handleSize / ratio;
                                if (clampedX > resizeRect.right - handleSize * ratio) clampedX = resizeRect.right - handleSize * ratio;
                                if (clampedY > resizeRect.bottom - handleSize) clampedY = resizeRect.bottom - handleSize;
                                resizeRect.left = clampedX;
                                resizeRect.top = clampedY;
                                break;
                            case 2:
                                if (clampedX < resizeRect.left + handleSize) clampedX = resizeRect.left + handleSize;
                                if (clampedY > resizeRect.bottom - handleSize / ratio) clampedY = resizeRect.bottom - handleSize / ratio;
                                if (clampedX < resizeRect.left + handleSize * ratio) clampedX = resizeRect.left + handleSize * ratio;
                                if (clampedY > resizeRect.bottom - handleSize) clampedY = resizeRect.bottom - handleSize;
                                resizeRect.right = clampedX;
                                resizeRect.top = clampedY;
                                break;
                            case 3:
                                if (clampedX > resizeRect.right - handleSize) clampedX = resizeRect.right - handleSize;
                                if (clampedY < resizeRect.top + handleSize / ratio) clampedY = resizeRect.top + handleSize / ratio;
                                if (clampedX > resizeRect.right - handleSize * ratio) clampedX = resizeRect.right - handleSize * ratio;
                                if (clampedY < resizeRect.top + handleSize) clampedY = resizeRect.top + handleSize;
                                resizeRect.left = clampedX;
                                resizeRect.bottom = clampedY;
                                break;
                            case 4:
                                if (clampedX < resizeRect.left + handleSize) clampedX = resizeRect.left + handleSize;
                                if (clampedY < resizeRect.top + handleSize / ratio) clampedY = resizeRect.top + handleSize / ratio;
                                if (clampedX < resizeRect.left + handleSize * ratio) clampedX = resizeRect.left + handleSize * ratio;
                                if (clampedY < resizeRect.top + handleSize) clampedY = resizeRect.top + handleSize;
                                resizeRect.right = clampedX;
                                resizeRect.bottom = clampedY;
                                break;
                        }

                        // Clip crop rectangle in image bounds.
                        if (resizeRect.left < imageBounds.left) {
                            resizeRect.left = imageBounds.left;
                        }
                        if (resizeRect.top < imageBounds.top) {
                            resizeRect.top = imageBounds.top;
                        }
                        if (resizeRect.right > imageBounds.right) {
                            resizeRect.right = imageBounds.right;
                        }
                        if (resizeRect.bottom > imageBounds.bottom) {
                            resizeRect.bottom = imageBounds.bottom;
                        }

                        // Fits the aspect by shrinking one side: if the box is wider than the
                        // ratio its width shrinks, otherwise its height. Example: ratio 1.5 and a
                        // 300x150 box give aspr 2, so the width becomes 150*1.5 = 225. The edge
                        // that moves is the one owned by the dragged corner, so the opposite
                        // corner stays fixed.
                        float aspr = resizeRect.width() / resizeRect.height();

                        if (ratio < aspr) {
                            switch(activeHandle){
                                case 1:case 3:
                                    resizeRect.left = resizeRect.right - resizeRect.height() * ratio;
                                    break;
                                case 2:case 4:
                                    resizeRect.right = resizeRect.left + resizeRect.height() * ratio;
                                    break;
                            }
                        } else {
                            switch(activeHandle){
                                case 1:case 2:
                                    resizeRect.top = resizeRect.bottom - resizeRect.width() / ratio;
                                    break;
                                case 3:case 4:
                                    resizeRect.bottom = resizeRect.top + resizeRect.width() / ratio;
                                    break;
                            }
                        }

                        cropRect.set(resizeRect);

                        invalidate();
                    }

                }

                break;
        }
        // Updated on every action, including down, up and cancel.
        lastTouchX = x;
        lastTouchY = y;

        return touched;
    }

    /**
     * Makes the given rectangle both the bounds and the crop area. Because cropRectApplied is set
     * first, the 1.0 scale adds no half-handle outset and leaves cropRect equal to rect. A null
     * rect is ignored.
     */
    public void setCropRect(RectF rect) {
        if ( rect != null ) {
            cropRectApplied = true;
            imageBounds.set(rect);
            cropRect.set(rect);
            scaleRect(cropRect, 1.0f, 1.0f);
            invalidate();
        }
    }

    /**
     * -1 marks free-aspect cropping; any negative value takes the free path in onTouchEvent and
     * fitCropRectToRatio.
     */
    public float ratio = -1;

    public float getRatio() {
        return ratio;
    }

    /**
     * Stores the ratio only, without refitting or redrawing; fitCropRectToRatio is the call that
     * reshapes cropRect for a new ratio.
     */
    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    /**
     * Centres a ratio-shaped rectangle in boundingRect and makes boundingRect the new image
     * bounds. A negative ratio falls back to the whole bounds through setCropRect.
     */
    public void fitCropRectToRatio(RectF boundingRect, float ratio){
        this.ratio = ratio;
        if ( ratio < 0 ) {
            setCropRect(boundingRect);
        } else {
            cropRectApplied = false;
            imageBounds.set(boundingRect);
            cropRect.set(boundingRect);

            // Compares the target ratio with the bounds' own ratio to choose which side limits the
            // size.
            float currentRatio = imageBounds.width() * 1.0f / imageBounds.height();
            float newWidth, newHeight;

            if (cropRect.width() >= cropRect.height()) {

                // If the target is at least as wide as the bounds, the width is the limit.
                // Otherwise the height is. Example: bounds 1000x800 (ratio 1.25), target ratio 1
                // and minMargin 40 give newHeight 760 and newWidth 760.
                if (ratio >= currentRatio) {
                    newWidth = boundingRect.width() - minMargin;
                    newHeight = newWidth / ratio;
                } else {
                    newHeight = cropRect.height() - minMargin;
                    newWidth = ratio * newHeight;
                }

            } else {

                if (ratio >= currentRatio) {
                    newWidth = boundingRect.width() - minMargin;
                    newHeight = newWidth / ratio;
                } else {
                    newHeight = cropRect.height() - minMargin;
                    newWidth = ratio * newHeight;
                }

            }

            // Per-axis scale factors for scaleRect: 0.76 and 0.95 in the 1000x800 example.
            float scX = newWidth / cropRect.width();
            float scY = newHeight / cropRect.height();
            scaleRect(cropRect, scX, scY);

            invalidate();
        }
    }


    /**
     * Shifts every edge by the same amount, keeping the size; dx and dy may be negative.
     */
    public static final void translateRect(RectF rect, float dx, float dy){
        rect.left += dx;
        rect.right += dx;
        rect.top += dy;
        rect.bottom += dy;
    }

    /**
     * Grows or shrinks the rectangle about its centre by the given factors. When cropRectApplied
     * is false, each side also moves outward by half a handle. Example: a 1000x800 rectangle with
     * sx 0.76, sy 0.95 and handleSize 51 gives dw -120, dh -20 and hs 25. Each side then moves by
     * 95 horizontally and -5 vertically, which yields 810x810.
     */
    public static void scaleRect(RectF rect, float sx, float sy) {
        int hs = (handleSize >> 1);
        float w = rect.width();
        float h = rect.height();
        float dw = w * sx - w;
        float dh = h * sy - h;
        dw /= 2;
        dh /= 2;
        if ( cropRectApplied ) {
            rect.left = rect.left - dw;
            rect.top = rect.top - dh;
            rect.right = rect.right + dw;
            rect.bottom = rect.bottom + dh;
        } else {
            rect.left = rect.left - (dw + hs);
            rect.top = rect.top - (dh + hs);
            rect.right = rect.right + (dw + hs);
            rect.bottom = rect.bottom + (dh + hs);
        }
    }

}
