/*
 * Encodes a 128x96 frame whose red, green and blue follow x, y and x*y, so it holds far more than
 * 256 colours, through the encoder's width, height, setFrame, analyzeFrame, start and finish, in
 * that order. It then reads the GIF back with ImageIO and checks that every pixel equals its
 * colour cut to the top 3, 3 and 2 bits of red, green and blue, each widened again to 0..255.
 */
package camera.editor.artist.cam;

import android.graphics.Bitmap;

import app.camera.gif.GifEncoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;

/** A frame of more than 256 colours goes to 3-3-2 bits; its codes outgrow the 4096-entry table. */
@RunWith(RobolectricTestRunner.class)
public class GifEncoderTest {
    @Test
    public void manyColoursAreReducedTo332AndDecodeBack() throws Exception {
        Bitmap frame = Bitmap.createBitmap(128, 96, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 96; y++) {
            for (int x = 0; x < 128; x++) {
                // Red is 2x (up to 254), green is 2y (up to 190) and blue is the low byte of x*y,
                // so neighbouring pixels rarely share a colour.
                frame.setPixel(x, y, 0xff000000 | (x * 2) << 16 | (y * 2) << 8 | (x * y) & 0xff);
            }
        }
        GifEncoder encoder = new GifEncoder();
        encoder.width = 128;
        encoder.height = 96;
        encoder.setFrame(frame);
        encoder.analyzeFrame();
        File gif = File.createTempFile("many", ".gif");
        encoder.start(gif.getPath());
        encoder.finish();

        BufferedImage decoded = ImageIO.read(gif);
        for (int y = 0; y < 96; y++) {
            for (int x = 0; x < 128; x++) {
                int r = x * 2, g = y * 2, b = (x * y) & 0xff;
                // Each kept level is stretched with integer division. For x=100, y=50: r=200 keeps
                // 6, giving 6*255/7=218; g=100 keeps 3, giving 109; b=5000&0xff=136 keeps 2,
                // giving 170.
                int expected = (r >> 5) * 255 / 7 << 16 | (g >> 5) * 255 / 7 << 8 | (b >> 6) * 255 / 3;
                // Alpha is masked off, and the message names the pixel that differs.
                assertEquals(x + "," + y, expected, decoded.getRGB(x, y) & 0xffffff);
            }
        }
    }
}
