/*
 * Applies the white_balance.glsl shader and passes the current temperature and tint fields as
 * uniforms on every draw, so a change to either field shows on the next frame.
 */
package app.filter.whitebalance;

import android.content.Context;
import android.opengl.GLES20;

import app.camera.engine.core.filter.base.ImageFilter;
import app.util.TextureUtil;

/**
 * White balance filter. Adjust temperature and tint.
 */

public class WhiteBalanceFilter extends ImageFilter {
    public float temperature = 0.0f;
    public float tint = 0.0f;

    public WhiteBalanceFilter(Context context) {
        super(context, "filter/fsh/wb/white_balance.glsl");
    }

    @Override
    public void draw(int inputTexture) {
        useProgram();

        setFloatUniform(program.id, "temperature", temperature);
        setFloatUniform(program.id, "tint", tint);

        // The input is bound to texture unit 0 and the viewport covers the full width by height
        // before the mesh is drawn.
        TextureUtil.bindTexture(inputTexture, GLES20.GL_TEXTURE0, program.textureHandle, 0);
        GLES20.glViewport(0, 0, width, height);

        mesh.draw();
    }
}
