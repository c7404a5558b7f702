/*
 * Draws a texture to the full viewport with an identity matrix, so the image is not transformed.
 * It also remembers the last texture drawn in textureIndex.
 */
package e.h.a.a.render.filter;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.Matrix;

import app.camera.core.main.filter.base.GLFilter;
import app.util.TextureUtil;

public class DrawFilterRenderer extends GLFilter {
    public int rectStrokeWidth = 0;
    public int textureIndex;

    public DrawFilterRenderer(Context context) {
        super(context);
    }

    @Override
    public void drawWithTexture(int texture) {
        // preDraw runs first, and the program is made current before its handles and uniforms are
        // set, because those handles belong to the active program.
        preDraw();
        program.use();
        Matrix.setIdentityM(matrix, 0);
        vertexBuffer.setPositionAttribute(program.positionHandle);
        vertexBuffer.setTextureCoordAttribute(program.textureCoordHandle);
        GLES20.glUniformMatrix4fv(program.getMatrixHandle(), 1, false, matrix, 0);
        TextureUtil.bindTexture(texture, GLES20.GL_TEXTURE0, program.getTextureHandle(), 0);
        // The viewport covers the whole width by height, so the quad fills the output.
        GLES20.glViewport(0, 0, width, height);
        vertexBuffer.draw();
        textureIndex = texture;
    }

}
