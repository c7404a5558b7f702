package image.callback;

/** What one of the renderer's filter slots draws with (GlEffectHelper keeps the last one). */
public interface GlFilterParam {
}
