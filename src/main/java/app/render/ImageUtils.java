package app.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Images for sharing and loading: a bitmap written to a shareable file, and a decoded picture
 * turned upright by its EXIF orientation.
 */
public class ImageUtils {

    /** Writes bitmap as a JPEG into the cache and gives its content uri for other apps. */
    public static Uri toShareUri(Bitmap bitmap, Context context) throws IOException {
        File file = new File(context.getCacheDir(), "share_image.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    public static Uri getUri(Bitmap bitmap, Context context) throws IOException {
        return toShareUri(bitmap, context);
    }

    /** The bitmap decoded from path, rotated as the file's EXIF orientation says. */
    public static Bitmap rotateByExif(Bitmap bitmap, String path) throws IOException {
        if (bitmap == null) {
            return null;
        }
        int degrees;
        switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                degrees = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                degrees = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                degrees = 270;
                break;
            default:
                return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
