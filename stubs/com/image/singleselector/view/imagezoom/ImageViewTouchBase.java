// Stand-in for the ImageViewTouch library's base view (sephiroth imagezoom, not served under this
// package): an ImageView that fits its picture to the view. Only the members the gallery's viewer
// calls.
package com.image.singleselector.view.imagezoom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ImageViewTouchBase extends ImageView {

    public enum DisplayType { NONE, FIT_TO_SCREEN, FIT_IF_BIGGER }

    public DisplayType displayType = DisplayType.NONE;

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** FIT_TO_SCREEN shows the whole picture, scaled to the view. */
    public void setDisplayType(DisplayType type) {
        displayType = type;
        setScaleType(type == DisplayType.NONE ? ScaleType.CENTER : ScaleType.FIT_CENTER);
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        super.setScaleType(displayType == DisplayType.NONE ? scaleType : ScaleType.FIT_CENTER);
    }
}
