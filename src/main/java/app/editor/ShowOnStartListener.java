/*
 * Makes the folder list visible as soon as an animation it listens to starts, so a slide-in is
 * seen from its first frame rather than after it ends.
 */
package app.editor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.lanbetec.editimagesingleselector.ImageProductionActivity;

public class ShowOnStartListener extends AnimatorListenerAdapter {
    public final ImageProductionActivity activity;

    public ShowOnStartListener(ImageProductionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        // It is set at start, not at end, because a GONE view would stay invisible for the whole
        // animation.
        ImageProductionActivity.getFolderRecycler(activity).setVisibility(View.VISIBLE);
    }
}
