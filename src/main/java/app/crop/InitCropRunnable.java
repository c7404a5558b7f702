/*
 * Runnable that replaces the main image with the BorderFragment's border view: the border view
 * takes the main image's on-screen bitmap rect and the main bitmap, both image views are hidden,
 * and the border starts as a white fill with zero size and zero radius. Any exception stops the
 * remaining steps and is ignored.
 */
package app.crop;

import android.graphics.Color;
import android.graphics.RectF;
import android.view.View;

public class InitCropRunnable implements Runnable {

    public final BorderFragment editor;

    public InitCropRunnable(BorderFragment fragment) {
        this.editor = fragment;
    }

    @Override
    public void run() {
        try {
            RectF rectF = BorderFragment.getEditActivity(editor).mainImageView.getBitmapRect();
            this.editor.borderView.setBounds(rectF);
            BorderFragment.getEditActivity(editor).mainImageView.setVisibility(View.GONE);
            BorderFragment.getEditActivity(editor).secondImageView.setVisibility(View.GONE);
            this.editor.borderView.setImage(BorderFragment.getEditActivity(editor).mainBitmap);
            this.editor.borderView.setVisibility(View.VISIBLE);
            this.editor.borderView.setIsFillColor(true);
            this.editor.borderView.setFillColor(Color.WHITE);
            this.editor.borderView.setSize(0.0f);
            this.editor.borderView.setRadius(0.0f);
        } catch (Exception ignored) {
        }
    }
}
