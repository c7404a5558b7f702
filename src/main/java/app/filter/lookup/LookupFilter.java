/*
 * Runs the look_up.glsl fragment shader with one extra texture, and loads the named lookup texture
 * into slot 0 each time applyLookup runs, after the base class step.
 */
package app.filter.lookup;

import android.content.Context;

import app.filter.base.ProgramFilter;

/**
 * 查找表滤镜
 */

public class LookupFilter extends ProgramFilter {
    public String lookupName;

    public LookupFilter(Context context, String lookupTextureName) {
        super(context, "filter/fsh/insta/look_up.glsl");
        textureCount = 1;
        this.lookupName = lookupTextureName;
    }

    @Override
    public void applyLookup() {
        super.applyLookup();
        textures[0].load(lookupName);
    }
}
