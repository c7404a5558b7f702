/*
 * A text view that reports itself focused at all times, so TextView behaviour that waits for
 * focus, such as marquee scrolling, runs without real focus.
 */
package com.camera.function.main.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MarqueeTextView extends AppCompatTextView
{
    public MarqueeTextView(final Context context, final AttributeSet set, final int n) {
        super(context, set, n);
    }
    
    public MarqueeTextView(final Context context) {
        // Both shorter constructors pass the same fixed default style attribute.
        this(context, null, 16842884);
    }
    
    public MarqueeTextView(final Context context, final AttributeSet set) {
        this(context, set, 16842884);
    }
    
    @Override
    public boolean isFocused() {
        return true;
    }
}
