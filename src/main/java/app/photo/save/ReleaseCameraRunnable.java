/*
 * Posted by ExifPhotoCallback when a picture is dropped; when run, it calls releaseCamera on that
 * callback's GLRender.
 */
package app.photo.save;

public class ReleaseCameraRunnable implements Runnable {
    public final ExifPhotoCallback owner;

    public ReleaseCameraRunnable(ExifPhotoCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.releaseCamera();
    }
}
