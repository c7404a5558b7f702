/*
 * A text view that never handles touches: onTouchEvent returns false without calling super, so
 * events go back to its parent and no click listener fires.
 */
package com.brinelin.imageeditlibrary.editimage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

public class MyTextView extends androidx.appcompat.widget.AppCompatTextView {
    public MyTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyTextView(Context context) {
        // Both shorter constructors pass the textViewStyle default attribute, so the view is
        // styled like a plain TextView.
        this(context,null, android.R.attr.textViewStyle);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
