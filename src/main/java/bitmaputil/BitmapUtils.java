/*
 * Static helpers for Android Bitmaps: fading opaque pixels, scaling into a box with the aspect
 * ratio kept, re-decoding through an in-memory JPEG with a power-of-two sample size, saving as
 * JPEG with a media-scanner broadcast, and stretching to an exact size. The methods share no state
 * and never call each other.
 */
package bitmaputil;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import app.analytics.AnalyticsHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class BitmapUtils {

    /**
     * Sets the alpha of every pixel that is not fully transparent.
     *
     * @param bitmap         source bitmap
     * @param opacityPercent opacity from 0 to 100
     * @return a new bitmap with the alpha applied, or the source bitmap if that fails
     */
    public static Bitmap applyAlpha(final Bitmap bitmap, int opacityPercent) {


        if (bitmap != null) {

            try {

                int[] allpixels = new int[bitmap.getWidth() * bitmap.getHeight()];

                bitmap.getPixels(allpixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());

                // Integer math maps the percentage onto 0..255 with truncation: 50 gives 12750 /
                // 100 = 127; values outside 0..100 are not clamped.
                final int alpha = (opacityPercent * 255) / 100;
                for (int i = 0; i < allpixels.length; i++) {
                    // Only the alpha byte is tested, so fully transparent pixels stay transparent
                    // and all others keep their RGB with a new alpha.
                    if ((allpixels[i] & 0xff000000) != 0) {
                        allpixels[i] = (allpixels[i] & 0x00ffffff) | alpha << 24;
                    }
                }

                return Bitmap.createBitmap(allpixels, bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            } catch (OutOfMemoryError ex) {
                // After an out-of-memory error a collection is requested and control falls through
                // to return the source.
                ex.printStackTrace();
                System.gc();
            } catch (Exception e) {
                // ignored, the source bitmap is returned
            }
        }

        return bitmap;
    }


    public static Bitmap scaleToFit(final Bitmap source, int reqWidth, int reqHeight) {

        if (source != null && reqHeight > 0 && reqWidth > 0) {

            // Despite the names, scaleX is the source width-to-height ratio and scaleY the
            // requested one.
            final float scaleX = (float) source.getWidth() / source.getHeight();
            final float scaleY = (float) reqWidth / reqHeight;
            int targetHeight;
            int targetWidth;
            // Example: a 400x200 source (ratio 2.0) into 100x100 (ratio 1.0) takes the else
            // branch, giving width 100 and height 100 / 2.0 = 50, which fits the box; a box wider
            // than the source fixes the height instead.
            if (scaleY > scaleX) {
                targetWidth = (int) (reqHeight * scaleX);
                targetHeight = reqHeight;
            } else {
                targetHeight = (int) (reqWidth / scaleX);
                targetWidth = reqWidth;
            }

            return Bitmap.createScaledBitmap(source, targetWidth, targetHeight, true);
        }
        return source;
    }

    /**
     * Re-decodes the bitmap from JPEG with a power-of-two sample size so that it fits the requested size.
     * A bitmap that already has exactly the requested size is decoded at half size.
     */
    public static Bitmap decodeSampled(final Bitmap src, final int reqWidth, final int reqHeight, final boolean recycleSrc) {

        // Unlike the other helpers, a null or empty input yields null rather than the input.
        if (src == null || src.getWidth() == 0 || src.getHeight() == 0) return null;

        //downscale input bitmap

        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Compressing to JPEG at quality 100 drops any transparency; the first decode only fills
        // outWidth and outHeight.
        src.compress(Bitmap.CompressFormat.JPEG, 100, out);
        final byte[] array = out.toByteArray();
        BitmapFactory.decodeByteArray(array, 0, array.length, options);

        int height = options.outHeight;
        int width = options.outWidth;

        int inSampleSize = 1;

        // Sides halve until both fit: 1000x800 into 300x300 goes to 500x400 (sample 2), then
        // 250x200 (sample 4).
        if (height != reqHeight || width != reqWidth) {

            while ((height > reqHeight) || (width > reqWidth)) {
                height >>= 1;
                width >>= 1;
                inSampleSize <<= 1;
            }

        } else {

            inSampleSize = 2;

        }

        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;

        // The source is only needed for the compress above; the final decode reads the byte array.
        if (recycleSrc && !src.isRecycled()) {
            src.recycle();
        }

        return BitmapFactory.decodeByteArray(array, 0, array.length, options);
    }


    public static String saveBitmap(final Activity activity, File imageFile, final Bitmap toSave) {

        // Because this starts true, a null bitmap with a non-null file returns the path without
        // writing anything.
        boolean fileCreated = true;

        if (toSave != null && imageFile != null) {

            try {
                FileOutputStream out = new FileOutputStream(imageFile);
                final boolean compressed;
                // The stream is closed even if compress throws; a false result becomes an
                // exception so it reaches the same failure path.
                try {
                    compressed = toSave.compress(Bitmap.CompressFormat.JPEG, 85, out);
                } finally {
                    out.close();
                }
                if (!compressed) {
                    throw new Exception("compress returned false");
                }

                // A null activity throws here, and that exception is caught below, so the method
                // returns null.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(Uri.fromFile(imageFile));
                activity.sendBroadcast(intent);

            } catch (Exception e) {
                new StringBuilder(AnalyticsHelper.concat("Unable to save image", ":")).append(e.getMessage()).toString();
                fileCreated = false;
            }

        }

        // Returns null when imageFile is null or the write fails.
        return fileCreated && imageFile != null ? imageFile.getPath() : null;
    }

    public static long counter;
    public static Bitmap resizeBitmap(final Bitmap src,
                                      final int targetWidth,
                                      final int targetHeight) {

        final Bitmap res;

        if (src != null) {

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inPurgeable = true;
            options.inInputShareable = true;

            final int width = src.getWidth();
            final int height = src.getHeight();

            // Create a matrix for the scaling and add the scaling data
            final Matrix matrix = new Matrix();
            // Each axis scales on its own to the exact target, so the aspect ratio is not kept:
            // 200x100 to 50x50 uses factors 0.25 and 0.5.
            matrix.postScale((float) targetWidth / width, (float) targetHeight / height);

            res = Bitmap.createBitmap(src, 0, 0, width, height, matrix, true);

        } else {
            res = src;
        }

        return res;
    }
}
