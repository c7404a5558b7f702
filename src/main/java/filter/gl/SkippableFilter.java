/*
 * GLFilter whose draw() can be turned off with skipDraw; FilterGroup sets the flag on its output
 * filter.
 */
package filter.gl;

import android.content.Context;

import app.camera.core.main.filter.base.GLFilter;

/**
 * 可以选择是否跳过draw的GLFilter
 */
public class SkippableFilter extends GLFilter {

    public boolean skipDraw = false;

    /**
     * @param context Context
     */
    public SkippableFilter(Context context) {
        super(context);
    }

    @Override
    public void draw() {
        if (!skipDraw)
            super.draw();
    }
}
