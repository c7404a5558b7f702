/*
 * Shows the vignette view's original bitmap in the edit activity and resets the vignette
 * fragment's panel; if that bitmap is null, it shows the activity's main bitmap and an error toast
 * instead.
 */
package app.crop;

import android.graphics.Bitmap;
import android.widget.Toast;

import camera.editor.artist.cam.R;
import me.drakeet.support.toast.ToastCompat;

public class ApplyOriginalRunnable implements Runnable {
    public final VignetteFragment host;

    public ApplyOriginalRunnable(VignetteFragment host) {
        this.host = host;
    }

    @Override
    public void run() {
        Bitmap originBitmap = VignetteFragment.getVignetteView(this.host).getOriginBitmap();
        if (originBitmap == null) {
            VignetteFragment.getEditActivity(this.host).showBitmap(VignetteFragment.getEditActivity(this.host).mainBitmap);
            this.host.resetPanel();
            // The toast needs an attached activity; exceptions from showing it are dropped, since
            // the panel is already reset.
            if (this.host.getActivity() != null) {
                try {
                    ToastCompat.makeText(this.host.getActivity(), R.string.error, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                }
            }
        } else {
            VignetteFragment.getEditActivity(this.host).showBitmap(originBitmap);
            this.host.resetPanel();
        }
    }
}
