package app.camera.core.main.filter.base;

import android.opengl.GLES20;

/**
 * One step of a GL filter chain: it draws an input texture into the bound target at its own size.
 * A group calls prepare, drawFrame, resize, release and reinit; a filter with a program builds it
 * in reinit, which onPrepare runs the first time. GL thread only, except for the constructors.
 */
public class BaseFilter {
    public int width;
    public int height;
    public boolean initialized;

    public void prepare() {
        onPrepare();
    }

    /** Builds the filter's GL objects before its first draw. */
    public void onPrepare() {
        if (!initialized) {
            reinit();
        }
    }

    public void drawFrame(int textureId) {
        draw(textureId);
    }

    /** A filter without a program of its own draws nothing. */
    public void draw(int textureId) {
    }

    public void resize(int width, int height) {
        setSize(width, height);
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void reinit() {
        initialized = true;
    }

    public void release() {
        deleteProgram();
        initialized = false;
    }

    public void deleteProgram() {
    }

    public void setFloatUniform(int programId, String name, float value) {
        GLES20.glUniform1f(GLES20.glGetUniformLocation(programId, name), value);
    }

    /** A float[] of 1 to 4 values sets a float, vec2, vec3 or vec4 uniform. */
    public void setFloatArrayUniform(int programId, String name, float[] values) {
        int location = GLES20.glGetUniformLocation(programId, name);
        switch (values.length) {
            case 1:
                GLES20.glUniform1fv(location, 1, values, 0);
                break;
            case 2:
                GLES20.glUniform2fv(location, 1, values, 0);
                break;
            case 3:
                GLES20.glUniform3fv(location, 1, values, 0);
                break;
            default:
                GLES20.glUniform4fv(location, 1, values, 0);
                break;
        }
    }
}
