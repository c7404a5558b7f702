/*
 * Image view that draws a scan band, or a pair of dashed lines, into its own ARGB_4444 bitmap and
 * shows that bitmap. Each drawing call clears the bitmap inside an optional clip rectangle, draws,
 * then passes the bitmap to setImageBitmap. setBound copies in the clip rectangle. On the first
 * draw after it exists, the rectangle is moved so its centre matches the canvas clip centre, and
 * later draws reuse that offset. Only the constructor taking a width and height builds the bitmap,
 * canvas and paints that drawing needs. The bitmap is recycled when the view is detached.
 */
package com.camera.function.main.ui.module;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import image.callback.RectTransform;

public class LineView extends AppCompatImageView {
    public int width;
    public int height;
    /**
     * Cleared after the first recentring of bound. setBound doesn't set it again, so a bound set
     * later keeps its given position.
     */
    public boolean clipPending = true;
    public Bitmap bitmap;
    public RectF bound;
    public Paint clearPaint;
    public Canvas canvas;
    public Paint dashPaint;
    /**
     * Field initialisers run after the super constructor, so getResources is already usable here.
     */
    public final float density = getResources().getDisplayMetrics().density;
    public Paint gradientPaint;
    public Paint linePaint;

    public LineView(Context context, int width, int height) {
        this(context, null);
        this.width = width;
        this.height = height;
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        if (canvas == null) {
            canvas = new Canvas(bitmap);
        }

        // 初始化清除画布的画笔
        if (clearPaint == null) {
            clearPaint = new Paint();
            // CLEAR mode wipes pixels to transparent inside the current clip, erasing the previous
            // frame.
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }
        // 初始化直线的画笔
        if (linePaint == null) {
            linePaint = new Paint();
            linePaint.setARGB(0xB2, 0xFF, 0xFF, 0xFF);
            // The stroke is 1.5 dp plus 0.5 px, so at density 3 it is 5 px wide.
            linePaint.setStrokeWidth(1.5f * density + 0.5f);
            linePaint.setAntiAlias(true);
        }
        // 初始化渐变色的画笔
        if (gradientPaint == null) {
            gradientPaint = new Paint();
            gradientPaint.setARGB(0xB2, 0xFF, 0xFF, 0xFF);
        }

        if (dashPaint == null) {
            dashPaint = new Paint();
            dashPaint.setColor(Color.parseColor("#66ffffff"));
            dashPaint.setStrokeWidth(1.5f * density + 0.5f);
            dashPaint.setAntiAlias(true);
            // Draws 50 px dashes followed by 30 px gaps, starting at phase 0.
            dashPaint.setPathEffect(new DashPathEffect(new float[]{50.0f, 30}, 0));

        }
    }

    public LineView(Context context, AttributeSet attrs) {
        // Leaves bitmap, canvas and paints null. Drawing needs the width-and-height constructor;
        // recreateBitmap supplies a bitmap and canvas but no paints.
        super(context, attrs, 0);
    }

    /**
     * 重新创建Bitmap
     */
    public void recreateBitmap(int w, int h) {
        if (bitmap != null) {
            bitmap = null;
        }
        if (canvas != null) {
            canvas = null;
        }
        this.width = w;
        this.height = h;
        // Replaces both, so the canvas always targets the current bitmap. Paints and bound are
        // kept, and bound's earlier recentring stays in effect.
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
        canvas = new Canvas(bitmap);
    }


    /**
     * 画渐变色的扫描条
     */
    public void drawGradientBand(float x, float y, float bandHeight) {
        // 每一次画线都会保存
        canvas.save();
        // 如果设置了裁剪区域
        if (bound != null) {
            // On the first call the clip is the whole bitmap, because the outer save added none.
            // On a 1080x1920 bitmap, a bound centred at (100, 100) moves to centre (540, 960).
            if (clipPending) {
                Rect rect = canvas.getClipBounds();

                int boundX = rect.centerX();
                int boundY = rect.centerY();
                float rectCenterX = bound.centerX();
                float rectCenterY = bound.centerY();
                bound.offset(boundX - rectCenterX, boundY - rectCenterY);
                clipPending = false;
            }
            // 根据bound中的值裁剪画布
            canvas.clipRect(bound);
        }
        // 清除画布
        canvas.drawPaint(clearPaint);

        // 计算上下两条线的位置
        float upY = RectTransform.clamp(y - bandHeight / 2, 0, this.height);
        // Clamping to the view height puts a line on the edge when the band runs past it.
        float downY = RectTransform.clamp(y + bandHeight / 2, 0, this.height);

        // 保存图层
        canvas.save();
        // 画上下的线
        // 上面的线
        canvas.drawLine(-width, upY, width * 2, upY, linePaint);
        // 下面的线
        canvas.drawLine(-width, downY, width * 2, downY, linePaint);
        // 恢复图层
        canvas.restore();


        // 1、指定渐变的颜色，色彩渲染区
        int[] colors = new int[]{0xFFFFFFFF, 0xFFFFFFFF, 0x00FFFFFF, 0x00FFFFFF, 0xFFFFFFFF, 0xFFFFFFFF};
        // 2、计算渐变的位置
        float toplinePosition = 0;
        float topInPosition = 0;
        float bottomInPosition = 0;
        float bottomLinePosition = 0;

        // These locals shadow the fields and are read from the bitmap itself, so the gradient is
        // measured in bitmap pixels.
        int width = 0;
        int height = 0;
        if (this.bitmap != null && !this.bitmap.isRecycled()) {
            width = this.bitmap.getWidth();
            height = this.bitmap.getHeight();
        }

        // 简单地处理下转换
        toplinePosition = RectTransform.clamp(y - bandHeight / 2, 0, height);
        // Each stop is clamped to [0, height], then divided by height to give the 0..1 positions
        // LinearGradient expects.
        toplinePosition = toplinePosition / height;

        // The inner stops sit 5% of the band height inside each edge, where white fades to
        // transparent. With height 1000, y 500 and band 200, the stops are 0, 0.4, 0.41, 0.59, 0.6
        // and 1. That leaves the band clear and everything outside it white.
        topInPosition = RectTransform.clamp(y - bandHeight / 2 + (bandHeight * 0.05f), 0, height);
        topInPosition = topInPosition / height;

        bottomInPosition = RectTransform.clamp(y + bandHeight / 2 - (bandHeight * 0.05f), 0, height);
        bottomInPosition = bottomInPosition / height;

        bottomLinePosition = RectTransform.clamp(y + bandHeight / 2, 0, height);
        bottomLinePosition = bottomLinePosition / height;
        // 渲染色彩的位置
        float[] positions = new float[]{0.0f, toplinePosition, topInPosition, bottomInPosition, bottomLinePosition, 1.0f};

        // 3、创建着色器
        LinearGradient linearGradient = new LinearGradient(0, 0, 0, height, colors, positions, Shader.TileMode.CLAMP);

        // 4、应用着色器
        gradientPaint.setShader(linearGradient);
        // 设置抗锯齿
        gradientPaint.setAntiAlias(true);

        // 5、画扫描条
        canvas.save();
        // The rectangle reaches a full bitmap size past every edge, so the gradient fills whatever
        // the clip allows.
        canvas.drawRect(-width, -height, width * 2, height * 2, gradientPaint);
        // 恢复图层
        canvas.restore();

        // 恢复
        canvas.restore();

        // 设置画布
        if (this.bitmap != null && !this.bitmap.isRecycled()) {
            // Sets the same bitmap again after each draw so the view shows the new contents.
            setImageBitmap(this.bitmap);
        }
    }

    /**
     * Draws only the band's two edges, as dashed lines across the full width, with the same clip
     * handling and clearing as drawGradientBand.
     */
    public void drawDashLines(float y, float itemHeight) {
        // 每一次画线都会保存
        canvas.save();
        // 如果设置了裁剪区域
        if (bound != null) {
            if (clipPending) {
                Rect rect = canvas.getClipBounds();

                int boundX = rect.centerX();
                int boundY = rect.centerY();
                float rectCenterX = bound.centerX();
                float rectCenterY = bound.centerY();
                bound.offset(boundX - rectCenterX, boundY - rectCenterY);
                clipPending = false;
            }
            // 根据bound中的值裁剪画布
            canvas.clipRect(bound);
        }
        // 清除画布
        canvas.drawPaint(clearPaint);

        // 计算上下两条线的位置
        float upY = RectTransform.clamp(y - itemHeight / 2, 0, this.height);
        float downY = RectTransform.clamp(y + itemHeight / 2, 0, this.height);

        canvas.drawLine(-width, upY, width * 2, upY, this.dashPaint);
        canvas.drawLine(-width, downY, width * 2, downY, this.dashPaint);

        // 恢复
        canvas.restore();
        // 设置画布
        if (this.bitmap != null && !this.bitmap.isRecycled()) {
            setImageBitmap(this.bitmap);
        }
    }

    /**
     * 设置裁剪的区域
     */
    public void setBound(RectF rect) {
        if (bound == null) {
            bound = new RectF();
        }
        // Copies the values, so the recentring offset applied later doesn't touch the caller's
        // rect.
        bound.set(rect);
    }

    /**
     * 获取裁剪的区域
     */
    public RectF getBound() {
        return bound;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // 回收Bitmap对象
        if (bitmap != null && !bitmap.isRecycled()) {
            // The canvas still targets the recycled bitmap afterwards, so recreateBitmap must run
            // before any further drawing.
            bitmap.recycle();
            bitmap = null;
        }
    }
}
