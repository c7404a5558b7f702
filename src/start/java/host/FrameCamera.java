package host;

import android.graphics.Bitmap;
import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;

import java.io.ByteArrayOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The device's camera: Robolectric's camera shadow, which here also sees a picture. show() puts a
 * one-colour scene in front of the opened camera: the preview callback gets it as an NV21 frame,
 * and takePicture hands it to the JPEG callback as the camera's JPEG.
 */
@Implements(Camera.class)
public class FrameCamera extends ShadowCamera {
    public static byte[] jpeg = new byte[0];

    /** Puts a back camera (id 0) with the given orientation on the device. */
    public static void addBackCamera(int orientation) {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = orientation;
        ShadowCamera.addCameraInfo(0, back);
    }

    /** Shows the colour (0xRRGGBB) to the camera at the given preview size. */
    public static void show(Camera camera, int width, int height, int rgb) {
        int r = rgb >> 16 & 0xff, g = rgb >> 8 & 0xff, b = rgb & 0xff;
        byte y = (byte) Math.round(16 + 0.257 * r + 0.504 * g + 0.098 * b);
        byte u = (byte) Math.round(128 - 0.148 * r - 0.291 * g + 0.439 * b);
        byte v = (byte) Math.round(128 + 0.439 * r - 0.368 * g - 0.071 * b);
        byte[] nv21 = new byte[width * height * 3 / 2];
        for (int i = 0; i < width * height; i++) {
            nv21[i] = y;
        }
        for (int i = width * height; i < nv21.length; i += 2) {
            nv21[i] = v;
            nv21[i + 1] = u;
        }
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xff000000 | rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.JPEG, 95, out);
        jpeg = out.toByteArray();
        shadowOf(camera).invokePreviewCallback(nv21);
    }

    @Implementation
    @Override
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpegCallback) {
        super.takePicture(shutter, raw, null);
        if (jpegCallback != null) {
            jpegCallback.onPictureTaken(jpeg.clone(), null);
        }
    }
}
