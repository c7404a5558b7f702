package image.callback;

/**
 * A live effect as the renderer's effect slot takes it (GlEffectHelper.setEffect, then
 * GLRender.setFilter). Kept minimal: no caller reads a member of it yet. ClassifierListener hears
 * the scene the effect's classifier finds (app.photo.save.SceneClassifierListener).
 */
public class GlEffectData implements GlFilterParam {

    public interface ClassifierListener {
    }
}
