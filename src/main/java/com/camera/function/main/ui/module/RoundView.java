/*
 * Draws a camera focus indicator into its own offscreen ARGB_4444 bitmap and shows that bitmap as
 * the view's image. The three-argument constructor builds the bitmap, its canvas and the paints.
 * After that, drawFocusFrame and drawDashedCircle each clear the canvas, draw their shape at the
 * given focus point and pass the bitmap to setImageBitmap. The bound rectangle from setBound is
 * shared state: on its first use by either draw method it is shifted to the centre of the canvas
 * clip, and it stays there until boundCentered is set true again. recreateBitmap swaps in a new
 * bitmap and canvas of another size.
 */
package com.camera.function.main.ui.module;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.appcompat.widget.AppCompatImageView;

public class RoundView extends AppCompatImageView {

	/**
	 * Read once in the two-argument constructor; it turns dp into pixels for stroke widths and
	 * corner-mark lengths.
	 */
	public final float density;

	/**
	 * Paint in CLEAR mode: drawPaint with it wipes the canvas, or only the clipped part, to
	 * transparent before each redraw.
	 */
	public Paint clearPaint;
	public Canvas canvas;
	public Bitmap bitmap;
	public Context context;
	public Bitmap centerBitmap;
	public Paint strokePaint;
	public Paint gradientPaint;
	public Paint dashPaint;
	/**
	 * Optional clip rectangle in canvas pixels; null lets drawing cover the whole bitmap.
	 */
	public RectF bound;
	// the bound is moved to the centre of the canvas clip only once
	public boolean boundCentered = true;

	/**
	 * Chains to the two-argument constructor first so that density is set before the stroke widths
	 * below use it; at density 2 a stroke is 1.5 * 2 + 0.5 = 3.5 px.
	 */
	public RoundView(Context context, int width, int height) {
		this(context, null);
		this.context = context;
		centerBitmap = getCenterBitmap();
		// Width and height must be positive, or Bitmap.createBitmap throws.
		bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
		if (canvas == null) {
			if (bitmap != null) {
				canvas = new Canvas(bitmap);
			}
		}
		if (clearPaint == null) {
			clearPaint = new Paint();
			clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		}
		if (strokePaint == null) {
			strokePaint = new Paint();
			strokePaint.setAntiAlias(true);
			strokePaint.setStyle(Paint.Style.STROKE);
			// An alpha of 178 out of 255 makes the ring and corner marks about 70 percent opaque
			// white.
			strokePaint.setARGB(178, 255, 255, 255);
			strokePaint.setStrokeWidth(1.5f * density + 0.5f);
		}
		if (gradientPaint == null) {
			gradientPaint = new Paint();
			gradientPaint.setARGB(127, 255, 255, 255);
		}

		if (dashPaint == null) {
			dashPaint = new Paint();
			dashPaint.setStyle(Paint.Style.STROKE);
			dashPaint.setAntiAlias(true);
			dashPaint.setColor(Color.parseColor("#66ffffff"));
			dashPaint.setStrokeWidth(1.5f * density + 0.5f);
			// The dash pattern repeats 50 px drawn, then a 30 px gap, starting at phase 0.
			dashPaint.setPathEffect(new DashPathEffect(new float[]{50,30}, 0));
		}
	}

	/**
	 * Sets only context and density; the bitmap, canvas and paints the draw methods need come from
	 * the three-argument constructor.
	 */
	public RoundView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
		this.context = context;
		density = getResources().getDisplayMetrics().density;
	}
	
	/**
	 * Decodes a drawable resource and scales it to a square 25 dp wide for the centre of the focus
	 * frame. At density 3, dstSize is (int) 75.5 = 75, so a 100x100 source is scaled by 0.75 on
	 * each axis; the true flag filters the scaling.
	 */
	private Bitmap getCenterBitmap() {
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), 2131231647);
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		int dstSize = (int) (dm.density * 25 + 0.5F);

		// Clamps to at least 1 px because createBitmap rejects a zero dimension.
		if (dstSize <= 0) {
			dstSize = 1;
		}

		int desiredW = dstSize;
		int desiredH = dstSize;
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		float scaleW = ((float) desiredW) / w;
		float scaleH = ((float) desiredH) / h;
		Matrix matrix = new Matrix();
		matrix.postScale(scaleW, scaleH);
		Bitmap bmp = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
		return bmp;
	}

	/**
	 * Replaces the buffer and its canvas with new ones of the given size. The paints and bound are
	 * kept, so a bound that was already centred is not moved to the new canvas centre.
	 */
	public void recreateBitmap(int width, int height){
		if(bitmap != null){
			bitmap = null;
		}

		if (canvas != null) {
			canvas = null;
		}
		bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
		canvas = new Canvas(bitmap);
	}

	/**
	 * Fills the whole bitmap with a radial gradient around the focus point. width and height stay
	 * 0 when the bitmap is missing or recycled, which makes the filled rectangle empty. outerMin
	 * is min(radius, width) / radius: for radius 200 and width 1080 it is 1, giving stops 0, 0.9,
	 * 1, 1. Colour 16777215 equals 0x00ffffff (transparent white) and -1 is opaque white. Under
	 * gradientPaint's alpha of 127, the area inside 90 percent of the radius stays clear and the
	 * area beyond it fades to a half-transparent white veil; CLAMP keeps that veil out to the
	 * edges.
	 */
	public void drawGradient(float focusX, float focusY, float radius) {
		float innerRadius = radius / 2;
		float top = 0, left = 0;
		int width = 0, height = 0;
		if (bitmap != null && !bitmap.isRecycled()) {
			width = bitmap.getWidth();
			height = bitmap.getHeight();
		}
		int[] colors = new int[]{16777215, 0xffffff, -1, -1};
		float innerMin = Math.max(Math.min(radius - innerRadius, width), left);
		innerMin = innerMin / radius;
		innerMin = 0.9f;

		float outerMin = Math.max(Math.min(radius, width), 0);
		outerMin = outerMin / radius;
		float[] positions = {left, innerMin, outerMin, 1};
		RadialGradient gradient = new RadialGradient(focusX, focusY, radius,
				colors, positions, Shader.TileMode.CLAMP);
		gradientPaint.setShader(gradient);
		canvas.drawRect(left, top, width, height, gradientPaint);
	}

	/**
	 * Redraws the whole frame in this order: clear, ring, corner brackets of the square around the
	 * ring, centre icon, then the gradient veil on top. Each bracket arm is 20 dp + 0.5 long,
	 * which is 40.5 px at density 2. The save/restore pair limits clipRect to this call, and
	 * drawGradient runs inside it, so it is clipped too.
	 */
	public void drawFocusFrame(float focusX, float focusY, float radius) {
		canvas.save();
		if(bound != null){
			// Centring example: a clip of 1080x1920 has centre (540, 960), and a bound of (0, 0,
			// 200, 200) has centre (100, 100), so the bound is offset by (440, 860) to (440, 860,
			// 640, 1060).
			if(boundCentered){
				Rect vr = canvas.getClipBounds();
				int vrX = vr.centerX();
				int vrY = vr.centerY();
				float bX = bound.centerX();
				float bY = bound.centerY();
				bound.offset(vrX - bX, vrY - bY);
				boundCentered = false;
			}
			canvas.clipRect(bound);
		}

		// With a bound set, only the clipped area is cleared; pixels outside it keep whatever was
		// drawn there before.
		canvas.drawPaint(clearPaint);
		canvas.drawCircle(focusX, focusY, radius, strokePaint);
		// left-top
		canvas.drawLine(focusX - radius, focusY - radius, focusX - radius, focusY - radius + 20 * density + 0.5f, strokePaint);
		canvas.drawLine(focusX - radius, focusY - radius,
				focusX - radius + 20 * density + 0.5f, focusY - radius, strokePaint);
		// 右上角
		canvas.drawLine(focusX + radius, focusY - radius, focusX + radius, focusY - radius + 20 * density + 0.5f, strokePaint);
		canvas.drawLine(focusX + radius, focusY - radius, focusX + radius - (20 * density + 0.5f), focusY - radius, strokePaint);
		// 左下角
		canvas.drawLine(focusX - radius, focusY + radius, focusX - radius, focusY + radius - (20 * density + 0.5f), strokePaint);
		canvas.drawLine(focusX - radius, focusY + radius, focusX - radius + 20 * density + 0.5f, focusY + radius, strokePaint);
		// 右下角
		canvas.drawLine(focusX + radius, focusY + radius, focusX + radius, focusY + radius - (20 * density + 0.5f), strokePaint);
		canvas.drawLine(focusX + radius, focusY + radius, focusX + radius - (20 * density + 0.5f), focusY + radius, strokePaint);

		if (centerBitmap != null && !centerBitmap.isRecycled()) {
			// Subtracting half the icon size (integer halves) puts the icon's centre on the focus
			// point.
			canvas.drawBitmap(centerBitmap, focusX - centerBitmap.getWidth() / 2,
					focusY - centerBitmap.getHeight() / 2, null);
		}
		drawGradient(focusX, focusY, radius);
		canvas.restore();

		// Passing the buffer to the ImageView after each redraw is what makes the new pixels
		// appear on screen.
		if (bitmap != null && !bitmap.isRecycled()) {
			setImageBitmap(bitmap);
		}
	}

	public RectF getBound(){
		return bound;
	}

	/**
	 * Uses the same clip-and-clear steps as drawFocusFrame but draws only a dashed ring. The two
	 * methods share the bound, so whichever runs first centres it.
	 */
	public void drawDashedCircle(float focusX, float focusY, float radius) {
		canvas.save();

		if(bound != null){
			if(boundCentered){
				Rect vr = canvas.getClipBounds();
				int vrX = vr.centerX();
				int vrY = vr.centerY();
				float bX = bound.centerX();
				float bY = bound.centerY();
				bound.offset(vrX - bX, vrY - bY);
				boundCentered = false;
			}
			canvas.clipRect(bound);
		}

		canvas.drawPaint(clearPaint);

		canvas.drawCircle(focusX, focusY, radius, dashPaint);

		canvas.restore();

		if (bitmap != null && !bitmap.isRecycled()) {
			setImageBitmap(bitmap);
		}
	}

	/**
	 * Once the reference is dropped, the draw methods skip setImageBitmap until recreateBitmap
	 * supplies a new buffer.
	 */
	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (bitmap != null) {
			bitmap = null;
		}
	}

	/**
	 * Copies the values into this view's own RectF, so later changes to the caller's rectangle do
	 * not move the clip. boundCentered is not reset here.
	 */
	public void setBound(RectF bound) {
		if (this.bound == null) {
			this.bound = new RectF();
		}
		this.bound.set(bound);
	}
}
