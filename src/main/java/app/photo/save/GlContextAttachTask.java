/*
 * When given a capture session, creates a filter renderer for the session's target host. It then
 * sets up that host with the render's EGL context, preview height and the session size, and
 * attaches the session to the render. A null session makes the task do nothing.
 */
package app.photo.save;

import app.capture.CaptureEvent;
import e.h.a.a.render.filter.FilterRenderer;

import com.camera.function.main.glessential.GLRender;

public class GlContextAttachTask implements Runnable {

    public final GLRender render;
    public final CaptureEvent session ;

    public GlContextAttachTask(GLRender render, CaptureEvent session) {
        this.render = render;
        this.session = session ;
    }

    @Override
    public void run() {
        if (session != null) {
            session.targetHost.renderer = new FilterRenderer(GLRender.getTargetFactory(render));
            session.targetHost.setup(
                    GLRender.getEglContext(render),
                    GLRender.getPreviewInfo(render).height,
                    session.size,
                    true);
            GLRender.attachCapture(render, session);
        }
    }
}
