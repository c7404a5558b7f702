/*
 * Animator listener that sets the activity's folder recycler to VISIBLE as soon as an animation
 * starts, so the list is seen for the whole animation; HideViewOnEndListener does the reverse at
 * the end.
 */
package app.editor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.lanbetec.editimagesingleselector.ImageSingleSelectorActivity;

public class ShowViewOnStartListener extends AnimatorListenerAdapter {
    public final ImageSingleSelectorActivity activity;

    public ShowViewOnStartListener(ImageSingleSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        ImageSingleSelectorActivity.getFolderRecycler(activity).setVisibility(View.VISIBLE);
    }
}
