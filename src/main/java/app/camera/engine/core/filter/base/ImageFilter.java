package app.camera.engine.core.filter.base;

import android.content.Context;
import android.opengl.GLES20;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.camera.core.main.filter.base.BaseFilter;
import app.camera.core.main.render.shape.Quad;
import app.util.TextureUtil;
import filter.effect.ShaderUtils;

/**
 * A filter defined by a fragment shader in the app's assets (varying textureCoordinate, sampler
 * sTexture): the first draw reads and compiles it, then each draw runs it over the input texture
 * on the quad (mesh). Subclasses set their uniforms after useProgram. GL thread only, except for
 * the constructor, which touches no GL.
 */
public class ImageFilter extends BaseFilter {
    public static final String VERTEX_SHADER = "attribute vec4 aPosition;\n" +
            "attribute vec4 aTextureCoord;\n" +
            "varying vec2 textureCoordinate;\n" +
            "void main(){\n" +
            "\tgl_Position = aPosition;\n" +
            "\ttextureCoordinate = aTextureCoord.xy;\n" +
            "}\n";

    /** The linked program's id and the handles of sTexture, aPosition and aTextureCoord. */
    public static class Program {
        public int id;
        public int textureHandle;
        public int positionHandle;
        public int textureCoordHandle;
    }

    public final Context context;
    public final String fragmentShaderPath;
    public final Program program = new Program();
    public final Quad mesh = new Quad();

    public ImageFilter(Context context, String fragmentShaderPath) {
        this.context = context;
        this.fragmentShaderPath = fragmentShaderPath;
    }

    @Override
    public void reinit() {
        program.id = ShaderUtils.createProgram(VERTEX_SHADER, readAsset(context, fragmentShaderPath));
        program.textureHandle = GLES20.glGetUniformLocation(program.id, "sTexture");
        program.positionHandle = GLES20.glGetAttribLocation(program.id, "aPosition");
        program.textureCoordHandle = GLES20.glGetAttribLocation(program.id, "aTextureCoord");
        initialized = true;
    }

    @Override
    public void deleteProgram() {
        GLES20.glDeleteProgram(program.id);
        program.id = 0;
    }

    /** Builds the program on first use, makes it current and feeds it the quad. */
    public void useProgram() {
        onPrepare();
        GLES20.glUseProgram(program.id);
        mesh.setPositionAttribute(program.positionHandle);
        mesh.setTextureCoordAttribute(program.textureCoordHandle);
    }

    @Override
    public void draw(int inputTexture) {
        useProgram();
        TextureUtil.bindTexture(inputTexture, GLES20.GL_TEXTURE0, program.textureHandle, 0);
        GLES20.glViewport(0, 0, width, height);
        mesh.draw();
    }

    /** The asset's text; an asset that cannot be read gives "", which does not compile. */
    public static String readAsset(Context context, String path) {
        try (InputStream in = context.getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
