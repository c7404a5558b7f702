/*
 * Helpers for GLES20 2D textures: one binds an existing texture to a unit and sampler uniform, the
 * other uploads an RGBA byte array as a new texture. Both must run on a thread with a current GL
 * context.
 */
package app.util;

import android.opengl.GLES20;

import java.nio.ByteBuffer;

public class TextureUtil {

    /**
     * texUnit is the GL_TEXTURE0-based enum, while texUnitIndex is the plain index given to the
     * sampler, so the two must agree, for example GL_TEXTURE1 with 1. A texture id of 0 skips all
     * three calls.
     */
    public static void bindTexture(int textureId, int texUnit, int uniformTextureId, int texUnitIndex) {
        if (textureId != 0) {
            GLES20.glActiveTexture(texUnit);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
            GLES20.glUniform1i(uniformTextureId, texUnitIndex);
        }
    }

    public static int uploadTexture(byte[] data, int width_x, int height_y) {
        // Requires four bytes per pixel: a 2 by 3 image needs exactly 24 bytes, otherwise a
        // RuntimeException is thrown before any GL call.
        if (data.length != width_x * height_y * 4) {
            throw new RuntimeException("Illegal byte array");
        }
        ByteBuffer pixels = ByteBuffer.wrap(data);
        if (pixels.array().length != width_x * height_y * 4) {
            throw new RuntimeException("Illegal byte array");
        }
        int[] textureId = new int[1];
        GLES20.glGenTextures(1, textureId, 0);
        if (textureId[0] != 0) {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId[0]);
            int i = (int) 9729.0f;
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, (float) i);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, (float) i);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, (float) GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, (float) GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width_x, height_y, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels);
            // Unbinding leaves GL_TEXTURE_2D at 0 on the active unit, so later texture calls don't
            // change this texture.
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
            return textureId[0];
        } else {
            // 0 means glGenTextures returned no name, and callers must treat it as failure.
            return 0;
        }
    }

}
