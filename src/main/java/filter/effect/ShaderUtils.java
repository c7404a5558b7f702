package filter.effect;

import android.opengl.GLES20;

import app.camera.core.main.render.shape.Quad;

/**
 * GLES20 helpers of the filters: compiles and links a program from two shader sources, and feeds
 * the full-screen quad to a program's position and texture-coordinate attributes. GL thread only.
 */
public class ShaderUtils {

    public static final Quad QUAD = new Quad();
    public static int positionLocation = -1;
    public static int texCoordLocation = -1;

    /** The linked program's id, or 0 when a shader does not compile or the program does not link. */
    public static int createProgram(String vertexSource, String fragmentSource) {
        int vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        int fragmentShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        if (vertexShader == 0 || fragmentShader == 0) {
            GLES20.glDeleteShader(vertexShader);
            GLES20.glDeleteShader(fragmentShader);
            return 0;
        }
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(program, fragmentShader);
        GLES20.glLinkProgram(program);
        GLES20.glDeleteShader(vertexShader);
        GLES20.glDeleteShader(fragmentShader);
        int[] linked = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linked, 0);
        if (linked[0] != GLES20.GL_TRUE) {
            GLES20.glDeleteProgram(program);
            return 0;
        }
        return program;
    }

    public static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] compiled = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        if (compiled[0] == 0) {
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }

    public static void enablePositionAttribute(int location) {
        positionLocation = location;
        QUAD.setPositionAttribute(location);
    }

    public static void enableTexCoordAttribute(int location) {
        texCoordLocation = location;
        QUAD.setTextureCoordAttribute(location);
    }

    /** Turns off the two attributes enabled last. */
    public static void disableAttributes() {
        if (positionLocation >= 0) {
            GLES20.glDisableVertexAttribArray(positionLocation);
        }
        if (texCoordLocation >= 0) {
            GLES20.glDisableVertexAttribArray(texCoordLocation);
        }
    }
}
