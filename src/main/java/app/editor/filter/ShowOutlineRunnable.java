/*
 * Runnable that hides the progress view and, when a display bitmap exists, shows it in the image
 * view after BitmapUtils.applyAlpha applies the current filter value to it.
 */
package app.editor.filter;

import android.view.View;

import camera.editor.artist.cam.edit.EditImageActivity;
import pencil.sketch.editor.app.edit.EditHandler;

import bitmaputil.BitmapUtils;

public class ShowOutlineRunnable implements Runnable {

    public final EditHandler holder;

    public ShowOutlineRunnable(EditHandler holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        EditImageActivity.getProgressView(holder.activity).setVisibility(View.GONE);

        // When the display bitmap is null, only the progress view is hidden and the image view
        // keeps whatever it showed before.
        if (EditImageActivity.getDisplayBitmap(holder.activity) != null) {
            EditImageActivity.getImageView(holder.activity).setImageBitmap(BitmapUtils.applyAlpha(EditImageActivity.getDisplayBitmap(holder.activity), EditImageActivity.getCurrentFilter(holder.activity)));
        }
    }

}
