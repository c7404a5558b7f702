/*
 * Passes the stored key and value to ScreenUtils.applySetting together with the render's display
 * and context, fetched at the moment the task runs.
 */
package app.photo.save;

import b.x.ScreenUtils;

import com.camera.function.main.glessential.GLRender;

public class GlRenderSetupTask implements Runnable {

    public final GLRender render;
    public final String key ;
    public final String value ;

    public GlRenderSetupTask(GLRender render, String key, String value) {
        this.render = render;
        this.key = key ;
        this.value = value ;
    }

    @Override
    public void run() {
        ScreenUtils.applySetting(GLRender.getDisplay(render),
                GLRender.getContext(render), key, value);
    }
}
