/*
 * Handles the two messages the blur workers post to the view's handler. Message 0 builds a
 * BlurEditor from the view's buffer and result bitmaps, starts it in mode 0, turns on round shift
 * and closes the view's dialog. Message 1 gives new bitmaps to the existing editor.
 */
package app.editimage.effect;

import android.os.Handler;
import android.os.Message;

import app.mivavan.BlurEditor;
import com.brinelin.imageeditlibrary.editimage.view.MivaVanImageView;

public class MivaVanHandler extends Handler {

    public final MivaVanImageView view;

    public MivaVanHandler(MivaVanImageView view) {
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 0) {
            try {
                MivaVanImageView.setShiftController(view, new BlurEditor(MivaVanImageView.getActivity(view), MivaVanImageView.getBufferBitmap(view), MivaVanImageView.getResultBitmap(view)));
                MivaVanImageView.getShiftController(view).setMode(0);
                view.useRoundShift();
            } catch (OutOfMemoryError e) {

            }
            // Runs even after an out-of-memory error, so the dialog still closes when editor setup
            // fails.
            MivaVanImageView.getDialog(view).dismiss();

        } else if (msg.what == 1) {
            try {
                // Message 1 can arrive before message 0 has created the editor; in that case the
                // update is skipped.
                if (MivaVanImageView.getShiftController(view) != null) {
                    MivaVanImageView.getShiftController(view).updateBitmaps(MivaVanImageView.getBufferBitmap(view), MivaVanImageView.getResultBitmap(view));
                    BlurEditor controller = MivaVanImageView.getShiftController(view);
                    controller.setMode(controller.mode);
                }

            } catch (OutOfMemoryError e) {

            }
        }
    }
}
