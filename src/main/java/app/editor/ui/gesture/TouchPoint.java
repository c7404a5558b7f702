package app.editor.ui.gesture;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.image.singleselector.imageanim.ImgViewActivity;

/**
 * Ends the zoom viewer when its closing fade is over.
 */
public class TouchPoint extends AnimatorListenerAdapter {

    public final ImgViewActivity activity;

    public TouchPoint(ImgViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.finishNow();
    }
}
