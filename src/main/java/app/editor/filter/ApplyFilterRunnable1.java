package app.editor.filter;

import android.view.View;

import camera.editor.artist.cam.edit.EditImageActivity;

import bitmaputil.BitmapUtils;

/**
 * Ends a filter pass by hiding the progress view and showing the filtered bitmap with the current
 * filter applied.
 */
public class ApplyFilterRunnable1 implements Runnable {

    public final EditorHolder holder;

    public ApplyFilterRunnable1(EditorHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        EditImageActivity.getProgressView(holder.activity).setVisibility(View.GONE);
        EditImageActivity.getImageView(holder.activity).setImageBitmap(BitmapUtils.applyFilter(EditImageActivity.getFilteredBitmap(holder.activity), EditImageActivity.getCurrentFilter(holder.activity)));
    }

}
