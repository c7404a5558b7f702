/*
 * Posted by ExifPhotoCallback when the renderer is stopped; when run, it calls releaseCamera on
 * that callback's GLRender.
 */
package app.photo.save;

public class ReleaseCameraRunnableAlt implements Runnable {
    public final ExifPhotoCallback owner;

    public ReleaseCameraRunnableAlt(ExifPhotoCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.releaseCamera();
    }
}
