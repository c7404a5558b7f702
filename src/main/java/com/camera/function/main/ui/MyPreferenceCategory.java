/*
 * A settings category header that, after the normal binding, recolours its text to a fixed hex
 * colour when the bound view is itself a TextView.
 */
package com.camera.function.main.ui;

import android.content.Context;
import android.graphics.Color;
import android.preference.PreferenceCategory;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class MyPreferenceCategory extends PreferenceCategory
{
    public MyPreferenceCategory(final Context context, final AttributeSet set) {
        super(context, set);
    }
    
    @Override
    public void onBindView(final View view) {
        super.onBindView(view);
        // A row that is a layout holding a title, rather than a TextView itself, keeps its default
        // colour.
        if (view instanceof TextView) {
            ((TextView)view).setTextColor(Color.parseColor("#f76316"));
        }
    }
}
