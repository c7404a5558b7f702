package app.camera.lib.core.callback;

/**
 * Roles of the camera's GL filters. Callback marks a filter that a capture target draws its
 * frames with (see e.h.a.a.render.filter.FilterRenderer); no member of it is called yet.
 */
public interface FilterCallbacks {
    interface Callback {
    }
}
