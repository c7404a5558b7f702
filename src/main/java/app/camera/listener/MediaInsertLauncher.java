/*
 * Sets the activity's isRecording2 flag, then starts a new background thread running
 * MediaStoreInsertRunnable. That runnable reads the callback and path kept here.
 */
package app.camera.listener;

public class MediaInsertLauncher implements Runnable {
    public final MediaScanCallback callback;

    public final String path;

    public MediaInsertLauncher(MediaScanCallback mediaScanCallback, String str) {
        this.callback = mediaScanCallback;
        this.path = str;
    }

    @Override
    public void run() {
        this.callback.activity.isRecording2 = true;
        new Thread(new MediaStoreInsertRunnable(this)).start();
    }
}
