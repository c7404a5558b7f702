/*
 * Paints a repeating two-colour checkerboard. The constructor draws one tile of 2×2 cells into a
 * bitmap and installs it as a repeating BitmapShader on the field paint. draw then fills the
 * canvas with that paint, and setAlpha and setColorFilter change the same paint.
 */
package app.cutout.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public class CheckerboardDrawable extends Drawable {

    /**
     * Defaults for a new drawable: the cell side in pixels and the two packed ARGB colours.
     */
    public static final class CheckerboardStyle {
        public int cellSize = 40;
        public int firstColor = -4013374;
        public int secondColor = -789517;
    }

    public Paint paint = new Paint(1);
    public int size;
    public int firstColor;
    public int secondColor;

    public CheckerboardDrawable(CheckerboardStyle style) {
        size = style.cellSize;
        firstColor = style.firstColor;
        secondColor = style.secondColor;
        // The tile is two cells on each side, so with cellSize 40 it is 80×80 and the pattern
        // repeats every 80 pixels. cellSize must be positive, because a bitmap of width 0 cannot
        // be created.
        Bitmap bitmap = Bitmap.createBitmap(size * 2, size * 2, Bitmap.Config.ARGB_8888);
        // A separate local paint draws the tile; the field paint only carries the shader.
        Paint paint = new Paint(1);
        paint.setStyle(Paint.Style.FILL);
        Canvas canvas = new Canvas(bitmap);
        // The rect walks the four cells. Top-left (0,0) and bottom-right (40,40) get firstColor.
        // Then bottom-left (0,40) and top-right (40,0) get secondColor, which gives the diagonal
        // pattern.
        Rect rect = new Rect(0, 0, size, size);
        paint.setColor(firstColor);
        canvas.drawRect(rect, paint);
        rect.offset(size, size);
        canvas.drawRect(rect, paint);
        paint.setColor(secondColor);
        rect.offset(-size, 0);
        canvas.drawRect(rect, paint);
        rect.offset(size, -size);
        canvas.drawRect(rect, paint);
        this.paint.setShader(new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
    }

    @Override
    public void draw(Canvas canvas) {
        // drawPaint fills the whole clip rather than just getBounds(), and the shader tiles
        // without limit.
        canvas.drawPaint(this.paint);
    }

    @Override
    public void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        this.paint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        // -1 is PixelFormat.OPAQUE.
        return -1;
    }
}
