package host;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * The start command (mvn -Pstart test [-Dimages=DIR]): launches the app under Robolectric from
 * its manifest's launcher with the real application class, saves a PNG of the screen to
 * target/start.png and prints the text on it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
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
