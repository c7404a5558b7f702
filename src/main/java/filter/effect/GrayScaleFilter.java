/*
 * Grayscale effect, made by giving the base image filter a fragment shader asset path.
 */
package filter.effect;

import android.content.Context;

import app.camera.engine.core.filter.base.ImageFilter;

public class GrayScaleFilter extends ImageFilter {

    public GrayScaleFilter(Context context) {
        super(context, "filter/fsh/imgproc/gray_scale.glsl");
    }

}
