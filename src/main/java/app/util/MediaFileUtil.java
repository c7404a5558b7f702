/*
 * Builds timestamped photo and video file names, extracts file extensions, and triggers a media
 * scan of a single path. MediaScanClient connects when it is constructed, scans its path once
 * connected, and disconnects when the scan completes, so each instance handles one file.
 */
package app.util;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MediaFileUtil {

    /**
     * Uses the default locale and time zone at one-second resolution, so two captures within the
     * same second get the same name, Pic_ followed by the pattern and .jpg.
     */
    public static String createPhotoFileName() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        return "Pic_" + dateFormat.format(new Date()) + ".jpg";
    }

    public static String createVideoFileName() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        return "Vid_" + dateFormat.format(new Date()) + ".mp4";
    }

    /**
     * Returns the text after the last dot, or an empty string for null or empty input, no dot, or
     * a trailing dot. "a/b.jpg" gives "jpg" and "a." gives "". A dot in a directory name also
     * counts: "dir.x/file" gives "x/file".
     */
    public static String getFileExtension(String fileUri) {
        String ext = "";
        if (fileUri != null && fileUri.length() > 0) {
            int i = fileUri.lastIndexOf('.');
            if (i > -1 && i < fileUri.length() - 1) {
                ext = fileUri.substring(i + 1);
            }
        }
        return ext;
    }

    public interface ScanCallback {
        void onPathReady(String path);
    }

    public static class MediaScanClient implements MediaScannerConnection.MediaScannerConnectionClient {

        public MediaScannerConnection scanner;
        public String path;

        /**
         * Connecting here starts the sequence: onMediaScannerConnected scans path, and
         * onScanCompleted disconnects.
         */
        public MediaScanClient(Context context, String path) {
            this.path = path;
            this.scanner = new MediaScannerConnection(context, this);
            if (this.scanner != null) {
                this.scanner.connect();
            }
        }

        @Override
        public void onMediaScannerConnected() {
            if (scanner != null) {
                // A null mime type lets the scanner infer the type from the file extension.
                scanner.scanFile(path, null);
            }
        }

        @Override
        public void onScanCompleted(String s, Uri uri) {
            if (scanner != null) {
                scanner.disconnect();
            }
        }
    }
}
