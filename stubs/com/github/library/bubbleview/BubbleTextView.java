// Stand-in for the BubbleView library's BubbleTextView (not on Maven Central): a TextView that
// the layouts use for the editor's tip bubble.
package com.github.library.bubbleview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class BubbleTextView extends TextView {
    public BubbleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
