/*
 * Implements GlEffectData.ClassifierListener with no methods of its own; the constructor ignores
 * its renderer.
 */
package app.photo.save;

import com.camera.function.main.glessential.GLRender;

import image.callback.GlEffectData;

public class SceneClassifierListener implements GlEffectData.ClassifierListener {
    public SceneClassifierListener(GLRender renderer) {
    }
}
