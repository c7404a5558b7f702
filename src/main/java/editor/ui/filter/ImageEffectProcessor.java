/*
 * Builds a stylised image from sourceBitmap by chaining four bitmap passes: a saturation change, a
 * colour inversion that also scales alpha, a RenderScript blur, and a per-channel dodge blend of
 * the blurred result with the saturation pass. applyEffect picks the strength of each pass from
 * the style number and the shared level field. It stores every intermediate in the public bitmap
 * fields and overwrites them on each call. Each pass returns a new bitmap and leaves its input
 * alone, except that blur hands back its input when RenderScript fails.
 */
package editor.ui.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import java.nio.IntBuffer;

public class ImageEffectProcessor {

    public Bitmap grayBitmap, invertedBitmap, blurredBitmap, blendedBitmap;
    public Bitmap sourceBitmap;
    public Context context;
    public int maxLevel = 100;
    /**
     * Field initialisers run in order, so level starts at 100 and 101 - level is 1 until a caller
     * changes it; nothing here clamps level to 0..maxLevel.
     */
    public int level = maxLevel;

    public static class EffectInput {
        public Context context;
        public Bitmap bitmap;

        public EffectInput(Context context, Bitmap bitmap) {
            this.context = context;
            this.bitmap = bitmap;
        }
    }

    /**
     * Keeps the input's context, which blur needs to create RenderScript, and its bitmap as the
     * start of every effect chain.
     */
    public ImageEffectProcessor(EffectInput input, PlaceholderStub placeholder) {
        this.context = input.context;
        this.sourceBitmap = input.bitmap;
    }

    /**
     * Styles 0 to 9 differ only in the amounts passed to desaturate, invert and blur, and every
     * style blends at 100. Any other style returns sourceBitmap itself and leaves the fields
     * untouched. With the default level of 100, style 0 runs saturation 1, invert alpha 1 and blur
     * 1, while style 9 runs saturation 100, invert alpha 100 and blur 100.
     */
    public Bitmap applyEffect(int style) {
        switch (style) {
            case 0:
                // 101 - level reverses the slider: level 100 gives 1 and level 1 gives 100, so a
                // higher level means a weaker pass here.
                grayBitmap = desaturate(sourceBitmap, 101 - level);
                invertedBitmap = invert(grayBitmap, 1);
                blurredBitmap = blur(invertedBitmap, 1);
                blendedBitmap = blend(blurredBitmap, grayBitmap, 100);
                return blendedBitmap;
            case 1:
                grayBitmap = desaturate(sourceBitmap, 101 - level);
                invertedBitmap = invert(grayBitmap, level);
                blurredBitmap = blur(invertedBitmap, 100);
                blendedBitmap = blend(blurredBitmap, grayBitmap, 100);
                return blendedBitmap;
            case 2:
                grayBitmap = desaturate(sourceBitmap, 100);
                invertedBitmap = invert(grayBitmap, level);
                blurredBitmap = blur(invertedBitmap, level);
                blendedBitmap = blend(blurredBitmap, grayBitmap, 100);
                return blendedBitmap;
            case 3:
                grayBitmap = desaturate(sourceBitmap, 101 - level);
                invertedBitmap = invert(grayBitmap, level);
                blurredBitmap = blur(invertedBitmap, 1);
                blendedBitmap = blend(blurredBitmap, grayBitmap, 100);
                return blendedBitmap;
            case 4:
                grayBitmap = desaturate(sourceBitmap, 100);
                invertedBitmap = invert(grayBitmap, level);
                blurredBitmap = blur(invertedBitmap, 101 - level);
                blendedBitmap = blend(blurredBitmap, grayBitmap, 100);
                return blendedBitmap;
            case 5:
                grayBitmap = desaturate(sourceBitmap, 1);
                invertedBitmap = invert(grayBitmap, level);
                blurredBitmap = blur(invertedBitmap, 100);
                blendedBitmap = blend(blurredBitmap, grayBitmap, 100);
                return blendedBitmap;
            case 6:
                grayBitmap = desaturate(sourceBitmap, level);
                invertedBitmap = invert(grayBitmap, level);
                blurredBitmap = blur(invertedBitmap, level);
                blendedBitmap = blend(blurredBitmap, grayBitmap, 100);
                return blendedBitmap;
            case 7:
                grayBitmap = desaturate(sourceBitmap, 100);
                invertedBitmap = invert(grayBitmap, level);
                blurredBitmap = blur(invertedBitmap, 1);
                blendedBitmap = blend(blurredBitmap, grayBitmap, 100);
                return blendedBitmap;
            case 8:
                grayBitmap = desaturate(sourceBitmap, level);
                invertedBitmap = invert(grayBitmap, level);
                blurredBitmap = blur(invertedBitmap, 1);
                blendedBitmap = blend(blurredBitmap, grayBitmap, 100);
                return blendedBitmap;
            case 9:
                grayBitmap = desaturate(sourceBitmap, level);
                invertedBitmap = invert(grayBitmap, 100);
                blurredBitmap = blur(invertedBitmap, 100);
                blendedBitmap = blend(blurredBitmap, grayBitmap, 100);
                return blendedBitmap;
            default:
                return sourceBitmap;
        }
    }

    public final Bitmap desaturate(Bitmap bitmap, float saturationLevel) {
        Bitmap desaturatedBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(desaturatedBitmap);
        Paint paint = new Paint();
        ColorMatrix colorMatrix = new ColorMatrix();
        // setSaturation takes 0 for grey and 1 for unchanged colour, so the 0..100 argument is
        // divided by 100; 100 leaves the colours as they are and values above 100 boost
        // saturation.
        colorMatrix.setSaturation(saturationLevel / 100.0f);
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
        paint.setColorFilter(filter);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return desaturatedBitmap;
    }

    public final Bitmap invert(Bitmap bitmap, float opacityLevel) {
        // Each RGB channel becomes 255 minus itself, and alpha is multiplied by opacityLevel /
        // 100; with opacityLevel 1, a fully opaque pixel ends with an alpha below 3 out of 255.
        ColorMatrix invertMatrix = new ColorMatrix(new float[]{
                -1, 0, 0, 0, 255,
                0, -1, 0, 0, 255,
                0, 0, -1, 0, 255,
                0, 0, 0, opacityLevel / 100.0f, 0});
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(invertMatrix);
        Bitmap invertedBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(invertedBitmap);
        Paint paint = new Paint();
        paint.setColorFilter(filter);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return invertedBitmap;
    }

    public final Bitmap blur(Bitmap bitmap, float blurRadius) {
        try {
            RenderScript rs = RenderScript.create(context);
            Allocation input = Allocation.createFromBitmap(rs, bitmap);
            ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            // Maps the 0..100 scale onto the intrinsic's radius limit of 25, so 100 gives 25 and 1
            // gives 0.25. setRadius rejects a radius of 0 or below, or above 25, and that sends
            // the call to the catch below.
            blurScript.setRadius(25f * blurRadius / 100f);
            blurScript.setInput(input);
            Bitmap blurredBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Allocation output = Allocation.createFromBitmap(rs, blurredBitmap);
            blurScript.forEach(output);
            output.copyTo(blurredBitmap);
            rs.destroy();
            return blurredBitmap;
        } catch (Exception e) {
            return bitmap;
        }
    }

    /**
     * Both bitmaps must have the same size, since the loop reads one overlay pixel per main pixel
     * and a smaller overlay runs out of data. The inputs are copied so they stay unchanged, and
     * the mutable main copy receives the result and is returned.
     */
    public Bitmap blend(Bitmap mainBitmap, Bitmap overlayBitmap, float opacity) {
        try {
            Bitmap mainCopy = mainBitmap.copy(Bitmap.Config.ARGB_8888, true);
            Bitmap overlayCopy = overlayBitmap.copy(Bitmap.Config.ARGB_8888, false);
            IntBuffer mainBuffer = IntBuffer.allocate(mainCopy.getWidth() * mainCopy.getHeight());
            mainCopy.copyPixelsToBuffer(mainBuffer);
            // copyPixelsToBuffer advances the buffer's position past the pixels it wrote, so
            // rewinding is needed before get() can read them from the start.
            mainBuffer.rewind();
            IntBuffer overlayBuffer = IntBuffer.allocate(overlayCopy.getWidth() * overlayCopy.getHeight());
            overlayCopy.copyPixelsToBuffer(overlayBuffer);
            overlayBuffer.rewind();
            IntBuffer resultBuffer = IntBuffer.allocate(mainCopy.getWidth() * mainCopy.getHeight());
            resultBuffer.rewind();
            while (resultBuffer.position() < resultBuffer.limit()) {
                int overlayPixel = overlayBuffer.get();
                int mainPixel = mainBuffer.get();
                int overlayR = Color.red(overlayPixel);
                int overlayG = Color.green(overlayPixel);
                int overlayB = Color.blue(overlayPixel);
                int mainR = Color.red(mainPixel);
                int mainG = Color.green(mainPixel);
                int mainB = Color.blue(mainPixel);
                // blendChannel's first parameter is mainValue, so the overlay channel is passed as
                // the numerator and the main channel as the dodge divisor; in applyEffect that
                // means the grey pass divided by the inverted, blurred pass.
                int newR = blendChannel(overlayR, mainR, opacity);
                int newG = blendChannel(overlayG, mainG, opacity);
                int newB = blendChannel(overlayB, mainB, opacity);
                // Alpha comes from opacity alone: (int)(100 × 255) / 100 is 255, and an opacity of
                // 50 would give 12750 / 100 = 127.
                resultBuffer.put(Color.argb((int) (opacity * 255.0f) / 100, newR, newG, newB));
            }
            resultBuffer.rewind();
            mainCopy.copyPixelsFromBuffer(resultBuffer);
            overlayCopy.recycle();
            return mainCopy;
        } catch (OutOfMemoryError e) {
            Bitmap mainCopy = mainBitmap.copy(Bitmap.Config.ARGB_4444, true);
            Bitmap overlayCopy = overlayBitmap.copy(Bitmap.Config.ARGB_4444, false);
            IntBuffer mainBuffer = IntBuffer.allocate(mainCopy.getWidth() * mainCopy.getHeight());
            mainCopy.getPixels(mainBuffer.array(), 0, mainCopy.getWidth(), 0, 0, mainCopy.getWidth(), mainCopy.getHeight());
            mainBuffer.rewind();
            IntBuffer overlayBuffer = IntBuffer.allocate(overlayCopy.getWidth() * overlayCopy.getHeight());
            overlayCopy.getPixels(overlayBuffer.array(), 0, overlayCopy.getWidth(), 0, 0, overlayCopy.getWidth(), overlayCopy.getHeight());
            overlayBuffer.rewind();
            IntBuffer resultBuffer = IntBuffer.allocate(mainCopy.getWidth() * mainCopy.getHeight());
            resultBuffer.rewind();
            while (resultBuffer.position() < resultBuffer.limit()) {
                int overlayPixel = overlayBuffer.get();
                int mainPixel = mainBuffer.get();
                int overlayR = Color.red(overlayPixel);
                int overlayG = Color.green(overlayPixel);
                int overlayB = Color.blue(overlayPixel);
                int mainR = Color.red(mainPixel);
                int mainG = Color.green(mainPixel);
                int mainB = Color.blue(mainPixel);
                int newR = blendChannel(overlayR, mainR, opacity);
                int newG = blendChannel(overlayG, mainG, opacity);
                int newB = blendChannel(overlayB, mainB, opacity);
                resultBuffer.put(Color.argb((int) (opacity * 255.0f) / 100, newR, newG, newB));
            }
            resultBuffer.rewind();
            mainCopy.setPixels(resultBuffer.array(), 0, mainCopy.getWidth(), 0, 0, mainCopy.getWidth(), mainCopy.getHeight());
            overlayCopy.recycle();
            return mainCopy;
        }
    }

    // Color-dodge style blend of a single channel, clamped to 255.
    public final int blendChannel(int mainValue, int overlayValue, float opacity) {
        float mainNormalized = mainValue;
        float overlayNormalized = overlayValue;
        // Returns 255 when the divisor channel is 255, so the denominator 255 - 255 = 0 below is
        // never reached.
        if (overlayNormalized == 255.0f) {
            return (int) overlayNormalized;
        }
        // Shift binds looser than * and /, so this is mainValue << ((int)(8 × opacity) / 100):
        // opacity 100 shifts by 8 (×256) and 50 shifts by 4 (×16).
        long mainScaled = (long) mainNormalized << (int) (8.0f * opacity) / 100;
        // Example at opacity 100: mainValue 10 and overlayValue 100 give 2560 / 155 ≈ 16.5, cast
        // to 16; mainValue 100 and overlayValue 200 give 25600 / 55 ≈ 465, capped at 255.
        return (int) Math.min(255.0f, mainScaled / (255.0f - overlayNormalized));
    }
}
