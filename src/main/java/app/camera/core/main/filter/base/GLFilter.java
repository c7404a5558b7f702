package app.camera.core.main.filter.base;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.Matrix;

import app.camera.core.main.render.shape.Quad;

/**
 * The plain filter: draws a texture through matrix onto the quad, filling its width by height
 * viewport. The program is built on the first draw (or by reinit). GL thread only, except for the
 * constructor.
 */
public class GLFilter extends BaseFilter {
    public static final String VERTEX_SHADER = "uniform mat4 uMatrix;\n" +
            "attribute vec4 aPosition;\n" +
            "attribute vec4 aTextureCoord;\n" +
            "varying vec2 textureCoordinate;\n" +
            "void main(){\n" +
            "\tgl_Position = uMatrix * aPosition;\n" +
            "\ttextureCoordinate = aTextureCoord.xy;\n" +
            "}\n";
    public static final String FRAGMENT_SHADER = "precision mediump float;\n" +
            "varying vec2 textureCoordinate;\n" +
            "uniform sampler2D sTexture;\n" +
            "void main(){\n" +
            "\tgl_FragColor = texture2D(sTexture, textureCoordinate);\n" +
            "}\n";

    public final GLProgram program;
    public final Quad vertexBuffer = new Quad();
    public final float[] matrix = new float[16];
    /** GL_TEXTURE_2D, or the camera's external texture target for a filter that reads the preview. */
    public int textureTarget = GLES20.GL_TEXTURE_2D;
    public int inputTexture;

    public GLFilter(Context context) {
        this(context, FRAGMENT_SHADER);
    }

    public GLFilter(Context context, String fragmentShader) {
        this.program = new GLProgram(VERTEX_SHADER, fragmentShader);
        Matrix.setIdentityM(matrix, 0);
    }

    @Override
    public void reinit() {
        program.init();
        initialized = true;
    }

    @Override
    public void deleteProgram() {
        GLES20.glDeleteProgram(program.programId);
        program.programId = 0;
    }

    /** Builds the program when it has none yet. */
    public void preDraw() {
        if (program.programId == 0) {
            reinit();
        }
    }

    @Override
    public void draw(int textureId) {
        inputTexture = textureId;
        draw();
    }

    public void draw() {
        drawWithTexture(inputTexture);
    }

    public void drawWithTexture(int texture) {
        preDraw();
        program.use();
        vertexBuffer.setPositionAttribute(program.positionHandle);
        vertexBuffer.setTextureCoordAttribute(program.textureCoordHandle);
        GLES20.glUniformMatrix4fv(program.getMatrixHandle(), 1, false, matrix, 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(textureTarget, texture);
        GLES20.glUniform1i(program.getTextureHandle(), 0);
        GLES20.glViewport(0, 0, width, height);
        vertexBuffer.draw();
    }
}
