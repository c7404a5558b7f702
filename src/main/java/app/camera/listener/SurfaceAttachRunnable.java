/*
 * Attaches the surface from the given holder to the video player, rewinds to position 0 and starts
 * playback as soon as the player is ready.
 */
package app.camera.listener;

import android.view.SurfaceHolder;

import com.camera.function.main.ui.CameraShowVideoActivity;

public class SurfaceAttachRunnable implements Runnable {
    public final CameraShowVideoActivity activity;
    public final SurfaceHolder holder;

    public SurfaceAttachRunnable(CameraShowVideoActivity activity, SurfaceHolder holder) {
        this.activity = activity;
        this.holder = holder;
    }

    @Override
    public void run() {
        // Does nothing if no player exists. The surface is set before seeking and playing, so
        // playback starts with a render target.
        if (CameraShowVideoActivity.getPlayer(activity) != null) {
            CameraShowVideoActivity.getPlayer(activity).setVideoSurface(holder.getSurface());
            CameraShowVideoActivity.getPlayer(activity).seekTo(0L);
            CameraShowVideoActivity.getPlayer(activity).setPlayWhenReady(true);
        }
    }
}
