/*
 * A ViewPager whose paging can be switched off: while isCanScroll is false, it neither intercepts
 * nor handles touch events, so swipes no longer change the page.
 */
package com.image.singleselector.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose swiping between pages can be turned off (while an album's photos show).
 */
public class CustomViewPager extends ViewPager {

    public boolean isCanScroll = true;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsCanScroll(boolean isCanScroll) {
        this.isCanScroll = isCanScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Because the flag is checked first, super is skipped while paging is off, so the pager
        // never claims the gesture and its children keep the touches.
        return isCanScroll && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return isCanScroll && super.onTouchEvent(event);
    }
}
