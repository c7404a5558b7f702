package app.camera.core.main.render.shape;

import android.opengl.GLES20;

import java.nio.FloatBuffer;

import app.camera.listener.CommonUtils;

/**
 * The full-screen rectangle a filter draws: four corners as a triangle strip, with the texture
 * coordinates of each corner. A filter may replace vertexBuffer to draw a smaller rectangle.
 */
public class Quad {
    public final float[] quadVertices = {
            -1.0f, -1.0f,
            1.0f, -1.0f,
            -1.0f, 1.0f,
            1.0f, 1.0f};
    public final float[] textureVertices = {
            0.0f, 0.0f,
            1.0f, 0.0f,
            0.0f, 1.0f,
            1.0f, 1.0f};
    public FloatBuffer vertexBuffer = CommonUtils.createFloatBuffer(quadVertices, 0);
    public FloatBuffer textureBuffer = CommonUtils.createFloatBuffer(textureVertices, 0);

    public void setPositionAttribute(int handle) {
        GLES20.glVertexAttribPointer(handle, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);
        GLES20.glEnableVertexAttribArray(handle);
    }

    public void setTextureCoordAttribute(int handle) {
        GLES20.glVertexAttribPointer(handle, 2, GLES20.GL_FLOAT, false, 0, textureBuffer);
        GLES20.glEnableVertexAttribArray(handle);
    }

    public void draw() {
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }
}
