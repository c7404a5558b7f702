// Stand-in for TensorFlow's Android inference interface (TensorFlowInferenceInterface, here under
// its shrunk name): the TensorFlow Android runtime and the style-transfer model
// (stylize_quantized.pb) are not available. Feeds are kept by name; run() turns the "input"
// image into the output by a fixed colour mapping per chosen style instead of the network, so
// the code around it runs and each style gives its own picture.
package i.b.a.a;

import android.content.res.AssetManager;

import java.util.HashMap;
import java.util.Map;

public class a_2 {
    private final Map<String, float[]> feeds = new HashMap<>();
    private final Map<String, float[]> outputs = new HashMap<>();

    public a_2(AssetManager assets, String model) {
    }

    /** Feeds values under a node name (the dimensions are those of the values). */
    public void a(String name, float[] values, long... dims) {
        feeds.put(name, values.clone());
    }

    /** Runs: each output node gets the "input" pixels (RGB, 0..1) mapped by the weighted styles. */
    public void a(String[] outputNames, boolean logStats) {
        float[] input = feeds.get("input");
        float[] styles = feeds.get("style_num");
        float[] out = new float[input.length];
        for (int i = 0; i < input.length; i += 3) {
            for (int c = 0; c < 3; c++) {
                float value = input[i + c];
                for (int s = 0; s < styles.length; s++) {
                    // Style s mixes in the inverse of channel (c + s) % 3, by the style's weight.
                    value += styles[s] * ((1.0F - input[i + (c + s) % 3]) - value);
                }
                out[i + c] = Math.max(0.0F, Math.min(1.0F, value));
            }
        }
        for (String name : outputNames) {
            outputs.put(name, out);
        }
    }

    /** Copies a run's output into values. */
    public void a(String name, float[] values) {
        float[] out = outputs.get(name);
        System.arraycopy(out, 0, values, 0, Math.min(out.length, values.length));
    }
}
