package host;

import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLSurfaceView;

/**
 * The GL thread's event queue: Robolectric has no EGL, so a GL view's thread never runs what is
 * queued on it. Here a queued event runs on the main looper, in the order queued, as the GL thread
 * would run it before its next frame. Tests register it with {@code @Config(shadows = ...)}.
 */
@Implements(GLSurfaceView.class)
public class GlEvents extends ShadowGLSurfaceView {

    @Implementation
    protected void queueEvent(Runnable event) {
        new Handler(Looper.getMainLooper()).post(event);
    }
}
