/*
 * Runnable that hides the progress view, then shows the effect bitmap in the activity's image view
 * after BitmapUtils.applyAlpha combines it with the current filter value; it reaches the activity
 * through the handler.
 */
package app.editor.filter;

import android.view.View;

import camera.editor.artist.cam.edit.EditImageActivity;
import pencil.sketch.editor.app.edit.EditHandler;

import bitmaputil.BitmapUtils;

public class ShowShopFilterRunnable implements Runnable {

    public final EditHandler holder;

    public ShowShopFilterRunnable(EditHandler holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        EditImageActivity.getProgressView(holder.activity).setVisibility(View.GONE);
        EditImageActivity.getImageView(holder.activity).setImageBitmap(BitmapUtils.applyAlpha(EditImageActivity.getEffectBitmap(holder.activity), EditImageActivity.getCurrentFilter(holder.activity)));
    }

}
