/*
 * Pushes the render's current state into its renderer; the state is read when the task runs, not
 * when it is built.
 */
package app.photo.save;

import com.camera.function.main.glessential.GLRender;

public class GlRenderUpdateTask implements Runnable {

    public final GLRender render;

    public GlRenderUpdateTask(GLRender render) {
        this.render = render;
    }

    @Override
    public void run() {
        render.renderer.update(GLRender.getRenderState(render));
    }
}
