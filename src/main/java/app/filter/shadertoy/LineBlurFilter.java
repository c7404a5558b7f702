/*
 * Draws the input texture through the line_blur.glsl shader and feeds it the uniforms a
 * Shadertoy-style shader reads. These are the resolution, the seconds since this filter object was
 * created, a blur center, a band height and the height-to-width ratio.
 */
package app.filter.shadertoy;

import android.content.Context;
import android.opengl.GLES20;

import app.filter.base.ProgramFilter;
import app.util.TextureUtil;

import java.nio.FloatBuffer;

public class LineBlurFilter extends ProgramFilter {
    public float[] center = new float[] {0.5f, 0.5f};
    public float tiltHeight = 0.4f;
    public final long startTime = System.currentTimeMillis();

    public LineBlurFilter(Context context) {
        super(context, "filter/fsh/shadertoy/line_blur.glsl");
    }

    @Override
    public void draw(int inputTexture) {
        useProgram();

        // glsl里的iResolution = vec3(width, height, 1);
        float[] resArray = new float[] {(float) width, (float) height, 1};
        GLES20.glUniform3fv(GLES20.glGetUniformLocation(program.id, "iResolution"), 1,
                FloatBuffer.wrap(resArray));

        // Time is counted from startTime, which is set when the object is built, so a new instance
        // starts again at 0.
        float elapsedTime = (System.currentTimeMillis() - startTime) / 1000f;
        setFloatUniform(program.id, "iGlobalTime", elapsedTime);
        setFloatArrayUniform(program.id, "center", center);
        setFloatUniform(program.id, "tiltHeight", tiltHeight);
        // ratio is height over width, e.g. 1920 / 1080 ≈ 1.78 for a portrait frame; the float cast
        // keeps the fraction.
        setFloatUniform(program.id, "ratio", ((float) height) / width);

        TextureUtil.bindTexture(inputTexture, GLES20.GL_TEXTURE0, program.textureHandle, 0);
        GLES20.glViewport(0, 0, width, height);

        mesh.draw();
    }
}
