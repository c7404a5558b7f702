package com.camera.function.main.ui.module;

import android.content.Context;
import android.view.View;

/** Lies over the preview for collage mode and keeps the collage flag the focus controller sets. */
public class CollageMaskView extends View {
    public int collageFlag;

    public CollageMaskView(Context context) {
        super(context);
    }

    public void setCollageFlag(int flag) {
        this.collageFlag = flag;
        invalidate();
    }
}
