package host;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

/**
 * The start command (mvn -Pstart test [-Dimages=DIR]): launches the app under Robolectric from
 * its manifest's launcher with the real application class, saves a PNG of the screen to
 * target/start.png and prints the text on it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {FrameCamera.class, MediaStoreImages.class, GlEvents.class})
public class AppStart {
    @Test
    public void start() throws Exception {
        // The device: mounted storage and one back camera (FrameCamera shows it a scene).
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
        Device device = new Device();
        String images = System.getProperty("images");
        if (images != null && !images.isEmpty() && !images.startsWith("${")) {
            System.out.println("Put on the device: " + device.putMedia(new File(images)).size() + " files from " + images);
        }
        Activity shown = device.launch();
        File png = device.screenshot(new File("target/start.png"));
        System.out.println("Screen: " + shown.getClass().getName());
        for (String text : device.texts()) {
            System.out.println("  " + text);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }
}
