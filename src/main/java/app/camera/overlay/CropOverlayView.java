/*
 * Holds the geometry of an on-screen crop box: the crop rectangle, a copy grown on every side,
 * eight handle rectangles around that copy, a running rotation angle, and a Matrix that
 * accumulates rotations and scales about the crop center. rotate and scaleByDrag both update the
 * matrix, rebuild expandedRect, move the handles to unrotated corner spots, and then turn the four
 * rotate handles by the total angle. All rectangles and the matrix must be assigned before either
 * method is called.
 */
package app.camera.overlay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.camera.function.main.ui.CameraMainActivity;

import app.camera.listener.CommonUtils;
import image.callback.RectTransform;
import app.util.DisplayHelper;

public class CropOverlayView {
    public RectF cropRect;
    public RectF expandedRect;
    /**
     * The sum of every k passed to rotate, the same steps given to matrix.postRotate; scaleByDrag
     * reads it but does not change it.
     */
    public float rotation = 0;
    public RectF topLeftHandle;
    public RectF bottomLeftHandle;
    public RectF topRightHandle;
    public RectF bottomRightHandle;
    public RectF topLeftRotateHandle;
    public RectF bottomLeftRotateHandle;
    public RectF topRightRotateHandle;
    public RectF bottomRightRotateHandle;
    /**
     * The reference for the shrink limit in scaleByDrag: a scale whose new width is under 0.15
     * times minSize is refused.
     */
    public float minSize;
    public Matrix matrix;
    public boolean scaleLocked = false;
    public Rect bounds;
    public final float density;

    // 绘图相关
    public Paint redPaint = new Paint();
    public Bitmap bitmap;
    /**
     * Both bitmaps are static, so the first instance decodes them and all later instances share
     * them.
     */
    public static Bitmap rotateBitmap;
    public static Bitmap handleBitmap;
    public Paint strokePaint = new Paint();
    public CameraMainActivity activity;

    public Paint greenPaint = new Paint();
    public Paint fillPaint;
    public int cornerSize; // 顶点手柄尺寸
    public int handleSize; // 边角旋转手柄尺寸
    public int rotateSize;
    // 构造函数
    public CropOverlayView(Context context) {
        this.density = context.getResources().getDisplayMetrics().density;
        strokePaint.setColor(context.getResources().getColor(2131099952));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(CommonUtils.dpToPx(context,0.35f));
        // The context must be a CameraMainActivity; any other context makes this cast throw
        // ClassCastException.
        this.activity = (CameraMainActivity) context;

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // At density 3.0, cornerSize is (int)(24 + 0.5) = 24, handleSize is (int)(33 + 0.5) = 33,
        // and rotateSize is 48 px.
        cornerSize = (int) (density * 8 + 0.5f);
        handleSize = (int) ((double) density * 11.0 + 0.5);
        rotateSize = cornerSize*2;
        redPaint = new Paint();
        redPaint.setColor(Color.RED);
        redPaint.setAlpha(120);

        greenPaint = new Paint();
        greenPaint.setColor(Color.GREEN);
        greenPaint.setAlpha(120);

         if( handleBitmap == null)
            handleBitmap = BitmapFactory.decodeResource(context.getResources(), 2131231818);
         if( rotateBitmap == null)
            rotateBitmap = BitmapFactory.decodeResource(context.getResources(), 2131231821);
    }
    public final void expandRect(){
        // Grows the rectangle by a fixed 25 px on each side, not scaled by density: a 100 by 100
        // box at (0,0) becomes 150 by 150 at (-25,-25).
        expandedRect.left = expandedRect.left - 25;
        expandedRect.right = expandedRect.right + 25;
        expandedRect.top = expandedRect.top - 25;
        expandedRect.bottom = expandedRect.bottom + 25;
    }

    public void rotate(int k){

        //更新4个角的位置
        expandedRect.set(cropRect);
        expandRect();
        // offsetTo keeps each handle's size and moves its top-left corner. The bottom-left and
        // top-right handles use handleSize, and the top-left and bottom-right handles use
        // cornerSize or rotateSize.
        bottomLeftHandle.offsetTo(expandedRect.left- handleSize,expandedRect.bottom - handleSize);
        topRightHandle.offsetTo(expandedRect.right- handleSize,expandedRect.top - handleSize);
        bottomLeftRotateHandle.offsetTo(expandedRect.left- handleSize,expandedRect.bottom - handleSize);
        topRightRotateHandle.offsetTo(expandedRect.right- handleSize,expandedRect.top - handleSize);
        topLeftHandle.offsetTo(expandedRect.left- cornerSize,expandedRect.top - cornerSize);
        bottomRightHandle.offsetTo(expandedRect.right- cornerSize,expandedRect.bottom - cornerSize);
        topLeftRotateHandle.offsetTo(expandedRect.left- rotateSize,expandedRect.top - rotateSize);
        bottomRightRotateHandle.offsetTo(expandedRect.right- rotateSize,expandedRect.bottom - rotateSize);

        // The matrix turns by the step k, while the rotate handles, just reset, are turned by the
        // full total; after rotate(10) twice they sit at 20. The plain handles and cropRect stay
        // unrotated.
        rotation += k;
        matrix.postRotate(k,cropRect.centerX(),cropRect.centerY());
        RectTransform.rotate(bottomLeftRotateHandle,cropRect.centerX(),cropRect.centerY(),rotation);
        RectTransform.rotate(topRightRotateHandle,cropRect.centerX(),cropRect.centerY(),rotation);
        RectTransform.rotate(topLeftRotateHandle,cropRect.centerX(),cropRect.centerY(),rotation);
        RectTransform.rotate(bottomRightRotateHandle,cropRect.centerX(),cropRect.centerY(),rotation);
    }
    public void scaleByDrag(float x,float y,float dx,float dy,int index){
         float pivotX = cropRect.centerX();
         float pivotY = cropRect.centerY();

         // 获取当前手柄坐标（活动手柄）
         RectF activeHandle;
         if(index == 0)
            activeHandle= topLeftRotateHandle;
         else
            activeHandle  = bottomRightRotateHandle;
         float handleX = activeHandle.centerX();
         float handleY = activeHandle.centerY();

        // 当前向量（从轴心到手柄）
        float currentVecX = handleX - pivotX;
        float currentVecY = handleY - pivotY;

        // 目标向量（从轴心到新位置）
        float targetVecX = (handleX + dx) - pivotX;
        float targetVecY = (handleY + dy) - pivotY;

        // 计算距离
         float currentDistance = (float) Math.sqrt(currentVecX * currentVecX + currentVecY * currentVecY);
         float targetDistance = (float) Math.sqrt(targetVecX * targetVecX + targetVecY * targetVecY);

         // 计算缩放比例
         float scale = targetDistance / currentDistance;
        float size = scale* cropRect.width();
         // Growth to half the screen width or more is clamped to scale 1, which still repositions
         // the handles; the shrink check below uses the unclamped size.
         if(size>= DisplayHelper.getScreenWidth()/2) {
             scale = 1;
         }
         // With minSize 300, any size under 45 px returns early and leaves every rectangle and the
         // matrix unchanged.
         if(size/ minSize < 0.15f)
             return;

         matrix.postScale(scale, scale, cropRect.centerX(), cropRect.centerY());
        RectTransform.scale(cropRect, scale);
        expandedRect.set(cropRect);
        expandRect();
        bottomLeftHandle.offsetTo(expandedRect.left- handleSize,expandedRect.bottom - handleSize);
        topRightHandle.offsetTo(expandedRect.right- handleSize,expandedRect.top - handleSize);
        bottomLeftRotateHandle.offsetTo(expandedRect.left- handleSize,expandedRect.bottom - handleSize);
        topRightRotateHandle.offsetTo(expandedRect.right- handleSize,expandedRect.top - handleSize);
        topLeftHandle.offsetTo(expandedRect.left- cornerSize,expandedRect.top - cornerSize);
        bottomRightHandle.offsetTo(expandedRect.right- cornerSize,expandedRect.bottom - cornerSize);
        topLeftRotateHandle.offsetTo(expandedRect.left- rotateSize,expandedRect.top - rotateSize);
        bottomRightRotateHandle.offsetTo(expandedRect.right- rotateSize,expandedRect.bottom - rotateSize);

        RectTransform.rotate(bottomLeftRotateHandle,cropRect.centerX(),cropRect.centerY(),rotation);
        RectTransform.rotate(topRightRotateHandle,cropRect.centerX(),cropRect.centerY(),rotation);
        RectTransform.rotate(topLeftRotateHandle,cropRect.centerX(),cropRect.centerY(),rotation);
        RectTransform.rotate(bottomRightRotateHandle,cropRect.centerX(),cropRect.centerY(),rotation);

     }
}
