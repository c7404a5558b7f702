/*
 * Animator listener that sets the activity's folder recycler to GONE only once an animation
 * finishes, so the list stays on screen for the whole animation and takes no space afterwards.
 */
package app.editor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.lanbetec.editimagesingleselector.ImageSingleSelectorActivity;

public class HideViewOnEndListener extends AnimatorListenerAdapter {
    public final ImageSingleSelectorActivity activity;

    public HideViewOnEndListener(ImageSingleSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        ImageSingleSelectorActivity.getFolderRecycler(activity).setVisibility(View.GONE);
    }
}
