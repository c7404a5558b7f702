/*
 * Each run sets the host's indicator view index to the number of bitmaps the host currently holds.
 */
package app.camera.listener;

public class UpdateIndexRunnable implements Runnable {
    public final CollageBuilder host;

    public UpdateIndexRunnable(CollageBuilder collageBuilder) {
        this.host = collageBuilder;
    }

    @Override
    public void run() {
        host.indicatorView.setIndex(host.bitmaps.size());
    }
}
