/*
 * Keeps the last effect parameters it was given and passes them on to the GL renderer through
 * setFilter, with a first argument of 2 and a null third argument.
 */
package e.h.a.a.q.effect;

import android.content.Context;

import com.camera.function.main.glessential.GLRender;

import image.callback.GlEffectData;
import image.callback.GlFilterParam;

public class GlEffectHelper {
    public GlFilterParam effect;
    public GLRender glRender;

    public GlEffectHelper(Context context, GLRender gLRender) {
        this.glRender = gLRender;
    }

    public void setEffect(GlEffectData glEffectData) {
        this.effect = glEffectData;
        this.glRender.setFilter(2, glEffectData, null);
    }
}
