package app.render.shader;

import android.opengl.GLES20;

import filter.effect.ShaderUtils;

/**
 * A program from two shader sources given as text (aPosition, aTextureCoord, sampler sTexture).
 * linkProgram builds it and finds its locations; useProgram builds it first when it has none.
 */
public class TextureProgram {
    public final String vertexShader;
    public final String fragmentShader;
    public int programId;
    public int positionLocation;
    public int texCoordLocation;
    public int textureLocation;

    public TextureProgram(String vertexShader, String fragmentShader) {
        this.vertexShader = vertexShader;
        this.fragmentShader = fragmentShader;
    }

    public void linkProgram() {
        programId = ShaderUtils.createProgram(vertexShader, fragmentShader);
        positionLocation = GLES20.glGetAttribLocation(programId, "aPosition");
        texCoordLocation = GLES20.glGetAttribLocation(programId, "aTextureCoord");
        textureLocation = GLES20.glGetUniformLocation(programId, "sTexture");
    }

    public void useProgram() {
        if (programId == 0) {
            linkProgram();
        }
        GLES20.glUseProgram(programId);
    }
}
