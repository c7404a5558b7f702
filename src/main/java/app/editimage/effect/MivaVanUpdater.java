/*
 * Recomputes the buffer and result bitmaps from the cached half-size copy whenever the blur radius
 * changes. It then sends message 1 so the handler passes them to the editor. Exceptions are
 * swallowed, and when one escapes the inner blur step no message is sent.
 */
package app.editimage.effect;

import com.brinelin.imageeditlibrary.editimage.view.MivaVanImageView;

import app.camera.listener.CommonUtils;

/**
 * Re-blurs after the radius changes and posts message 1. It relies on blurredBitmap set by
 * MivaVanPreparer.
 */
public class MivaVanUpdater implements Runnable {


    public final MivaVanImageView view;

    public MivaVanUpdater(MivaVanImageView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (view.sourceBitmap != null) {
            try {
                // A radius of 1 or less skips blurring: both bitmaps become plain copies, and the
                // method returns early.
                if (MivaVanImageView.getBlurRadius(view) <= 1) {
                    MivaVanImageView.setBufferBitmap(view, view.blurredBitmap.copy(view.blurredBitmap.getConfig(), true));
                    MivaVanImageView.setResultBitmap(view, view.blurredBitmap.copy(view.blurredBitmap.getConfig(), true));
                    MivaVanImageView.getHandler(view).sendEmptyMessage(1);
                    return;
                }

                try {
                    MivaVanImageView.setBufferBitmap(view, CommonUtils.blurBitmap(view.getContext(), view.blurredBitmap, MivaVanImageView.getBlurRadius(view)));
                } catch(Exception e) {

                }
                // When the blur threw, the buffer keeps its previous bitmap and the result is
                // recopied from it; message 1 is sent either way.
                if (MivaVanImageView.getBufferBitmap(view) != null) {
                    MivaVanImageView.setResultBitmap(view, MivaVanImageView.getBufferBitmap(view).copy(MivaVanImageView.getBufferBitmap(view).getConfig(), true));
                }
                MivaVanImageView.getHandler(view).sendEmptyMessage(1);

            } catch (Exception e) {

            }
        }
    }

}
