/*
 * Writes a byte array to a file path on whatever thread runs it, then reports to an optional
 * ImageCallback: null on success, or the caught exception on failure.
 */
package app.util;

import java.io.FileOutputStream;

import app.camera.control.ImageCallback;

public final class FileWriteTask implements Runnable {

    public final String filePath;
    public final byte[] data;
    public final ImageCallback callback;

    public FileWriteTask(final String filePath, final byte[] data, final ImageCallback callback) {
        this.filePath = filePath;
        this.data = data;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            final FileOutputStream stream = new FileOutputStream(this.filePath);
            try {
                stream.write(this.data);
                stream.flush();
            }
            finally {
                // Closing in finally releases the file even when write or flush throws; that
                // exception then reaches the outer catch.
                stream.close();
            }
            // The callback runs only after the stream is closed, so the file is fully written when
            // success is reported.
            if (this.callback != null) {
                this.callback.onComplete(null);
            }
        }
        catch (Exception e) {
            if (this.callback != null) {
                this.callback.onComplete(e);
            }
        }

    }
}
