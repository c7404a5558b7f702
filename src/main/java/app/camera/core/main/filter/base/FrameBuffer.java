/*
 * Owns one GL framebuffer and the texture attached as its colour target. init must run first on
 * the GL thread; bind then sends drawing into that texture at its size, unbind returns to the
 * default target, and destroy deletes both names.
 */
package app.camera.core.main.filter.base;

import android.opengl.GLES20;

/**
 * An offscreen target: a frame buffer with an RGBA texture of the given size, which the next
 * filter of a group reads as textureId.
 */
public class FrameBuffer {
    public int frameBufferId;
    public int textureId;
    public int width;
    public int height;

    public void init(int width, int height) {
        this.width = width;
        this.height = height;
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        textureId = ids[0];
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        // Null data allocates storage without uploading pixels, so the texture's contents are
        // undefined until something draws into it.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glGenFramebuffers(1, ids, 0);
        frameBufferId = ids[0];
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBufferId);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, textureId, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        // Both bindings end at 0, so a framebuffer or texture the caller had bound before init is
        // no longer bound afterwards.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    public void bind() {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBufferId);
        GLES20.glViewport(0, 0, width, height);
    }

    public void unbind() {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    public void destroy() {
        GLES20.glDeleteFramebuffers(1, new int[]{frameBufferId}, 0);
        // The ids and sizes are not reset here, so init must run again before the next bind.
        GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
    }
}
