/*
 * Object pool of GLRender.RenderTask; the constructor ignores the GLRender argument and passes
 * only srcOffset to ObjectPool.
 */
package app.photo.save;

import com.camera.function.main.glessential.GLRender;

import app.render.pool.ObjectPool;

public class RenderTaskParams extends ObjectPool<GLRender.RenderTask> {
    public RenderTaskParams(GLRender io, int srcOffset) {
        super(srcOffset);
    }

}
