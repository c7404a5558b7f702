/*
 * Click listener that finishes the ImgViewActivity it was given, closing that screen from any view
 * it is set on.
 */
package app.gesture;

import android.view.View;

import com.image.singleselector.imageanim.ImgViewActivity;

public class CloseOnClickListener implements View.OnClickListener {
    public final ImgViewActivity activity;

    public CloseOnClickListener(ImgViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
