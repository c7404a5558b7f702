/*
 * Applies the stored key/value setting through ScreenUtils with the render's display and context,
 * both of which are looked up only when run is called.
 */
package app.photo.save;

import b.x.ScreenUtils;

import com.camera.function.main.glessential.GLRender;

public class GlRenderSetupRetryTask implements Runnable {

    public final GLRender render;
    public final String key ;
    public final String value ;

    public GlRenderSetupRetryTask(GLRender render, String key, String value) {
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
