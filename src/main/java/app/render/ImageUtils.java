package app.render;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Picture helpers of the editors: upright by EXIF, and the content uri other apps get to share a
 * picture.
 */
public class ImageUtils {

    /** The bitmap decoded from path, turned as the file's EXIF orientation says. */
    public static Bitmap fixOrientation(Bitmap bitmap, String path) throws IOException {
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

    /** Writes the bitmap to the cache as share.jpg and gives its uri through the app's FileProvider. */
    public static Uri toShareUri(Bitmap bitmap, Context context) throws IOException {
        File file = new File(context.getCacheDir(), "share.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    public static Uri getUri(Bitmap bitmap, Context context) throws IOException {
        return toShareUri(bitmap, context);
    }

    public static Bitmap rotateByExif(Bitmap bitmap, String path) throws IOException {
        return fixOrientation(bitmap, path);
    }

    /** Offers the picture file at path to the other apps that share pictures. */
    public static void shareImage(String path, Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path)));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, "Share"));
    }
}
