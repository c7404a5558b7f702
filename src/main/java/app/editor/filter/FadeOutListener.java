/*
 * Animator listener that sets the activity's bottom panel to GONE once the animation ends, so the
 * panel also stops taking layout space after it slides away.
 */
package app.editor.filter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import camera.editor.artist.cam.edit.EditImageActivity;

public class FadeOutListener extends AnimatorListenerAdapter {

    public final EditImageActivity activity;

    public FadeOutListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        EditImageActivity.getBottomPanel(activity).setVisibility(View.GONE);
    }

}
