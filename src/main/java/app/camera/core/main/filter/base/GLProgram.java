/*
 * Stores a shader source pair with no GL call, and builds the program only in init, which needs a
 * current GL context. Before init the id and every handle are 0.
 */
package app.camera.core.main.filter.base;

import android.opengl.GLES20;

import filter.effect.ShaderUtils;

/**
 * A GLFilter's program: the shaders' sources, and after init the linked program with the handles
 * of aPosition, aTextureCoord, uMatrix and sTexture.
 */
public class GLProgram {
    public final String vertexShader;
    public final String fragmentShader;
    public int programId;
    public int positionHandle;
    public int textureCoordHandle;
    private int matrixHandle;
    private int textureHandle;

    public GLProgram(String vertexShader, String fragmentShader) {
        this.vertexShader = vertexShader;
        this.fragmentShader = fragmentShader;
    }

    /**
     * A location is -1 when the linked program has no active variable of that name.
     */
    public void init() {
        programId = ShaderUtils.createProgram(vertexShader, fragmentShader);
        positionHandle = GLES20.glGetAttribLocation(programId, "aPosition");
        textureCoordHandle = GLES20.glGetAttribLocation(programId, "aTextureCoord");
        matrixHandle = GLES20.glGetUniformLocation(programId, "uMatrix");
        textureHandle = GLES20.glGetUniformLocation(programId, "sTexture");
    }

    /**
     * Before init programId is 0, and glUseProgram(0) leaves no program current.
     */
    public void use() {
        GLES20.glUseProgram(programId);
    }

    public int getMatrixHandle() {
        return matrixHandle;
    }

    public int getTextureHandle() {
        return textureHandle;
    }
}
