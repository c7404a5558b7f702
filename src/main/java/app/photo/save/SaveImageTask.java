/*
 * Carries the raw JPEG bytes, the bitmap from the mirror, sticker, stamp and watermark steps (null
 * if none ran) and the temp JPEG copy (possibly null). ExifPhotoCallback queues it on the GL root
 * view when a filter or effect is active, and run passes all three to renderAndSave.
 */
package app.photo.save;

import android.graphics.Bitmap;

import java.io.File;

public class SaveImageTask implements Runnable {
    public final File file;
    public final Bitmap bitmap;
    public final byte[] bytes;
    public final ExifPhotoCallback owner;

    public SaveImageTask(ExifPhotoCallback owner, byte[] bytes, Bitmap bitmap, File file) {
        this.owner = owner;
        this.bytes = bytes;
        this.bitmap = bitmap;
        this.file = file;
    }

    @Override
    public void run() {
        owner.owner.renderAndSave(this.bytes, this.bitmap, this.file);
    }
}
