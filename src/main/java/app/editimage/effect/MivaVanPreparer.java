/*
 * Prepares the view's blur bitmaps, then sends message 0 so MivaVanHandler can create the editor.
 * It makes a half-size copy of the source once and blurs it with the view's radius into the buffer
 * bitmap. It then sets the result to a separate mutable copy. Nothing happens, and no message is
 * sent, when the source is missing or recycled.
 */
package app.editimage.effect;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.brinelin.imageeditlibrary.editimage.view.MivaVanImageView;

import app.camera.listener.CommonUtils;

public class MivaVanPreparer implements Runnable {

    public final MivaVanImageView view;

    public MivaVanPreparer(MivaVanImageView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (view.sourceBitmap != null && !view.sourceBitmap.isRecycled()) {
            // The half-size copy is cached and reused by later runs and by MivaVanUpdater; a
            // 1000x800 source gives 500x400.
            if (view.blurredBitmap == null) {//scale 0.5
                Matrix matrix = new Matrix();
                matrix.postScale(0.5f, 0.5f);
                view.blurredBitmap = Bitmap.createBitmap(view.sourceBitmap, 0, 0, view.sourceBitmap.getWidth(), view.sourceBitmap.getHeight(), matrix, true);
            }

            // If the blur throws, the buffer keeps whatever it held before.
            try {
                MivaVanImageView.setBufferBitmap(view, CommonUtils.blurBitmap(view.getContext(), view.blurredBitmap, MivaVanImageView.getBlurRadius(view)));
            } catch(Exception e) {
            }


            // With no blur available, buffer and result both become unblurred half-size copies.
            if (MivaVanImageView.getBufferBitmap(view) == null) {
                MivaVanImageView.setBufferBitmap(view, view.blurredBitmap.copy(view.blurredBitmap.getConfig(), true));
                MivaVanImageView.setResultBitmap(view, view.blurredBitmap.copy(view.blurredBitmap.getConfig(), true));
            } else {
                // The result is a distinct copy, so drawing on it leaves the buffer intact.
                MivaVanImageView.setResultBitmap(view, MivaVanImageView.getBufferBitmap(view).copy(MivaVanImageView.getBufferBitmap(view).getConfig(), true));
            }

            MivaVanImageView.getHandler(view).sendEmptyMessage(0);

        }
    }
}
