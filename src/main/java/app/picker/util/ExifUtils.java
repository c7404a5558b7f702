/*
 * Reads an image file's EXIF orientation tag and turns it into a rotation in degrees: 0, 90, 180
 * or 270.
 */
package app.picker.util;

import android.media.ExifInterface;

import app.editor.DrawableRes;

import java.io.IOException;
import java.util.ArrayList;

public class ExifUtils {
    static {
        String[] packageName = new String[]{
                "com.camera.x",
                "com.camera.s9.camera"
        };

        String[] appName = new String[]{
                "Camera X",
                "S9 Camera"
        };

        int[] iconRes = new int[]{
                DrawableRes.product_icon_camera_x,
                DrawableRes.product_icon_s9_camera
        };

        new ArrayList<>();
    }

    public static int getExifRotation(String path) {
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            // If the tag is missing, it reads as normal, which gives 0.
            int orientation = exifInterface.getAttributeInt("Orientation", ExifInterface.ORIENTATION_NORMAL);
            int rotation = 0;
            // Only the three plain rotations are mapped. Mirrored or transposed orientations fall
            // through to default and return 0; for example, a horizontal-flip tag returns 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;

                default:
                    break;
            }
            return rotation;
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return 0;
    }

}
