/*
 * Static helpers for bitmaps: proportional scaling, rotation, JPEG saving and choosing a free
 * numbered file. saveBitmap gets its target from createImageFile, writes the JPEG to it and then
 * asks the media scanner to index it. createImageFile starts its numbering from the shared
 * imageCounter field.
 */
package app.image;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.util.FailureReporter;

public class ImageUtils {
    public static int imageCounter = 0;

    /**
     * Maintains the aspect ratio by scales the given bitmap
     * proportionally
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int reqWidth, int reqHeight) {
        // If either requested size is zero or negative, the bitmap is returned unchanged.
        if (reqHeight > 0 && reqWidth > 0) {
            final int height = bitmap.getHeight();
            final int width = bitmap.getWidth();
            final float ratio = (float) width / (float) height;
            // Shrinks whichever side would break the ratio. For a 400x200 bitmap (ratio 2) and a
            // 300x300 request, 1 is not above 2, so the height becomes 300/2 = 150 and the result
            // is 300x150.
            if ((float) reqWidth / (float) reqHeight > ratio) {
                reqWidth = (int) ((float) reqHeight * ratio);
            } else {
                reqHeight = (int) ((float) reqWidth / ratio);
            }
            bitmap = Bitmap.createScaledBitmap(bitmap, reqWidth, reqHeight, true);
        }
        return bitmap;
    }

    public static String saveBitmap(Activity activity, Bitmap bitmap) throws IOException {
        final File imageFile;
        try {
            imageFile = createImageFile();
            final FileOutputStream fos = new FileOutputStream(imageFile);
            try {
                // Writes a JPEG at quality 85. A false result from compress is turned into an
                // IOException, so partial writes are not reported as success.
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 85, fos)) {
                    throw new IOException("compress returned false");
                }
            } finally {
                // The stream is closed in finally, so it is released even when compress fails or
                // throws.
                fos.close();
            }

            // The scanner broadcast asks the system to add the new file to the media store so that
            // gallery apps can see it.
            final Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            final Uri contentUri = Uri.fromFile(imageFile);
            mediaScanIntent.setData(contentUri);
            activity.sendBroadcast(mediaScanIntent);
        } catch (IOException e) {
            FailureReporter.reportFailure("Unable to save image", ":").append(e.getMessage()).toString();
            throw new IOException("Unable to save image");
        }
        return imageFile.getPath();
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, int angle) {
        final Matrix matrix = new Matrix();
        matrix.postRotate(angle);

        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static File createImageFile() throws IOException {
        final String path = Environment.getExternalStorageDirectory().toString() + "/Pixatoon";
        // numbering starts again from the stored counter on every call
        int counter = imageCounter;
        File file;
        do {
            final StringBuilder builder = FailureReporter.newBuilder("IMG");
            counter++;
            // With counter 0 the first name tried ends in 001.jpg, then 002.jpg and so on while
            // the file already exists. %03d pads to three digits, but larger numbers print in
            // full.
            final String filePath = path + "/" + builder.append(String.format("%03d", counter)).append(".jpg").toString();
            file = new File(filePath);
            // The parent folder is created on each attempt so that createNewFile below has a
            // directory to write into.
            file.getParentFile().mkdirs();
        } while (file.exists());
        file.createNewFile();
        return file;
    }

}
