package app.camera.core.main.filter.camera.preview;

import android.content.Context;
import android.opengl.GLES11Ext;

import app.camera.core.main.filter.base.GLFilter;

/**
 * The first filter of a camera chain: draws the preview's external (OES) texture into a plain
 * texture the next filters can read. It draws only while enabled.
 */
public class CameraFilter extends GLFilter {
    public static final String FRAGMENT_SHADER_OES = "#extension GL_OES_EGL_image_external : require\n" +
            "precision mediump float;\n" +
            "varying vec2 textureCoordinate;\n" +
            "uniform samplerExternalOES sTexture;\n" +
            "void main(){\n" +
            "\tgl_FragColor = texture2D(sTexture, textureCoordinate);\n" +
            "}\n";

    public boolean enabled;

    public CameraFilter(Context context) {
        super(context, FRAGMENT_SHADER_OES);
        textureTarget = GLES11Ext.GL_TEXTURE_EXTERNAL_OES;
    }

    @Override
    public void drawWithTexture(int texture) {
        if (enabled) {
            super.drawWithTexture(texture);
        }
    }
}
