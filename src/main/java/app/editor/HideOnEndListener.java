/*
 * Hides the folder list once an animation it listens to has finished, so the slide-out plays in
 * full before the view is removed from layout.
 */
package app.editor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.lanbetec.editimagesingleselector.ImageProductionActivity;

public class HideOnEndListener extends AnimatorListenerAdapter {
    public final ImageProductionActivity activity;

    public HideOnEndListener(ImageProductionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // GONE also removes the list from layout, so it no longer takes space or touches after the
        // animation.
        ImageProductionActivity.getFolderRecycler(activity).setVisibility(View.GONE);
    }
}
