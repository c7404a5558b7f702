/*
 * Colour inversion effect, made by giving the base image filter a fragment shader asset path.
 */
package filter.effect;

import android.content.Context;

import app.camera.engine.core.filter.base.ImageFilter;

public class InvertColorFilter extends ImageFilter {

    public InvertColorFilter(Context context) {
        super(context, "filter/fsh/imgproc/invert_color.glsl");
    }

}
