package com.base.common.UI;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.compare.CompareTouchListener;

/**
 * The hold-to-compare button: it shows its pressed image while held and tells its listener on
 * press and on release.
 */
public class CompareButton extends ImageView {
    public interface OnCompareListener {
        void onCompare();
    }

    public int normalImage;
    public int pressedImage;
    public OnCompareListener listener;

    public CompareButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(new CompareTouchListener(this));
    }

    public static int getPressedImage(CompareButton button) {
        return button.pressedImage;
    }

    public static int getNormalImage(CompareButton button) {
        return button.normalImage;
    }

    public static void notifyListener(CompareButton button) {
        if (button.listener != null) {
            button.listener.onCompare();
        }
    }
}
