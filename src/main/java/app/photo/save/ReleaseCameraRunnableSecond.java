/*
 * Runnable that, when run, calls releaseCamera on the GLRender held by the given
 * ExifPhotoCallback.
 */
package app.photo.save;

public class ReleaseCameraRunnableSecond implements Runnable {
    public final ExifPhotoCallback owner;

    public ReleaseCameraRunnableSecond(ExifPhotoCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.releaseCamera();
    }
}
