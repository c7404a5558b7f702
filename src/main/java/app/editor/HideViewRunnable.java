/*
 * Moves the folder list down by its own height and hides it, putting it in the off-screen starting
 * place for a later slide-in.
 */
package app.editor;

import android.view.View;

import com.lanbetec.editimagesingleselector.ImageProductionActivity;

public class HideViewRunnable implements Runnable {
    public final ImageProductionActivity activity;

    public HideViewRunnable(ImageProductionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // getHeight() is 0 until the view has been laid out; in that case the offset is 0 and the
        // list only becomes GONE.
        ImageProductionActivity.getFolderRecycler(activity).setTranslationY(ImageProductionActivity
                .getFolderRecycler(activity).getHeight());
        ImageProductionActivity.getFolderRecycler(activity).setVisibility(View.GONE);
    }
}
