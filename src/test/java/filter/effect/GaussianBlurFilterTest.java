package filter.effect;

import org.junit.Test;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The blur's shaders as it writes them for a radius, and its quarter-size targets. */
public class GaussianBlurFilterTest {

    private static double sumOfWeights(String fragmentShader) {
        Matcher weight = Pattern.compile("\\) \\* ([0-9.]+);").matcher(fragmentShader);
        double sum = 0;
        while (weight.find()) {
            sum += Double.parseDouble(weight.group(1));
        }
        return sum;
    }

    @Test
    public void smallRadiusSamplesThroughVaryingsAndWeightsSumToOne() {
        // Radius 2: a 6-texel kernel, 3 paired offsets, 7 coordinates in both shaders.
        GaussianBlurFilter blur = GaussianBlurFilter.forRadius(2);
        assertTrue(blur.program.vertexShader.contains("varying vec2 blurCoordinates[7];"));
        assertTrue(blur.program.fragmentShader.contains("varying highp vec2 blurCoordinates[7];"));
        assertFalse(blur.program.fragmentShader.contains("singleStepOffset"));
        assertEquals(1.0, sumOfWeights(blur.program.fragmentShader), 0.0001);
    }

    @Test
    public void largeRadiusCapsTheVaryingsAndReadsTheRestInTheFragmentShader() {
        // Radius 8: an 18-texel kernel, 9 offsets, of which 7 go through varyings.
        GaussianBlurFilter blur = GaussianBlurFilter.forRadius(8);
        assertTrue(blur.program.vertexShader.contains("varying vec2 blurCoordinates[15];"));
        assertTrue(blur.program.fragmentShader.contains("varying highp vec2 blurCoordinates[15];"));
        assertTrue(blur.program.fragmentShader.contains("blurCoordinates[0] + singleStepOffset"));
        assertEquals(1.0, sumOfWeights(blur.program.fragmentShader), 0.0001);
        assertEquals("", GaussianBlurFilter.forRadius(0).program.vertexShader);
    }

    @Test
    public void quarterSizeBlurDrawsAtAQuarterOfEachSide() {
        GaussianBlurFilter blur = GaussianBlurFilter.forRadius(8);
        blur.resize(1080, 1920);
        assertEquals(1080, blur.width);
        blur.quarterSize = true;
        blur.resize(1080, 1920);
        assertEquals(270, blur.width);
        assertEquals(480, blur.height);
    }
}
