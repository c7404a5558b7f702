package app.filter.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import java.io.IOException;
import java.io.InputStream;

import app.camera.engine.core.filter.base.ImageFilter;
import app.util.TextureUtil;

/**
 * An asset-shader filter that also reads textureCount images of its own: slot i is bound to
 * texture unit i + 1 as the sampler sTexture(i + 1). applyLookup makes the slots when the program
 * is built; a subclass loads its images there.
 */
public class ProgramFilter extends ImageFilter {

    /** One image slot: the GL texture of an image from the assets. */
    public static class Texture {
        public final Context context;
        public int id;

        public Texture(Context context) {
            this.context = context;
        }

        public void load(String assetPath) {
            Bitmap bitmap;
            try (InputStream in = context.getAssets().open(assetPath)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            int[] ids = new int[1];
            GLES20.glGenTextures(1, ids, 0);
            id = ids[0];
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, id);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
            bitmap.recycle();
        }
    }

    public int textureCount;
    public Texture[] textures = new Texture[0];

    public ProgramFilter(Context context, String fragmentShaderPath) {
        super(context, fragmentShaderPath);
    }

    @Override
    public void reinit() {
        super.reinit();
        applyLookup();
    }

    /** Makes the textureCount image slots, empty. */
    public void applyLookup() {
        textures = new Texture[textureCount];
        for (int i = 0; i < textureCount; i++) {
            textures[i] = new Texture(context);
        }
    }

    @Override
    public void draw(int inputTexture) {
        useProgram();
        for (int i = 0; i < textures.length; i++) {
            TextureUtil.bindTexture(textures[i].id, GLES20.GL_TEXTURE1 + i,
                    GLES20.glGetUniformLocation(program.id, "sTexture" + (i + 1)), i + 1);
        }
        TextureUtil.bindTexture(inputTexture, GLES20.GL_TEXTURE0, program.textureHandle, 0);
        GLES20.glViewport(0, 0, width, height);
        mesh.draw();
    }
}
